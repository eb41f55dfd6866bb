package snr.keikopos.db.dao

import androidx.room.Dao

/**
 * DAO for BillOfMaterials: no member is called yet.
 */
@Dao
interface BillOfMaterialsDao

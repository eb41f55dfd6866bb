/*
 * Lists suppliers that are not marked deleted, in no set order.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import snr.keikopos.db.entities.SupplierEntity

@Dao
interface SupplierDao {

    @Query("SELECT * FROM Supplier WHERE isDeleted = 0")
    suspend fun selectAllList(): List<SupplierEntity>
}

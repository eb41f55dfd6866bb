package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names keep the provider's snake_case fields.
 */
@Entity(tableName = "MopulPrepaid")
data class MopulPrepaidEntity(
    @PrimaryKey val id: String,
    val tr_id: String,
    val ref_id: String?,
    val tujuan: String?,
    val code: String?,
    val status: String?,
    val message: String?,
    val sn: String?,
    val balance: Double?,
    val tgl_trx: String?,
    val pay_tipe: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names keep the provider's snake_case fields.
 */
@Entity(tableName = "MopulPostpaid")
data class MopulPostpaidEntity(
    @PrimaryKey val id: String,
    val tr_id: String,
    val code: String?,
    val hp: String?,
    val tr_name: String?,
    val period: String?,
    val nominal: Double?,
    val admin: Double?,
    val denda: Double?,
    val ref_id: String?,
    val response_code: String?,
    val message: String?,
    val price: Double?,
    val selling_price: Double?,
    val lembar_tagihan: Int?,
    val tgl_bayar: String?,
    val noref: String?,
    val tgl_inquiry: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

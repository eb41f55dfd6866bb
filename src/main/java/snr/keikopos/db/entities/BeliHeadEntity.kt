package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Field order matches BeliHeadInsertAdapter/BeliHeadUpdateAdapter.
 */
@Entity(tableName = "BeliHead")
data class BeliHeadEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String?,
    val jTempo: String?,
    val supplier: String?,
    val namaSupplier: String?,
    val total: Double?,
    val discount: Double?,
    val discAkhir: Double?,
    val tunai: Double?,
    val nonTunai: Double?,
    val bank: String?,
    val sisa: Double?,
    val sisaFaktur: Double?,
    val lunas: Int?,
    val dpp: Double?,
    val ppnRate: Double?,
    val ppnAmount: Double?,
    val totalBayar: Double?,
    val userId: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

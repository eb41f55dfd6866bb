/*
 * Sale transaction head, read by JualDao.selectHeadsByPeriod for a date range.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * total is the only non-null amount. A head whose tanggal is null never matches a period, because
 * substr of NULL gives NULL and BETWEEN then fails.
 */
@Entity(tableName = "JualHead")
data class JualHeadEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String?,
    val total: Double,
    val discAkhir: Double?,
    val charge: Double?,
    val tunai: Double?,
    val nonTunai: Double?,
    val sisa: Double?,
    val sisaFaktur: Double?,
    val userId: String?,
    val isDeleted: Int = 0,
    val syncError: String? = null,
    val pointPay: Double?,
    val pointGet: Double?,
    val dpp: Double?,
    val ppnRate: Double?,
    val ppnAmount: Double?,
    val totalBayar: Double?,
    val bank: String?
)

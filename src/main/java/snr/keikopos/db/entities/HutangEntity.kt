/*
 * One payable payment, listed by HutangDao.selectPaged, which compares tanggal as text.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table has no rowVersion or isSynced column.
 */
@Entity(tableName = "Hutang")
data class HutangEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String?,
    val bayar: Double?,
    val tunai: Double?,
    val nonTunai: Double?,
    val userId: String?,
    val isDeleted: Int = 0,
    val syncError: String? = null,
    val bank: String?
)

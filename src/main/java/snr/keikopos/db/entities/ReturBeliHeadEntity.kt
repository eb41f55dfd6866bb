/*
 * Room table of purchase return headers holding total, its tunai and nonTunai split, dpp, ppnRate,
 * ppnAmount, totalBayar and bank.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ReturBeliHead")
data class ReturBeliHeadEntity(
    @PrimaryKey val id: String,
    val tanggal: String?,
    val total: Double?,
    val tunai: Double?,
    val nonTunai: Double?,
    val userId: String?,
    val isDeleted: Int = 0,
    val syncError: String? = null,
    val dpp: Double?,
    val ppnRate: Double?,
    val ppnAmount: Double?,
    val totalBayar: Double?,
    val bank: String?
)

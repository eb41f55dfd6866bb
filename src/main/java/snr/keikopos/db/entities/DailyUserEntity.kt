package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Daily per-user sales recap. Its version column plays the role of rowVersion.
 */
@Entity(tableName = "R_Sales_DailyUser")
data class DailyUserEntity(
    @PrimaryKey val id: String,
    val tanggal: String,
    val userId: String,
    val modal: Double?,
    val jual: Double?,
    val jualTunai: Double?,
    val jualNonTunai: Double?,
    val jualKredit: Double?,
    val piutang: Double?,
    val piutangTunai: Double?,
    val piutangNonTunai: Double?,
    val returBeli: Double?,
    val returBeliTunai: Double?,
    val returBeliNonTunai: Double?,
    val beli: Double?,
    val beliTunai: Double?,
    val beliNonTunai: Double?,
    val hutang: Double?,
    val hutangTunai: Double?,
    val hutangNonTunai: Double?,
    val biayaOperasional: Double?,
    val biayaOperasionalTunai: Double?,
    val biayaOperasionalNonTunai: Double?,
    val returJual: Double?,
    val returJualTunai: Double?,
    val returJualNonTunai: Double?,
    val kasKeluar: Double?,
    val kasMasuk: Double?,
    val tunai: Double?,
    val nonTunai: Double?,
    val setoran: Double?,
    val selisih: Double?,
    val version: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

/*
 * Room table of payment rows against a noTrx, with bayar split into tunai and nonTunai.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * bank has no default and sits after the defaulted columns, so every constructor call must pass
 * it, even as null.
 */
@Entity(tableName = "Piutang")
data class PiutangEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String?,
    val namaCustomer: String?,
    val bayar: Double?,
    val tunai: Double?,
    val nonTunai: Double?,
    val userId: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null,
    val bank: String?
)

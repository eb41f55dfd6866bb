/*
 * Room table of cash-out entries, one per noTrx. Each entry charges jumlah to an optional kodeAkun
 * for a user and lokasi, and carries rowVersion, isDeleted, isSynced, serverId and syncError for
 * sync state.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Shape left by 30→31 (tanggal TEXT), which also left the KasKeluar_new index names on the table.
 */
@Entity(
    tableName = "KasKeluar",
    indices = [
        Index(value = ["noTrx"], unique = true),
        Index(value = ["kodeAkun"]),
        Index(value = ["noTrx"], unique = true, name = "index_KasKeluar_new_noTrx"),
        Index(value = ["kodeAkun"], name = "index_KasKeluar_new_kodeAkun")
    ]
)
/**
 * noTrx has two unique indices under different names, so inserting a duplicate noTrx violates
 * both. kodeAkun is likewise indexed twice.
 */
data class KasKeluarEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String?,
    val kodeAkun: String?,
    val jumlah: Double,
    val keterangan: String,
    val userId: String,
    val lokasi: String,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

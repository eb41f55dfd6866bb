/*
 * Row of the item master table, keyed by id, with a kode that must be unique.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Shape of Barang after its 49→50 rebuild (no hargaGrosir/hargaSpecial).
 */
@Entity(
    tableName = "Barang",
    indices = [Index(value = ["kode"], unique = true)]
)
/**
 * Inserting a second item with an existing kode violates the unique index. Most columns are
 * nullable. rowVersion, isDeleted and isSynced default to 0, and serverId and syncError default to
 * null.
 */
data class BarangEntity(
    @PrimaryKey val id: String,
    val kode: String,
    val nama: String?,
    val jenis: String?,
    val satuan: String?,
    val hpp: Double?,
    val harga: Double?,
    val disc: Double?,
    val supplier: String?,
    val stocked: Int?,
    val bkp: Int?,
    val status: Int?,
    val pointEnabled: Int?,
    val created: String?,
    val modified: String?,
    val userId: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null,
    val tipeProduk: String?,
    val lastHpp: Double?
)

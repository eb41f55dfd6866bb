/*
 * Room table of stock per item kode and lokasi, holding stok, hpp, lastHpp and a produksi figure.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per (kode, lokasi).
 */
@Entity(
    tableName = "Stock",
    indices = [Index(value = ["kode", "lokasi"], unique = true)]
)
/**
 * produksi is non-null with no default, so every row must supply it; stok and hpp may be null.
 */
data class StockEntity(
    @PrimaryKey val id: String,
    val kode: String,
    val lokasi: String,
    val stok: Double?,
    val hpp: Double?,
    val rowVersion: Long = 0,
    val syncError: String? = null,
    val produksi: Double,
    val tipeProduk: String?,
    val lastHpp: Double?
)

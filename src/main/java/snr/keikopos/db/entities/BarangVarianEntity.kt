/*
 * Item variant row: up to three attribute and value pairs, with the variant's own stock, cost and
 * optional price.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * barcode is unique; rows with a NULL barcode do not collide.
 */
@Entity(
    tableName = "BarangVarian",
    indices = [
        Index(value = ["barcode"], unique = true),
        Index(value = ["kodeBarang"])
    ]
)
/**
 * kodeBarang is indexed but not unique, so one item can have many variants. stok and hpp are
 * required, while harga and barcode may be null.
 */
data class BarangVarianEntity(
    @PrimaryKey val id: String,
    val kodeBarang: String,
    val barcode: String?,
    val atribut1: String?,
    val nilai1: String?,
    val atribut2: String?,
    val nilai2: String?,
    val atribut3: String?,
    val nilai3: String?,
    val stok: Double,
    val hpp: Double,
    val harga: Double?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

/*
 * Stores an item's price for each customer type.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One price per item per customer type.
 */
@Entity(
    tableName = "BarangHargaCustomer",
    indices = [Index(value = ["kodeBarang", "customerTypeId"], unique = true)]
)
/**
 * A second row with the same kodeBarang and customerTypeId violates the unique index, so to change
 * a price, update harga on the existing row.
 */
data class BarangHargaCustomerEntity(
    @PrimaryKey val id: String,
    val kodeBarang: String,
    val customerTypeId: String,
    val harga: Double,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0
)

/*
 * Room table of stock count rows carrying noTrx, tanggal, selisih, hpp and an optional varianId.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "StockOpname")
data class StockOpnameEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String?,
    val selisih: Double?,
    val hpp: Double?,
    val syncError: String? = null,
    val varianId: String?
)

/*
 * Maps the BarangMultiPrice table by its id alone.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BarangMultiPrice")
data class BarangMultiPriceEntity(
    @PrimaryKey val id: String
)

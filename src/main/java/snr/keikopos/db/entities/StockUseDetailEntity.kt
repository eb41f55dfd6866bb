/*
 * Room table that names only its key and a nullable syncError.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "StockUseDetail")
data class StockUseDetailEntity(
    @PrimaryKey val id: String,
    val syncError: String? = null
)

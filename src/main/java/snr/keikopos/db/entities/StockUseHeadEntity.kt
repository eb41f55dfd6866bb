/*
 * Room table naming only its key and a nullable syncError.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "StockUseHead")
data class StockUseHeadEntity(
    @PrimaryKey val id: String,
    val syncError: String? = null
)

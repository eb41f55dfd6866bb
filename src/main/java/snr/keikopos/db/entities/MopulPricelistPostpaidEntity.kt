/*
 * Room table of postpaid price list entries holding only a nullable type.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MopulPricelistPostpaid")
data class MopulPricelistPostpaidEntity(
    @PrimaryKey val id: String,
    val type: String?
)

/*
 * Room table of purchase return lines that names only id, syncError, bkp and varianId.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ReturBeliDetail")
data class ReturBeliDetailEntity(
    @PrimaryKey val id: String,
    val syncError: String? = null,
    val bkp: Int?,
    val varianId: String?
)

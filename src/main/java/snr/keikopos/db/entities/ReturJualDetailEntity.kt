/*
 * Room table of sales return lines linked by noTrx, with subHpp, bkp and varianId.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ReturJualDetail")
data class ReturJualDetailEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val subHpp: Double?,
    val syncError: String? = null,
    val bkp: Int?,
    val varianId: String?
)

/*
 * Top level of the account chart: a named category keyed by an integer id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AkunCategory")
data class AkunCategoryEntity(
    @PrimaryKey val id: Int,
    val nama: String,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0
)

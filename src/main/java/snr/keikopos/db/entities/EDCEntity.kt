/*
 * Row holding only an id plus row version, deletion and sync columns.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "EDC")
data class EDCEntity(
    @PrimaryKey val id: String,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * permissions holds a JSON array of HakAksesKeys values for one level.
 */
@Entity(tableName = "HakAkses")
data class HakAksesEntity(
    @PrimaryKey val id: String,
    val level: String?,
    val permissions: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

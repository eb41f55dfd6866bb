/*
 * Room table BoundedDevice links each device ID to a terminal, with Int flags and sync columns
 * defaulting to 0 or null.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "BoundedDevice",
    indices = [
        Index(value = ["deviceId"], unique = true) // A device ID can appear only once
    ]
)
/**
 * Rows with isDeleted set still hold their deviceId under the unique index.
 */
data class BoundedDeviceEntity(
    @PrimaryKey val id: String,
    val deviceId: String,
    val terminalId: String,
    val deviceName: String?,
    val isAuthorized: Int = 0,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

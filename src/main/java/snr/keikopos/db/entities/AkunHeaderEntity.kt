/*
 * A named account header whose groupId holds the integer id of an AkunGroup.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The groupId index lets a group's headers be found without a full table scan.
 */
@Entity(
    tableName = "AkunHeader",
    indices = [Index(value = ["groupId"])]
)
data class AkunHeaderEntity(
    @PrimaryKey val id: Int,
    val groupId: Int,
    val nama: String,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0
)

/*
 * A named account group whose categoryId holds the integer id of an AkunCategory.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The categoryId index lets a category's groups be found without a full table scan.
 */
@Entity(
    tableName = "AkunGroup",
    indices = [Index(value = ["categoryId"])]
)
data class AkunGroupEntity(
    @PrimaryKey val id: Int,
    val categoryId: Int,
    val nama: String,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0
)

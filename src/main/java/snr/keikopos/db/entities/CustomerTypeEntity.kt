/*
 * Customer type row. isDefault and isActive are stored as Int, and sortOrder is an integer.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CustomerType")
data class CustomerTypeEntity(
    @PrimaryKey val id: String,
    val nama: String,
    val isDefault: Int,
    val sortOrder: Int,
    val isActive: Int,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0
)

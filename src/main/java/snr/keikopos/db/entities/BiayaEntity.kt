/*
 * Expense master row with a kode, an optional name, and the row version and sync columns.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Biaya")
data class BiayaEntity(
    @PrimaryKey val id: String,
    val kode: String,
    val nama: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

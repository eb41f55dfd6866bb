package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id and the syncError column added by MIGRATION_11_12 are named for this table.
 */
@Entity(tableName = "Jenis")
data class JenisEntity(
    @PrimaryKey val id: String,
    val syncError: String? = null
)

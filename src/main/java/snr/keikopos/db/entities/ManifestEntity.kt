package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The first commit names no column of this table besides its key.
 */
@Entity(tableName = "Manifest")
data class ManifestEntity(
    @PrimaryKey val id: String
)

package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * pointKonversi comes from MIGRATION_13_14 and tipeUsaha from MIGRATION_36_37.
 */
@Entity(tableName = "Perusahaan")
data class PerusahaanEntity(
    @PrimaryKey val id: String,
    val pointKonversi: Double?,
    val tipeUsaha: String?,
    val rowVersion: Long = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

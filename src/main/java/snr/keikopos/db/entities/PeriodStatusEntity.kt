package snr.keikopos.db.entities

import androidx.room.Entity

/**
 * One row per month, keyed by (bulan, tahun).
 */
@Entity(tableName = "periodStatus", primaryKeys = ["bulan", "tahun"])
data class PeriodStatusEntity(
    val bulan: Int,
    val tahun: Int,
    val isClosed: Int,
    val tglTutup: Long?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0
)

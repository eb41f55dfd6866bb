package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Many cost rows may share one noSpk.
 */
@Entity(tableName = "ProductionOverheadCost")
data class ProductionOverheadCostEntity(
    @PrimaryKey val id: String,
    val noSpk: String,
    val nama: String,
    val biaya: Double,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val kodeAkunBayar: String
)

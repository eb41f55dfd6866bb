package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Planned quantity per product (and varian) of one SPK.
 */
@Entity(tableName = "ProductionPlan")
data class ProductionPlanEntity(
    @PrimaryKey val id: String,
    val noSpk: String,
    val kodeProduk: String,
    val qtyRencana: Double,
    val varianId: String?,
    val kodeBom: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0
)

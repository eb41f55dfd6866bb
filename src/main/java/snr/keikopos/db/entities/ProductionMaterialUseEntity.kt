/*
 * Room table of materials a production order consumes. Each row takes qty of kodeBahan under
 * noSpk, in idx order.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * varianId and kodeProduk default to null, so callers may leave them out.
 */
@Entity(tableName = "ProductionMaterialUse")
data class ProductionMaterialUseEntity(
    @PrimaryKey val id: String,
    val noSpk: String,
    val kodeBahan: String,
    val qty: Double,
    val satuan: String?,
    val kodeLokasi: String?,
    val tanggal: String?,
    val userId: String?,
    val idx: Int,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val varianId: String? = null,
    val kodeProduk: String? = null
)

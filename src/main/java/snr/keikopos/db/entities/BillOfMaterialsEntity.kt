/*
 * One material line in a finished product's recipe.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per bahan of a produkJadi.
 */
@Entity(
    tableName = "BillOfMaterials",
    indices = [Index(value = ["produkJadi", "kodeBahan"], unique = true, name = "idx_bom_produkJadi")]
)
/**
 * A second line with the same produkJadi and kodeBahan violates idx_bom_produkJadi. qty and
 * urutanProses are required, tipeBom defaults to "PRODUKSI", and varianId defaults to null.
 */
data class BillOfMaterialsEntity(
    @PrimaryKey val id: String,
    val produkJadi: String,
    val kodeBahan: String,
    val qty: Double,
    val satuan: String?,
    val urutanProses: Int,
    val namaProses: String?,
    val lokasi: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val varianId: String? = null,
    val tipeBom: String? = "PRODUKSI"
)

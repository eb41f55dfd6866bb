/*
 * Room table of production output. Each row records the good qty and the qtyGagal of one product
 * made under noSpk.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No index is declared, so one noSpk may have many result rows.
 */
@Entity(tableName = "ProductionResult")
data class ProductionResultEntity(
    @PrimaryKey val id: String,
    val noSpk: String,
    val kodeProduk: String,
    val qty: Double,
    val qtyGagal: Double,
    val kodeLokasi: String?,
    val tanggal: String?,
    val userId: String?,
    val keterangan: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val varianId: String? = null
)

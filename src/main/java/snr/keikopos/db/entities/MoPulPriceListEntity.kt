package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * MoPulPriceListDao_Impl builds this class positionally, so the parameter order is fixed.
 */
@Entity(tableName = "MoPulPriceList")
data class MoPulPriceListEntity(
    @PrimaryKey val id: String,
    val kode: String,
    val operator: String?,
    val nominal: String?,
    val details: String?,
    val harga: Double,
    val tipe: String?,
    val masa_aktif: String?,
    val status: String?,
    val hpp: Double,
    val rowVersion: Long = 0
)

/*
 * Sold line read by JualDao.selectDetailsByPeriod, which matches on the first ten characters of
 * tanggal.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A line with a null tanggal never falls in any period, since substr of NULL is NULL.
 */
@Entity(tableName = "JualDetail")
data class JualDetailEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String?,
    val qty: Double?,
    val hpp: Double?,
    val subDiscount: Double?,
    val subTotal: Double?,
    val isDeleted: Int = 0,
    val syncError: String? = null,
    val pointEnabled: Int?,
    val varianId: String?
)

/*
 * Records one changed price or discount on an item in a transaction, keeping both the old and new
 * values.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * alasan and createdAt are required. selisih is stored as given and is not computed from the other
 * values here.
 */
@Entity(tableName = "DiskonOverride")
data class DiskonOverrideEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val kodeBarang: String,
    val namaBarang: String?,
    val userId: String?,
    val hargaAsli: Double,
    val hargaBaru: Double,
    val discAsli: Double,
    val discBaru: Double,
    val selisih: Double,
    val alasan: String,
    val createdAt: String,
    val isDeleted: Int = 0,
    val rowVersion: Long = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

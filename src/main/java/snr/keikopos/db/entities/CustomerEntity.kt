package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on kode covers every row, including those with isDeleted set, so a new customer
 * cannot reuse that kode.
 * Flags are stored as Int columns and default to 0.
 */
@Entity(
    tableName = "Customer",
    indices = [Index(value = ["kode"], unique = true)]
)
data class CustomerEntity(
    @PrimaryKey val id: String,
    val kode: String,
    val nama: String,
    val alamat: String?,
    val region: String?,
    val telepon: String?,
    val email: String?,

    val npwp: String?,
    val nonPoint: Int?,
    val tipeHarga: String?,

    val saldoAwal: Double?,
    val kurangBayar: Double?,
    val bayar: Double?,
    val saldo: Double?,
    val point: Double?,

    val registered: String?,
    val modified: String?,
    val userId: String?,

    val rowVersion: Long = 0,
    val isDeleted: Int = 0,

    // Sync tracking columns
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

/*
 * Room table of suppliers with kode, contact fields, npwp, the balance figures saldoAwal,
 * kurangBayar, bayar and saldo, and sync columns.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * kode is non-null but has no unique index, so two suppliers may share one.
 */
@Entity(tableName = "Supplier")
data class SupplierEntity(
    @PrimaryKey val id: String,
    val kode: String,
    val nama: String?,
    val alamat: String?,
    val telepon: String?,
    val email: String?,
    val cp: String?,
    val notes: String?,
    val saldoAwal: Double?,
    val kurangBayar: Double?,
    val bayar: Double?,
    val saldo: Double?,
    val created: String?,
    val modified: String?,
    val userId: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null,
    val npwp: String?
)

package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A maklon partner that a ProductionOrder can send work to.
 */
@Entity(tableName = "Rekanan")
data class RekananEntity(
    @PrimaryKey val id: String,
    val nama: String,
    val alamat: String?,
    val telepon: String?,
    val kontak: String?,
    val jenisProses: String?,
    val keterangan: String?,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0
)

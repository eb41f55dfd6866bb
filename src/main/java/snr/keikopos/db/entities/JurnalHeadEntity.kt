package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * JurnalHeadDao_Impl builds this class positionally, so the parameter order is fixed. tanggal is
 * TEXT since MIGRATION_44_45.
 */
@Entity(
    tableName = "JurnalHead",
    indices = [
        Index(value = ["noTrx"], unique = true),
        Index(value = ["tanggal"])
    ]
)
data class JurnalHeadEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String,
    val jenisTrx: String,
    val nominal: Double,
    val keterangan: String,
    val sourceTable: String,
    val sourceId: String,
    val isPosted: Int,
    val isAuto: Int,
    val userId: String,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

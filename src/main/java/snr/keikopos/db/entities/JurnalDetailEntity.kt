/*
 * Room table of journal lines. Each row puts a debet and a kredit amount against one account code,
 * ordered within its head by idx.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * headId holds JurnalHead.id; no foreign key enforces it.
 */
@Entity(
    tableName = "JurnalDetail",
    indices = [
        Index(value = ["headId"]),
        Index(value = ["kodeAkun"])
    ]
)
/**
 * headId and kodeAkun are both indexed, so lookups by head or by account avoid a full table scan.
 */
data class JurnalDetailEntity(
    @PrimaryKey val id: String,
    val headId: String,
    val idx: Int,
    val kodeAkun: String,
    val namaAkun: String,
    val debet: Double,
    val kredit: Double,
    val keterangan: String,
    val rowVersion: Long = 0,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Maps one functionCode to one kodeAkun. The table has no isDeleted column.
 */
@Entity(
    tableName = "ConnectedAccount",
    indices = [Index(value = ["functionCode"], unique = true)]
)
data class ConnectedAccountEntity(
    @PrimaryKey val id: String,
    val functionCode: String,
    val kodeAkun: String,
    val keterangan: String,
    val rowVersion: Long = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val syncError: String? = null
)

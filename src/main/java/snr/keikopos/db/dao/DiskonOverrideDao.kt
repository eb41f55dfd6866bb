/*
 * Room DAO for discount override records: it upserts them, reads non-deleted ones by period or
 * most recent, and tracks upload status.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.DiskonOverrideEntity

@Dao
interface DiskonOverrideDao {

    @Upsert
    suspend fun upsert(override: DiskonOverrideEntity)

    /**
     * Both bounds are inclusive string comparisons, so from and to must use the same format as
     * createdAt. Results are newest first.
     */
    @Query("SELECT * FROM DiskonOverride WHERE isDeleted = 0 AND createdAt >= :from AND createdAt <= :to ORDER BY createdAt DESC")
    suspend fun selectByPeriod(from: String, to: String): List<DiskonOverrideEntity>

    @Query("SELECT * FROM DiskonOverride WHERE isDeleted = 0 ORDER BY createdAt DESC LIMIT 100")
    suspend fun selectRecent(): List<DiskonOverrideEntity>

    @Query("SELECT * FROM DiskonOverride WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<DiskonOverrideEntity>

    /**
     * Sets the upload flag and server id for the row with this id after it is sent.
     */
    @Query("UPDATE DiskonOverride SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)
}

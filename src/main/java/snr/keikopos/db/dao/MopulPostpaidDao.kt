/*
 * Room access to MopulPostpaid: upsert writes rows, selectAll streams the non-deleted ones as a
 * Flow, and sync reads selectUnsynced and then marks each row through updateSyncStatus with the
 * serverId it received.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.MopulPostpaidEntity

@Dao
interface MopulPostpaidDao {
    @Upsert
    suspend fun upsert(postpaid: MopulPostpaidEntity)

    @Query("SELECT * FROM MopulPostpaid WHERE isDeleted = 0")
    fun selectAll(): Flow<List<MopulPostpaidEntity>>

    /**
     * No isDeleted filter here, so rows flagged as deleted are still sent for sync.
     */
    @Query("SELECT * FROM MopulPostpaid WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<MopulPostpaidEntity>

    @Query("UPDATE MopulPostpaid SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Returns null when the table is empty; selectAfter uses strict >, so passing this maximum
     * returns only rows with a higher rowVersion.
     */
    @Query("SELECT MAX(rowVersion) FROM MopulPostpaid")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM MopulPostpaid WHERE rowVersion > :version")
    suspend fun selectAfter(version: Long): List<MopulPostpaidEntity>

    @Query("DELETE FROM MopulPostpaid")
    suspend fun deleteAll()
}

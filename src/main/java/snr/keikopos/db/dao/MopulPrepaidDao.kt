/*
 * Room access to MopulPrepaid: rows are upserted, streamed live without deleted ones, and synced
 * by reading rows with isSynced = 0 and then marking each through updateSyncStatus.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.MopulPrepaidEntity

@Dao
interface MopulPrepaidDao {
    @Upsert
    suspend fun upsert(prepaid: MopulPrepaidEntity)

    @Query("SELECT * FROM MopulPrepaid WHERE isDeleted = 0")
    fun selectAll(): Flow<List<MopulPrepaidEntity>>

    /**
     * Deleted rows are included, since only isSynced is tested.
     */
    @Query("SELECT * FROM MopulPrepaid WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<MopulPrepaidEntity>

    @Query("UPDATE MopulPrepaid SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Null on an empty table; the rows holding this maximum are not returned again by selectAfter,
     * whose comparison is strict.
     */
    @Query("SELECT MAX(rowVersion) FROM MopulPrepaid")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM MopulPrepaid WHERE rowVersion > :version")
    suspend fun selectAfter(version: Long): List<MopulPrepaidEntity>

    @Query("DELETE FROM MopulPrepaid")
    suspend fun deleteAll()
}

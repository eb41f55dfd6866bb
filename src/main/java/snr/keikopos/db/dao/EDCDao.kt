/*
 * Room queries for the EDC table: list reads skip rows flagged isDeleted, while the isSynced,
 * serverId and rowVersion queries support incremental syncing.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.EDCEntity

@Dao
interface EDCDao {
    @Upsert
    suspend fun upsert(edc: EDCEntity)

    /**
     * Room re-emits this Flow whenever the EDC table changes.
     */
    @Query("SELECT * FROM EDC WHERE isDeleted = 0")
    fun selectAll(): Flow<List<EDCEntity>>

    @Query("SELECT * FROM EDC WHERE isDeleted = 0")
    suspend fun selectAllList(): List<EDCEntity>

    /**
     * Has no isDeleted filter, so soft-deleted rows are found too; returns null if the id is
     * absent.
     */
    @Query("SELECT * FROM EDC WHERE id = :id")
    suspend fun selectById(id: String): EDCEntity?

    @Query("SELECT * FROM EDC WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<EDCEntity>

    /**
     * isSynced is an Int, matching the 0/1 checks in the other queries.
     */
    @Query("UPDATE EDC SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Returns null on an empty table; deleted rows count too.
     */
    @Query("SELECT MAX(rowVersion) FROM EDC")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM EDC WHERE rowVersion > :version")
    suspend fun selectAfter(version: Long): List<EDCEntity>
    
    /**
     * Removes every row outright, unlike the isDeleted soft flag.
     */
    @Query("DELETE FROM EDC")
    suspend fun deleteAll()
}

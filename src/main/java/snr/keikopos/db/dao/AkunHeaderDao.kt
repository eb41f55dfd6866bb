/*
 * Room data access for AkunHeader rows, each carrying a groupId. It offers upserts, a chunked
 * batch upsert, id-ordered reads, lookup by group or id, and rowVersion queries for reading only
 * newer rows.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.AkunHeaderEntity

@Dao
interface AkunHeaderDao {

    @Upsert
    suspend fun upsert(header: AkunHeaderEntity)

    @Transaction
    @Upsert
    suspend fun upsert(list: List<AkunHeaderEntity>)

    /**
     * Chunks of 5000 are upserted inside one transaction, so a failing chunk also undoes the
     * earlier ones.
     */
    @Transaction
    suspend fun upsertBatch(list: List<AkunHeaderEntity>) {
        list.chunked(5000).forEach { upsert(it) }
    }

    /**
     * Soft-deleted rows are kept here and in every read below except selectAfter.
     */
    @Query("SELECT * FROM AkunHeader ORDER BY id")
    fun selectAll(): Flow<List<AkunHeaderEntity>>

    @Query("SELECT * FROM AkunHeader ORDER BY id")
    suspend fun selectAllList(): List<AkunHeaderEntity>

    @Query("SELECT * FROM AkunHeader WHERE groupId = :groupId ORDER BY id")
    suspend fun selectByGroupId(groupId: Int): List<AkunHeaderEntity>

    @Query("SELECT * FROM AkunHeader WHERE id = :id")
    suspend fun selectById(id: Int): AkunHeaderEntity?

    @Query("DELETE FROM AkunHeader")
    suspend fun deleteAll()

    /**
     * Counts soft-deleted rows too; null on an empty table.
     */
    @Query("SELECT MAX(rowVersion) FROM AkunHeader")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM AkunHeader WHERE rowVersion > :lastVersion AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfter(lastVersion: Long): List<AkunHeaderEntity>
}

/*
 * Room data access for AkunGroup rows, each carrying a categoryId. It offers upserts, a chunked
 * batch upsert, id-ordered reads, lookup by category or id, and rowVersion queries for reading
 * only newer rows.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.AkunGroupEntity

@Dao
interface AkunGroupDao {

    @Upsert
    suspend fun upsert(group: AkunGroupEntity)

    @Transaction
    @Upsert
    suspend fun upsert(list: List<AkunGroupEntity>)

    /**
     * Chunks of 5000 are upserted inside one transaction, so a failing chunk also undoes the
     * earlier ones.
     */
    @Transaction
    suspend fun upsertBatch(list: List<AkunGroupEntity>) {
        list.chunked(5000).forEach { upsert(it) }
    }

    /**
     * Soft-deleted rows are kept here and in every read below except selectAfter.
     */
    @Query("SELECT * FROM AkunGroup ORDER BY id")
    fun selectAll(): Flow<List<AkunGroupEntity>>

    @Query("SELECT * FROM AkunGroup ORDER BY id")
    suspend fun selectAllList(): List<AkunGroupEntity>

    @Query("SELECT * FROM AkunGroup WHERE categoryId = :categoryId ORDER BY id")
    suspend fun selectByCategoryId(categoryId: Int): List<AkunGroupEntity>

    @Query("SELECT * FROM AkunGroup WHERE id = :id")
    suspend fun selectById(id: Int): AkunGroupEntity?

    @Query("DELETE FROM AkunGroup")
    suspend fun deleteAll()

    /**
     * Counts soft-deleted rows too; null on an empty table.
     */
    @Query("SELECT MAX(rowVersion) FROM AkunGroup")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM AkunGroup WHERE rowVersion > :lastVersion AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfter(lastVersion: Long): List<AkunGroupEntity>
}

/*
 * Room data access for the AkunCategory table: single and list upserts, a chunked batch upsert,
 * id-ordered reads as a live Flow or one-shot list, and rowVersion queries so a caller can fetch
 * only rows newer than a version it holds.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.AkunCategoryEntity

@Dao
interface AkunCategoryDao {

    @Upsert
    suspend fun upsert(category: AkunCategoryEntity)

    @Transaction
    @Upsert
    suspend fun upsert(list: List<AkunCategoryEntity>)

    /**
     * Splits the list into chunks of 5000 and upserts each inside one outer transaction, so 12000
     * rows become calls of 5000, 5000 and 2000, and a failure rolls back all of them.
     */
    @Transaction
    suspend fun upsertBatch(list: List<AkunCategoryEntity>) {
        list.chunked(5000).forEach { upsert(it) }
    }

    @Query("SELECT * FROM AkunCategory ORDER BY id")
    fun selectAll(): Flow<List<AkunCategoryEntity>>

    @Query("SELECT * FROM AkunCategory ORDER BY id")
    suspend fun selectAllList(): List<AkunCategoryEntity>

    @Query("SELECT * FROM AkunCategory WHERE id = :id")
    suspend fun selectById(id: Int): AkunCategoryEntity?

    @Query("DELETE FROM AkunCategory")
    suspend fun deleteAll()

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT MAX(rowVersion) FROM AkunCategory")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM AkunCategory WHERE rowVersion > :lastVersion AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfter(lastVersion: Long): List<AkunCategoryEntity>
}

/*
 * Room data access for the Akun table, read mostly in kodeAkun order with soft-deleted rows
 * (isDeleted = 1) left out. Writes go through upsert, or upsertBatch for large lists. Reads come
 * as a live Flow, one-shot lists, plain or searched pages, and rowVersion queries for incremental
 * reading.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.AkunEntity

@Dao
interface AkunDao {

    @Upsert
    suspend fun upsert(akun: AkunEntity)

    @Transaction
    @Upsert
    suspend fun upsert(list: List<AkunEntity>)

    /**
     * Chunks of 5000 run inside one outer transaction; 7000 rows give calls of 5000 and 2000.
     */
    @Transaction
    suspend fun upsertBatch(list: List<AkunEntity>) {
        list.chunked(5000).forEach { upsert(it) }
    }

    @Query("SELECT * FROM Akun WHERE isDeleted = 0 ORDER BY kodeAkun")
    fun selectAll(): Flow<List<AkunEntity>>

    @Query("SELECT * FROM Akun WHERE isDeleted = 0 ORDER BY kodeAkun")
    suspend fun selectAllList(): List<AkunEntity>

    @Query("SELECT * FROM Akun WHERE headerId = :headerId AND isDeleted = 0 ORDER BY kodeAkun")
    suspend fun selectByHeaderId(headerId: Int): List<AkunEntity>

    /**
     * There is no isDeleted filter, so a soft-deleted account is still found; selectById runs the
     * same query.
     */
    @Query("SELECT * FROM Akun WHERE kodeAkun = :kodeAkun")
    suspend fun selectByKodeAkun(kodeAkun: String): AkunEntity?

    @Query("SELECT * FROM Akun WHERE isBalanceSheet = 1 AND isDeleted = 0 ORDER BY kodeAkun")
    suspend fun selectBalanceSheet(): List<AkunEntity>

    @Query("SELECT * FROM Akun WHERE isIncomeStatement = 1 AND isDeleted = 0 ORDER BY kodeAkun")
    suspend fun selectIncomeStatement(): List<AkunEntity>

    @Query("SELECT COUNT(*) FROM Akun WHERE isDeleted = 0")
    suspend fun selectCount(): Long

    @Query("SELECT * FROM Akun WHERE kodeAkun = :kodeAkun")
    suspend fun selectById(kodeAkun: String): AkunEntity?

    @Query("SELECT * FROM Akun WHERE isDeleted = 0 ORDER BY kodeAkun LIMIT :limit OFFSET :offset")
    suspend fun selectPaged(limit: Long, offset: Long): List<AkunEntity>

    /**
     * Matches a substring of either code or name, case-insensitively for ASCII; limit 20 with
     * offset 40 returns the 41st to 60th match in kodeAkun order. A percent sign or underscore in
     * search acts as a LIKE wildcard.
     */
    @Query("SELECT * FROM Akun WHERE isDeleted = 0 AND (kodeAkun LIKE '%' || :search || '%' OR nama LIKE '%' || :search || '%') ORDER BY kodeAkun LIMIT :limit OFFSET :offset")
    suspend fun selectFilteredPaged(search: String, limit: Long, offset: Long): List<AkunEntity>

    /**
     * Removes every row physically, soft-deleted ones included.
     */
    @Query("DELETE FROM Akun")
    suspend fun deleteAll()

    @Query("SELECT MAX(rowVersion) FROM Akun")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM Akun WHERE rowVersion > :lastVersion AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfter(lastVersion: Long): List<AkunEntity>
}

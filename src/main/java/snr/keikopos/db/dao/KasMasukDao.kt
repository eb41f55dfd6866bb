/*
 * Room data access for the KasMasuk table. It upserts one row, a list or 5000-row chunks, and
 * offers live and by-id reads that skip soft-deleted rows. Its search-and-period paging comes with
 * a count that uses the identical filter. Sync state is tracked through isSynced, serverId and
 * rowVersion.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.KasMasukEntity

@Dao
interface KasMasukDao {

    @Upsert
    suspend fun upsert(entity: KasMasukEntity)

    @Transaction
    @Upsert
    suspend fun upsert(list: List<KasMasukEntity>)

    // Upserts in chunks of 5000 rows within one transaction
    @Transaction
    suspend fun upsertBatch(list: List<KasMasukEntity>) {
        // The chunks run inside one transaction, so 7500 rows become two upserts of 5000 and 2500
        // that commit together.
        list.chunked(5000).forEach { chunk -> upsert(chunk) }
    }

    /**
     * The Flow emits a fresh list whenever Room sees the KasMasuk table change.
     */
    @Query("SELECT * FROM KasMasuk WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAll(): Flow<List<KasMasukEntity>>

    @Query("SELECT * FROM KasMasuk WHERE id = :id")
    suspend fun selectById(id: String): KasMasukEntity?

    @Query("""
        SELECT * FROM KasMasuk 
        WHERE isDeleted = 0 
        AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%') 
        AND tanggal BETWEEN :from AND :to
        ORDER BY tanggal DESC LIMIT :limit OFFSET :offset
    """)
    /**
     * Matches a substring of noTrx or keterangan within inclusive date bounds, newest first.
     */
    suspend fun selectPaged(search: String, from: String, to: String, limit: Int, offset: Int): List<KasMasukEntity>

    @Query("""
        SELECT COUNT(*) FROM KasMasuk 
        WHERE isDeleted = 0 
        AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%') 
        AND tanggal BETWEEN :from AND :to
    """)
    suspend fun countFiltered(search: String, from: String, to: String): Int

    @Query("SELECT * FROM KasMasuk WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<KasMasukEntity>

    @Query("UPDATE KasMasuk SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * The result is nullable because MAX of no rows is NULL.
     */
    @Query("SELECT MAX(rowVersion) FROM KasMasuk")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM KasMasuk WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    @Query("SELECT * FROM KasMasuk WHERE (rowVersion > :lastVersion OR (rowVersion = 0 AND :lastVersion = 0)) AND rowVersion >= :cutoff AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<KasMasukEntity>

    /**
     * There is no isDeleted filter here; lastVersion 0 also pulls rows whose rowVersion is still
     * 0, whereas lastVersion 3 returns only versions above 3.
     */
    @Query("SELECT * FROM KasMasuk WHERE rowVersion > :lastVersion OR (rowVersion = 0 AND :lastVersion = 0) ORDER BY rowVersion ASC")
    suspend fun selectAfter(lastVersion: Long): List<KasMasukEntity>
}

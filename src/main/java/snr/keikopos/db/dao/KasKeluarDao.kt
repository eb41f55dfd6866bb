/*
 * Room data access for the KasKeluar table. It upserts single rows, lists or 5000-row chunks,
 * reads non-deleted rows live or by id, and pages through them with a search term and date range.
 * It tracks sync state with isSynced, serverId and rowVersion. selectPaged and countFiltered use
 * the same filter, so the count is the total behind the pages.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.KasKeluarEntity

@Dao
interface KasKeluarDao {

    @Upsert
    suspend fun upsert(entity: KasKeluarEntity)

    @Transaction
    @Upsert
    suspend fun upsert(list: List<KasKeluarEntity>)

    // Upserts in chunks of 5000 rows within one transaction
    @Transaction
    suspend fun upsertBatch(list: List<KasKeluarEntity>) {
        // Because the wrapper is @Transaction, a failure in any chunk rolls back the earlier
        // chunks too.
        list.chunked(5000).forEach { chunk -> upsert(chunk) }
    }

    @Query("SELECT * FROM KasKeluar WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAll(): Flow<List<KasKeluarEntity>>

    @Query("SELECT * FROM KasKeluar WHERE id = :id")
    suspend fun selectById(id: String): KasKeluarEntity?

    @Query("""
        SELECT * FROM KasKeluar 
        WHERE isDeleted = 0 
        AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%') 
        AND tanggal BETWEEN :from AND :to
        ORDER BY tanggal DESC LIMIT :limit OFFSET :offset
    """)
    /**
     * Text search is a substring match on noTrx or keterangan, and the date bounds are inclusive.
     */
    suspend fun selectPaged(search: String, from: String, to: String, limit: Int, offset: Int): List<KasKeluarEntity>

    @Query("""
        SELECT COUNT(*) FROM KasKeluar 
        WHERE isDeleted = 0 
        AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%') 
        AND tanggal BETWEEN :from AND :to
    """)
    suspend fun countFiltered(search: String, from: String, to: String): Int

    @Query("SELECT * FROM KasKeluar WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<KasKeluarEntity>

    @Query("UPDATE KasKeluar SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT MAX(rowVersion) FROM KasKeluar")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM KasKeluar WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    @Query("SELECT * FROM KasKeluar WHERE (rowVersion > :lastVersion OR (rowVersion = 0 AND :lastVersion = 0)) AND rowVersion >= :cutoff AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<KasKeluarEntity>

    /**
     * Soft-deleted rows are included as well. When lastVersion is 0, rows still at rowVersion 0
     * are also returned, while lastVersion 7 returns only versions above 7.
     */
    @Query("SELECT * FROM KasKeluar WHERE rowVersion > :lastVersion OR (rowVersion = 0 AND :lastVersion = 0) ORDER BY rowVersion ASC")
    suspend fun selectAfter(lastVersion: Long): List<KasKeluarEntity>
}

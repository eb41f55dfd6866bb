package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.JurnalHeadEntity

@Dao
interface JurnalHeadDao {

    // ── Upsert ──────────────────────────────────────────────────────────────
    @Upsert
    suspend fun upsertHead(head: JurnalHeadEntity)

    @Transaction
    @Upsert
    suspend fun upsertHeads(heads: List<JurnalHeadEntity>)

    // Upserts in chunks of 5000 rows within one transaction
    @Transaction
    suspend fun upsertHeadsBatch(heads: List<JurnalHeadEntity>) {
        // The outer @Transaction makes all chunks commit or roll back together; 12000 rows go as
        // 5000, 5000 and 2000.
        heads.chunked(5000).forEach { chunk -> upsertHeads(chunk) }
    }

    // ── Queries ───────────────────────────────────────────────────────────────

    @Query("SELECT * FROM JurnalHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAllHeads(): Flow<List<JurnalHeadEntity>>

    @Query("SELECT * FROM JurnalHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    suspend fun selectAllHeadList(): List<JurnalHeadEntity>

    @Query("SELECT * FROM JurnalHead WHERE id = :id")
    suspend fun selectHeadById(id: String): JurnalHeadEntity?

    @Query("SELECT * FROM JurnalHead WHERE noTrx = :noTrx")
    suspend fun selectHeadByNoTrx(noTrx: String): JurnalHeadEntity?

    @Query("""SELECT * FROM JurnalHead 
          WHERE isDeleted = 0 
          AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%')
          AND tanggal BETWEEN :from AND :to
          ORDER BY tanggal DESC LIMIT :limit OFFSET :offset""")
    /**
     * An empty search becomes '%%', which matches any non-null noTrx or keterangan; LIMIT 20
     * OFFSET 40 returns rows 41 to 60 of the newest-first result.
     */
    suspend fun selectPaged(
        search: String,
        from: String,
        to: String,
        limit: Int,
        offset: Int
    ): List<JurnalHeadEntity>

    @Query("""SELECT COUNT(*) FROM JurnalHead 
          WHERE isDeleted = 0 
          AND (noTrx LIKE '%' || :search || '%' OR keterangan LIKE '%' || :search || '%')
          AND tanggal BETWEEN :from AND :to""")
    suspend fun countFiltered(search: String, from: String, to: String): Int

    /**
     * Unlike countFiltered, this applies only the period, with no text search.
     */
    @Query("SELECT COUNT(*) FROM JurnalHead WHERE isDeleted = 0 AND tanggal BETWEEN :from AND :to")
    suspend fun countByPeriod(from: String, to: String): Int

    /**
     * Removes the row outright rather than setting isDeleted.
     */
    @Query("DELETE FROM JurnalHead WHERE id = :id")
    suspend fun deleteHead(id: String)

    @Query("UPDATE JurnalHead SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * MAX over an empty table yields NULL, hence the nullable result.
     */
    @Query("SELECT MAX(rowVersion) FROM JurnalHead")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM JurnalHead WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    @Query("SELECT * FROM JurnalHead WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<JurnalHeadEntity>

    /**
     * The range excludes lastVersion and includes cutoff, in version order: lastVersion 10 and
     * cutoff 15 return versions 11 to 15.
     */
    @Query("SELECT * FROM JurnalHead WHERE rowVersion > :lastVersion AND rowVersion <= :cutoff AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<JurnalHeadEntity>

    @Query("SELECT * FROM JurnalHead WHERE tanggal >= :from AND tanggal <= :to AND isDeleted = 0")
    suspend fun selectByPeriod(from: String, to: String): List<JurnalHeadEntity>

    @Query("SELECT * FROM JurnalHead WHERE isDeleted = 0 AND isAuto = 1 AND tanggal BETWEEN :from AND :to")
    suspend fun selectAutoByDateRange(from: String, to: String): List<JurnalHeadEntity>

    /**
     * There is no isDeleted filter, so soft-deleted auto rows in the range are removed too.
     */
    @Query("DELETE FROM JurnalHead WHERE isAuto = 1 AND tanggal BETWEEN :from AND :to")
    suspend fun deleteAutoByDateRange(from: String, to: String)

    @Query("DELETE FROM JurnalHead WHERE isAuto = 1 AND sourceId LIKE 'BATCH_%' AND sourceId LIKE '%' || :dateStr || '%'")
    suspend fun deleteAutoBySourceDate(dateStr: String)

    /**
     * Run this before deleteAutoBySourceDate: the subquery finds detail rows through their heads,
     * so once the heads are gone it matches nothing.
     */
    @Query("DELETE FROM JurnalDetail WHERE headId IN (SELECT id FROM JurnalHead WHERE isAuto = 1 AND sourceId LIKE 'BATCH_%' AND sourceId LIKE '%' || :dateStr || '%')")
    suspend fun deleteAutoDetailsBySourceDate(dateStr: String)
}

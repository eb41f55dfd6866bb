package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.PiutangEntity

@Dao
interface PiutangDao {

    @Upsert
    suspend fun upsert(piutang: PiutangEntity)

    @Query("SELECT * FROM Piutang WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAll(): Flow<List<PiutangEntity>>

    @Query("SELECT * FROM Piutang WHERE id = :id")
    suspend fun selectById(id: String): PiutangEntity?

    /**
     * An empty search builds the pattern '%%', which matches every live row whose noTrx or
     * namaCustomer is non-null; deleted rows are left out, as in selectAll. tanggal is compared as
     * text, so from and to must use the same sortable format
     * as the stored dates. A null bound leaves that side open.
     */
    @Query("""
        SELECT * FROM Piutang
        WHERE isDeleted = 0 AND (LOWER(noTrx) LIKE LOWER('%' || :search || '%')
            OR LOWER(namaCustomer) LIKE LOWER('%' || :search || '%'))
          AND (:from IS NULL OR tanggal >= :from)
          AND (:to IS NULL OR tanggal <= :to)
        ORDER BY tanggal DESC
        LIMIT :limit OFFSET :offset
    """)
    suspend fun selectPaged(
        search: String,
        from: String?,
        to: String?,
        limit: Long,
        offset: Long
    ): List<PiutangEntity>

    /**
     * Uses the same WHERE clause as selectPaged. Change both together, or page counts will drift.
     */
    @Query("""
        SELECT COUNT(*) FROM Piutang
        WHERE isDeleted = 0 AND (LOWER(noTrx) LIKE LOWER('%' || :search || '%')
            OR LOWER(namaCustomer) LIKE LOWER('%' || :search || '%'))
          AND (:from IS NULL OR tanggal >= :from)
          AND (:to IS NULL OR tanggal <= :to)
    """)
    suspend fun countFiltered(search: String, from: String?, to: String?): Long

    @Query("SELECT * FROM Piutang WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<PiutangEntity>

    @Query("UPDATE Piutang SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    @Query("SELECT MAX(rowVersion) FROM Piutang")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT MAX(noTrx) FROM Piutang WHERE noTrx LIKE :prefix || '%'")
    suspend fun getMaxNoTrxWithPrefix(prefix: String): String?

    /**
     * With lastVersion 0 this returns rows at version 0 as well. Otherwise it returns rows
     * strictly above lastVersion. The cutoff is an inclusive lower bound. For example, with
     * lastVersion 0 and cutoff 0, versions 0, 1 and 2 all come back.
     */
    @Query("""
        SELECT * FROM Piutang 
        WHERE (rowVersion > :lastVersion OR (rowVersion = 0 AND :lastVersion = 0))
        AND rowVersion >= :cutoff
        ORDER BY rowVersion ASC
    """)
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<PiutangEntity>
}

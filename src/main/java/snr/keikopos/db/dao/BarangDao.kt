/*
 * Room DAO for the Barang table and the v_Barang view. It writes rows by upsert, either singly, as
 * a list, or in chunked batches, and reads them as one-shot lists or as Flows that re-emit when
 * the table changes. It also offers name-ordered paging and a text search whose count query uses
 * the same filter as its page query, plus sync bookkeeping through isSynced, serverId and
 * rowVersion.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.BarangEntity
import snr.keikopos.models.v_BarangModel

@Dao
interface BarangDao {

    // =========================
    // INSERT / UPDATE
    // =========================
    @Upsert
    suspend fun upsert(barang: BarangEntity)

    @Upsert
    @Transaction
    suspend fun upsert(list: List<BarangEntity>)

    @Transaction
    suspend fun upsertBatch(list: List<BarangEntity>) {
        // Splits into chunks of 5,000, so 12,000 rows become upserts of 5,000, 5,000 and 2,000,
        // all inside one transaction, so a failure rolls back every chunk.
        list.chunked(5_000).forEach { chunk ->
            upsert(chunk)
        }
    }

    // =========================
    // QUERY
    // =========================
    @Query("SELECT * FROM Barang WHERE isDeleted = 0")
    fun selectAll(): Flow<List<BarangEntity>>

    /**
     * selectById and selectEntityById run identical SQL, and neither filters on isDeleted, so
     * soft-deleted rows are returned.
     */
    @Query("SELECT * FROM Barang WHERE id = :id")
    suspend fun selectById(id: String): BarangEntity?

    @Query("SELECT * FROM Barang WHERE id = :id")
    suspend fun selectEntityById(id: String): BarangEntity?

    @Query("SELECT * FROM v_Barang WHERE kode = :kode AND lokasi = :lokasi")
    suspend fun selectByKodeAndLokasi(kode: String, lokasi: String): v_BarangModel?

    @Query("SELECT * FROM v_Barang WHERE kode = :kode")
    suspend fun selectByKode(kode: String): v_BarangModel?

    @Query("SELECT * FROM v_Barang WHERE isDeleted = 0")
    suspend fun selectAllVBarang(): List<v_BarangModel>

    /**
     * Unlike selectAll, this query and selectAllFlow also return rows whose isDeleted is set.
     */
    @Query("SELECT * FROM Barang")
    suspend fun selectAllList(): List<BarangEntity>

    @Query("SELECT * FROM Barang")
    fun selectAllFlow(): Flow<List<BarangEntity>>

    // =========================
    // PAGING / SEARCH
    // =========================
    @Query("""
        SELECT * FROM Barang 
         ORDER BY nama ASC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Offset counts rows in nama order, so page n of size 20 uses offset 20 * n.
     */
    suspend fun selectPaged(
        limit: Long,
        offset: Long
    ): List<BarangEntity>

    /**
     * Matches a case-insensitive substring of nama or kode, or a substring of harga rendered as
     * text, so query "15" matches harga 1500.
     */
    @Query("""
        SELECT COUNT(*) FROM Barang
        WHERE (
            LOWER(nama) LIKE LOWER('%' || :query || '%')
            OR LOWER(kode) LIKE LOWER('%' || :query || '%')
            OR CAST(harga AS TEXT) LIKE '%' || :query || '%'
        )
    """)
    suspend fun selectFilteredCount(query: String): Long

    /**
     * Ranks an exact kode match 0, a kode prefix 1 and a nama substring 2, with ties ordered by
     * nama. Rows matched only through harga or a mid-kode substring rank 3. For query "ab", kode
     * "AB" ranks 0 and kode "ABC" ranks 1.
     */
    @Query("""
        SELECT * FROM Barang 
        WHERE 
              LOWER(nama) LIKE LOWER('%' || :query || '%')
           OR LOWER(kode) LIKE LOWER('%' || :query || '%')
           OR CAST(harga AS TEXT) LIKE '%' || :query || '%' 
           ORDER BY 
           CASE 
           WHEN LOWER(kode) = LOWER(:query) THEN 0 
           WHEN LOWER(kode) LIKE LOWER(:query || '%') THEN 1 
           WHEN LOWER(nama) LIKE LOWER('%' || :query || '%') THEN 2 
           ELSE 3 
           END, 
           nama ASC
        LIMIT :limit OFFSET :offset
    """)
    suspend fun selectFilteredPaged(
        query: String,
        limit: Long,
        offset: Long
    ): List<BarangEntity>

    @Query("SELECT COUNT(*) FROM Barang")
    suspend fun countAll(): Long

    // =========================
    // DELETE
    // =========================
    @Query("DELETE FROM Barang WHERE id = :id")
    suspend fun deleteById(id: String)

    // =========================
    // SYNC METADATA
    // =========================

    @Query("SELECT * FROM Barang WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<BarangEntity>

    /**
     * Records the sync outcome for one row by its local id, and serverId may be null;
     * selectUnsynced picks up rows left at isSynced = 0.
     */
    @Query("""
        UPDATE Barang 
        SET isSynced = :isSynced,
            serverId = :serverId
        WHERE id = :id
    """)
    suspend fun updateSyncStatus(
        id: String,
        isSynced: Int,
        serverId: String?
    )

    /**
     * MAX yields null on an empty table, hence Long?; selectAfter then returns rows with
     * rowVersion strictly greater than the value passed.
     */
    @Query("SELECT MAX(rowVersion) FROM Barang")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM Barang WHERE rowVersion > :version")
    suspend fun selectAfter(version: Long): List<BarangEntity>
    /**
     * Hard-deletes every row, including live ones, unlike the isDeleted flag that selectAll
     * filters on.
     */
    @Query("DELETE FROM Barang")
    suspend fun deleteAll()
}

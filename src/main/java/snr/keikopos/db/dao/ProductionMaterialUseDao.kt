/*
 * Room access to ProductionMaterialUse rows, grouped per noSpk and ordered by idx within it. Rows
 * are written singly or as a batch, hidden from reads by isDeleted, pulled for sync by rowVersion,
 * and summed per kodeBahan over a date range for reports.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.ProductionMaterialUseEntity

@Dao
interface ProductionMaterialUseDao {

    @Upsert
    suspend fun upsert(entity: ProductionMaterialUseEntity)

    @Upsert
    @Transaction
    suspend fun upsert(list: List<ProductionMaterialUseEntity>)

    @Query("SELECT * FROM ProductionMaterialUse WHERE isDeleted = 0 ORDER BY noSpk, idx ASC")
    fun selectAll(): Flow<List<ProductionMaterialUseEntity>>

    @Query("SELECT * FROM ProductionMaterialUse WHERE isDeleted = 0 ORDER BY noSpk, idx ASC")
    suspend fun selectAllList(): List<ProductionMaterialUseEntity>

    @Query("SELECT * FROM ProductionMaterialUse WHERE noSpk = :noSpk AND isDeleted = 0 ORDER BY idx ASC")
    suspend fun selectByNoSpk(noSpk: String): List<ProductionMaterialUseEntity>

    @Query("SELECT * FROM ProductionMaterialUse WHERE id = :id")
    suspend fun selectById(id: String): ProductionMaterialUseEntity?

    @Query("DELETE FROM ProductionMaterialUse WHERE noSpk = :noSpk")
    suspend fun deleteByNoSpk(noSpk: String)

    @Query("DELETE FROM ProductionMaterialUse")
    suspend fun deleteAll()

    /**
     * Counts deleted rows too, while selectAfter skips them, so rows marked deleted are never
     * returned for sync.
     */
    @Query("SELECT MAX(rowVersion) FROM ProductionMaterialUse")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM ProductionMaterialUse WHERE rowVersion > :lastVersion AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfter(lastVersion: Long): List<ProductionMaterialUseEntity>

    // Agregasi qty per bahan dalam periode
    @Query("""
        SELECT kodeBahan as kodeBarang, SUM(qty) as totalQty
        FROM ProductionMaterialUse
        WHERE tanggal >= :dari AND tanggal <= :sampai AND isDeleted = 0
          AND (:lokasi IS NULL OR kodeLokasi = :lokasi)
        GROUP BY kodeBahan
    """)
    /**
     * The aliases kodeBarang and totalQty must match the fields of BarangQtySum. tanggal is
     * compared as text, so dari and sampai need the stored format, and a null lokasi sums every
     * location. Two rows of one kodeBahan with qty 3 and 5 give totalQty 8.
     */
    suspend fun sumQtyByBarangAndPeriode(dari: String, sampai: String, lokasi: String?): List<BarangQtySum>

    /**
     * Uses the same range and location rules as the sum above and returns the rows behind one
     * total in date order.
     */
    @Query("""
        SELECT * FROM ProductionMaterialUse
        WHERE isDeleted = 0 AND kodeBahan = :kodeBarang
          AND tanggal >= :dari AND tanggal <= :sampai
          AND (:lokasi IS NULL OR kodeLokasi = :lokasi)
        ORDER BY tanggal ASC
    """)
    suspend fun selectByBarangAndPeriode(kodeBarang: String, dari: String, sampai: String, lokasi: String?): List<ProductionMaterialUseEntity>
}

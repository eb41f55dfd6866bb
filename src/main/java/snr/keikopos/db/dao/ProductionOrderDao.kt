/*
 * Room access to production orders, each keyed by id and also looked up by its noSpk number. Reads
 * hide isDeleted rows, sync queries go by rowVersion, and getMaxNoSpkWithPrefix gives the highest
 * issued number for a prefix.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.ProductionOrderEntity

@Dao
interface ProductionOrderDao {

    @Upsert
    suspend fun upsert(entity: ProductionOrderEntity)

    @Upsert
    @Transaction
    suspend fun upsert(list: List<ProductionOrderEntity>)

    @Query("SELECT * FROM ProductionOrder WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAll(): Flow<List<ProductionOrderEntity>>

    @Query("SELECT * FROM ProductionOrder WHERE isDeleted = 0 ORDER BY tanggal DESC")
    suspend fun selectAllList(): List<ProductionOrderEntity>

    @Query("SELECT * FROM ProductionOrder WHERE id = :id")
    suspend fun selectById(id: String): ProductionOrderEntity?

    @Query("SELECT * FROM ProductionOrder WHERE noSpk = :noSpk")
    suspend fun selectByNoSpk(noSpk: String): ProductionOrderEntity?

    @Query("SELECT * FROM ProductionOrder WHERE status = :status AND isDeleted = 0")
    suspend fun selectByStatus(status: String): List<ProductionOrderEntity>

    @Query("DELETE FROM ProductionOrder")
    suspend fun deleteAll()

    @Query("SELECT MAX(rowVersion) FROM ProductionOrder")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM ProductionOrder WHERE (rowVersion > :lastVersion OR (rowVersion = 0 AND :lastVersion = 0)) AND rowVersion >= :cutoff ORDER BY rowVersion ASC")
    suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long): List<ProductionOrderEntity>

    /**
     * Strict > alone would miss rows still at rowVersion 0 on a first sync, so the extra clause
     * returns them when lastVersion is 0. With lastVersion 5, rows from version 6 come back in
     * ascending order.
     */
    @Query("SELECT * FROM ProductionOrder WHERE rowVersion > :lastVersion OR (rowVersion = 0 AND :lastVersion = 0) ORDER BY rowVersion ASC")
    suspend fun selectAfter(lastVersion: Long): List<ProductionOrderEntity>

    /**
     * MAX compares text, so the numbers after the prefix need a fixed width: 'SPK9' sorts above
     * 'SPK10'. A % or _ in prefix acts as a LIKE wildcard.
     */
    @Query("SELECT MAX(noSpk) FROM ProductionOrder WHERE noSpk LIKE :prefix || '%'")
    suspend fun getMaxNoSpkWithPrefix(prefix: String): String?
}

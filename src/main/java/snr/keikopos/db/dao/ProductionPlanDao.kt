/*
 * Room access to the plan rows of each noSpk, written singly or as one transactional batch and
 * read back for sync in rowVersion order.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import snr.keikopos.db.entities.ProductionPlanEntity

@Dao
interface ProductionPlanDao {

    @Upsert
    suspend fun upsert(entity: ProductionPlanEntity)

    @Upsert
    @Transaction
    suspend fun upsert(list: List<ProductionPlanEntity>)

    @Query("SELECT * FROM ProductionPlan WHERE noSpk = :noSpk AND isDeleted = 0")
    suspend fun selectByNoSpk(noSpk: String): List<ProductionPlanEntity>

    /**
     * Removes the rows outright rather than setting the isDeleted flag that the reads here filter
     * on.
     */
    @Query("DELETE FROM ProductionPlan WHERE noSpk = :noSpk")
    suspend fun deleteByNoSpk(noSpk: String)

    @Query("SELECT MAX(rowVersion) FROM ProductionPlan")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM ProductionPlan WHERE rowVersion > :version AND isDeleted = 0 ORDER BY rowVersion ASC")
    suspend fun selectAfter(version: Long): List<ProductionPlanEntity>
}

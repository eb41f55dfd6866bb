/*
 * Room access to the overhead costs of one noSpk; deleteByNoSpk only sets isDeleted, after which
 * selectByNoSpk no longer returns those rows.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.ProductionOverheadCostEntity

@Dao
interface ProductionOverheadCostDao {
    @Upsert
    suspend fun upsert(entity: ProductionOverheadCostEntity)

    @Query("SELECT * FROM ProductionOverheadCost WHERE noSpk = :noSpk AND isDeleted = 0")
    suspend fun selectByNoSpk(noSpk: String): List<ProductionOverheadCostEntity>

    @Query("UPDATE ProductionOverheadCost SET isDeleted = 1 WHERE noSpk = :noSpk")
    suspend fun deleteByNoSpk(noSpk: String)
}

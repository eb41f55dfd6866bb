/*
 * Room access to the postpaid price list, streamed either whole or filtered on its type column.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.MopulPricelistPostpaidEntity

@Dao
interface MopulPricelistPostpaidDao {
    @Upsert
    suspend fun upsert(price: MopulPricelistPostpaidEntity)

    @Query("SELECT * FROM MopulPricelistPostpaid")
    fun selectAll(): Flow<List<MopulPricelistPostpaidEntity>>

    /**
     * Only the column side is trimmed and lower-cased, so excludedTypes must already be trimmed
     * lower-case: a row with type ' Abc ' matches the entry 'abc'. The IS NULL test keeps rows
     * with no type, which NOT IN alone would drop.
     */
    @Query("SELECT * FROM MopulPricelistPostpaid WHERE type IS NULL OR LOWER(TRIM(type)) NOT IN (:excludedTypes)")
    fun selectAllExcludingTypes(excludedTypes: List<String>): Flow<List<MopulPricelistPostpaidEntity>>

    @Query("SELECT * FROM MopulPricelistPostpaid WHERE type IS NOT NULL AND LOWER(TRIM(type)) IN (:includedTypes)")
    fun selectAllIncludingTypes(includedTypes: List<String>): Flow<List<MopulPricelistPostpaidEntity>>

    @Query("DELETE FROM MopulPricelistPostpaid")
    suspend fun deleteAll()
}

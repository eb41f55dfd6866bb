/*
 * Room access to the MoPulPriceList table: upserting single rows, reading all rows ordered by
 * operator then harga as a live Flow or a one-off list, a ranked text search, and clearing the
 * table.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.MoPulPriceListEntity

@Dao
interface MoPulPriceListDao {
    @Upsert
    suspend fun upsert(price: MoPulPriceListEntity)
    
    @Query("SELECT * FROM MoPulPriceList ORDER BY operator, harga ASC")
    fun selectAll(): Flow<List<MoPulPriceListEntity>>

    /**
     * One-shot snapshot in the same order as selectAll, for callers that need no updates.
     */
    @Query("SELECT * FROM MoPulPriceList ORDER BY operator, harga ASC")
    suspend fun selectAllList(): List<MoPulPriceListEntity>

    /**
     * Matches the query as a case-insensitive substring of any listed column, and also against
     * nominal with dots and commas stripped, so "10000" finds "10.000". Rows rank by an exact kode
     * match first, then a kode prefix, then the first column that matches. An empty query matches
     * every row.
     */
    @Query("""
        SELECT * FROM MoPulPriceList 
        WHERE LOWER(operator) LIKE '%' || LOWER(:query) || '%' 
           OR LOWER(kode) LIKE '%' || LOWER(:query) || '%' 
           OR LOWER(nominal) LIKE '%' || LOWER(:query) || '%'
           OR REPLACE(REPLACE(nominal, '.', ''), ',', '') LIKE '%' || :query || '%'
           OR LOWER(tipe) LIKE '%' || LOWER(:query) || '%'
           OR LOWER(CAST(harga AS TEXT)) LIKE '%' || LOWER(:query) || '%' 
           ORDER BY CASE 
               WHEN LOWER(kode) = LOWER(:query) THEN 0
               WHEN LOWER(kode) LIKE LOWER(:query || '%') THEN 1
               WHEN LOWER(operator) LIKE LOWER('%' || :query || '%') THEN 2
               WHEN LOWER(nominal) LIKE LOWER('%' || :query || '%') THEN 3
               WHEN LOWER(tipe) LIKE LOWER('%' || :query || '%') THEN 4
               WHEN LOWER(CAST(harga AS TEXT)) LIKE '%' || LOWER(:query) || '%' THEN 5
               ELSE 6
           END, operator, harga ASC
    """)
    suspend fun selectFilteredList(query: String): List<MoPulPriceListEntity>

    @Query("DELETE FROM MoPulPriceList")
    suspend fun deleteAll()
}

/*
 * Pages stock opname records, filtered by a search on noTrx and a date range.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import snr.keikopos.db.entities.StockOpnameEntity

@Dao
interface StockOpnameDao {

    /**
     * Same rules as PiutangDao.selectPaged: an empty search and null bounds take every row.
     */
    @Query("""
        SELECT * FROM StockOpname
        WHERE LOWER(noTrx) LIKE LOWER('%' || :search || '%')
          AND (:from IS NULL OR tanggal >= :from)
          AND (:to IS NULL OR tanggal <= :to)
        ORDER BY tanggal DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Unlike the other paged DAOs, it has no isDeleted filter. Example: limit 20 with offset 40
     * returns rows 41 to 60, the third page of 20.
     */
    suspend fun selectPaged(
        search: String,
        from: String?,
        to: String?,
        limit: Long,
        offset: Long
    ): List<StockOpnameEntity>
}

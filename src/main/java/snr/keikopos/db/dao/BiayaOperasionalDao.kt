package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import snr.keikopos.db.entities.BiayaOperasionalEntity

@Dao
interface BiayaOperasionalDao {

    /**
     * Same rules as PiutangDao.selectPaged: an empty search and null bounds take every live row.
     */
    @Query("""
        SELECT * FROM BiayaOperasional
        WHERE isDeleted = 0 AND LOWER(noTrx) LIKE LOWER('%' || :search || '%')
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
    ): List<BiayaOperasionalEntity>
}

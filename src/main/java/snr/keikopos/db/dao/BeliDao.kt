package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import snr.keikopos.db.entities.BeliHeadEntity

/**
 * Purchases: BeliHead with its BeliDetail lines.
 */
@Dao
interface BeliDao {

    @Query("SELECT * FROM BeliHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    suspend fun selectAllHeadList(): List<BeliHeadEntity>
}

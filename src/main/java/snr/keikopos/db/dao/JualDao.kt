package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import snr.keikopos.db.entities.JualDetailEntity
import snr.keikopos.db.entities.JualHeadEntity

/**
 * Sales: JualHead with its JualDetail lines. Periods compare the first ten characters of tanggal
 * (the date part), both ends inclusive, as DailyUserDao does.
 */
@Dao
interface JualDao {

    @Query("""
        SELECT * FROM JualHead
        WHERE substr(tanggal,1,10) BETWEEN :from AND :to AND isDeleted = 0
        ORDER BY tanggal
    """)
    suspend fun selectHeadsByPeriod(from: String, to: String): List<JualHeadEntity>

    @Query("""
        SELECT * FROM JualDetail
        WHERE substr(tanggal,1,10) BETWEEN :from AND :to AND isDeleted = 0
    """)
    suspend fun selectDetailsByPeriod(from: String, to: String): List<JualDetailEntity>
}

/*
 * Reads sales returns: heads come as a live stream, and lines are fetched on demand by transaction
 * number.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.ReturJualDetailEntity
import snr.keikopos.db.entities.ReturJualHeadEntity

/**
 * Sales returns: ReturJualHead with its ReturJualDetail lines, joined by noTrx.
 */
@Dao
interface ReturJualDao {

    /**
     * The Flow emits a new list each time ReturJualHead changes, newest first.
     */
    @Query("SELECT * FROM ReturJualHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    fun selectAllHeads(): Flow<List<ReturJualHeadEntity>>

    /**
     * Rows marked deleted are returned too; the list is empty when no line matches.
     */
    @Query("SELECT * FROM ReturJualDetail WHERE noTrx = :noTrx")
    suspend fun selectDetailsByNoTrx(noTrx: String): List<ReturJualDetailEntity>
}

/*
 * Declares the purchase upserts and the listing of heads that BeliDao_Impl carries out.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.BeliDetailEntity
import snr.keikopos.db.entities.BeliHeadEntity

/**
 * Purchases: BeliHead with its BeliDetail lines.
 */
@Dao
interface BeliDao {

    /**
     * Inserts the head, or updates it when its id already exists.
     */
    @Upsert
    suspend fun upsertHead(head: BeliHeadEntity)

    @Upsert
    suspend fun upsertDetail(detail: BeliDetailEntity)

    /**
     * Heads marked deleted are left out.
     */
    @Query("SELECT * FROM BeliHead WHERE isDeleted = 0 ORDER BY tanggal DESC")
    suspend fun selectAllHeadList(): List<BeliHeadEntity>
}

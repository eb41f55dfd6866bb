/*
 * Room access to the HakAkses table: rows are upserted and looked up by level or id, and sync uses
 * unsynced rows, a server id written back once sent, and rows newer than a known rowVersion.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.HakAksesEntity

@Dao
interface HakAksesDao {
    @Upsert
    suspend fun upsert(hakAkses: HakAksesEntity)

    @Query("SELECT * FROM HakAkses")
    suspend fun getAllHakAkses(): List<HakAksesEntity>

    /**
     * Unlike the other lookups, this one skips soft-deleted rows, and it returns null when no live
     * row matches.
     */
    @Query("SELECT * FROM HakAkses WHERE level = :level AND isDeleted = 0")
    suspend fun getHakAksesByLevel(level: String): HakAksesEntity?

    @Query("SELECT * FROM HakAkses WHERE id = :id")
    suspend fun selectById(id: String): HakAksesEntity?

    @Query("SELECT MAX(rowVersion) FROM HakAkses")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM HakAkses WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<HakAksesEntity>

    /**
     * isSynced is an Int, and 0 marks the rows that selectUnsynced picks up.
     */
    @Query("UPDATE HakAkses SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * The comparison is strict, so rows whose rowVersion equals the given version are excluded.
     */
    @Query("SELECT * FROM HakAkses WHERE rowVersion > :version")
    suspend fun selectAfter(version: Long): List<HakAksesEntity>

    @Query("DELETE FROM HakAkses")
    suspend fun deleteAll()
}

/*
 * Room access to the Perusahaan table, read as a single record and synced by isSynced and
 * rowVersion.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.PerusahaanEntity

@Dao
interface PerusahaanDao {
    @Upsert
    suspend fun upsert(perusahaan: PerusahaanEntity)

    /**
     * There is no ORDER BY, so if several rows exist any one may be returned; null when the table
     * is empty.
     */
    @Query("SELECT * FROM Perusahaan LIMIT 1")
    suspend fun getPerusahaan(): PerusahaanEntity?

    @Query("SELECT MAX(rowVersion) FROM Perusahaan")
    suspend fun getMaxRowVersion(): Long?
    
    @Query("SELECT * FROM Perusahaan WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<PerusahaanEntity>

    /**
     * Sets isSynced and serverId together on the row matching the local id; no row changes if the
     * id is unknown.
     */
    @Query("UPDATE Perusahaan SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    @Query("SELECT * FROM Perusahaan WHERE rowVersion > :version")
    suspend fun selectAfter(version: Long): List<PerusahaanEntity>

    @Query("DELETE FROM Perusahaan")
    suspend fun deleteAll()
}

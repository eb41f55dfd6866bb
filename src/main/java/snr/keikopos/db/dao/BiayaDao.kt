/*
 * Declares Room queries on the Biaya table for listing and searching active rows, lookup by id,
 * and sync bookkeeping through isSynced, serverId and rowVersion.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import kotlinx.coroutines.flow.Flow

import snr.keikopos.db.entities.BiayaEntity

@Dao
interface BiayaDao {
  /**
   * Inserts the row, or updates the existing one when its primary key already exists.
   */
  @Upsert
  suspend fun upsert(biaya: BiayaEntity)

  /**
   * The Flow re-emits whenever Room sees the Biaya table change.
   */
  @Query("SELECT * FROM Biaya WHERE isDeleted = 0")
  fun selectAll(): Flow<List<BiayaEntity>>

  @Query("SELECT * FROM Biaya WHERE  isDeleted = 0")
  suspend fun selectAllList(): List<BiayaEntity>

  // Exact code match first, then code prefix, then name substring
  @Query("SELECT * FROM Biaya WHERE  isDeleted = 0 AND (LOWER(kode) = LOWER(:search) OR LOWER(kode) LIKE LOWER(:search || '%') OR LOWER(nama) LIKE LOWER('%' || :search || '%')) ORDER BY CASE WHEN LOWER(kode) = LOWER(:search) THEN 0 WHEN LOWER(kode) LIKE LOWER(:search || '%') THEN 1 WHEN LOWER(nama) LIKE LOWER('%' || :search || '%') THEN 2 ELSE 3 END, nama ASC")
  suspend fun selectFiltered(search: String): List<BiayaEntity>

  /**
   * This ignores isDeleted, so soft-deleted rows are returned too. It returns null when no row has
   * that id.
   */
  @Query("SELECT * FROM Biaya WHERE id = :id")
  suspend fun selectById(id: String): BiayaEntity?

  @Query("SELECT * FROM Biaya WHERE isSynced = 0")
  suspend fun selectUnsynced(): List<BiayaEntity>

  @Query("UPDATE Biaya SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
  suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

  /**
   * MAX yields NULL on an empty table, hence Long?. Deleted rows also count.
   */
  @Query("SELECT MAX(rowVersion) FROM Biaya")
  suspend fun getMaxRowVersion(): Long?

  @Query("SELECT * FROM Biaya WHERE rowVersion > :version")
  suspend fun selectAfter(version: Long): List<BiayaEntity>

  @Query("DELETE FROM Biaya")
  suspend fun deleteAll()
}

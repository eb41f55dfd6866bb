/*
 * Declares reads, writes, deletes and sync for the four chart-of-accounts levels: category, group,
 * header and account. The first three levels are keyed by an Int id, and accounts by their
 * kodeAkun string. Whole-table reads return Flows, while filtered reads and writes are one-shot
 * suspend calls. downloadAll, downloadDelta and uploadUnsynced move rows between a local store and
 * a server.
 */
package snr.keikopos.shared.repository

import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity

/**
 * Chart of accounts: AkunCategory, AkunGroup, AkunHeader and Akun.
 */
interface CoARepository {

    // --- AkunCategory ---
    fun getAllCategories(): Flow<List<AkunCategoryEntity>>
    suspend fun saveCategory(entity: AkunCategoryEntity)
    suspend fun deleteCategory(id: Int)

    // --- AkunGroup ---
    fun getAllGroups(): Flow<List<AkunGroupEntity>>
    /**
     * Returns the groups whose parent is the given category; getHeadersByGroupId repeats this link
     * one level down.
     */
    suspend fun getGroupsByCategoryId(categoryId: Int): List<AkunGroupEntity>
    suspend fun saveGroup(entity: AkunGroupEntity)
    suspend fun deleteGroup(id: Int)

    // --- AkunHeader ---
    fun getAllHeaders(): Flow<List<AkunHeaderEntity>>
    suspend fun getHeadersByGroupId(groupId: Int): List<AkunHeaderEntity>
    suspend fun saveHeader(entity: AkunHeaderEntity)
    suspend fun deleteHeader(id: Int)

    // --- Akun ---
    fun getAllAkun(): Flow<List<AkunEntity>>
    /**
     * Null when the code is unknown. ChartOfAccountsTest shows that the local store still returns
     * a deleted account with isDeleted 1, while the server side returns null after deleteAkun.
     */
    suspend fun getAkunById(kodeAkun: String): AkunEntity?
    suspend fun getAkunPaged(search: String, limit: Int, offset: Int): List<AkunEntity>
    suspend fun saveAkun(entity: AkunEntity)
    suspend fun saveAkunBatch(list: List<AkunEntity>)
    /**
     * In the local store the account keeps its row with isDeleted set, and getAllAkun then leaves
     * it out.
     */
    suspend fun deleteAkun(kodeAkun: String)

    // --- Sync ---
    suspend fun downloadAll()
    /**
     * Fetches only what changed since the last download; the per-level calls below return those
     * rows.
     */
    suspend fun downloadDelta()
    suspend fun uploadUnsynced()

    // --- Delta: rows with rowVersion above lastVersion ---
    suspend fun downloadCategoryDelta(lastVersion: Long): List<AkunCategoryEntity>
    suspend fun downloadGroupDelta(lastVersion: Long): List<AkunGroupEntity>
    suspend fun downloadHeaderDelta(lastVersion: Long): List<AkunHeaderEntity>
    suspend fun downloadAkunDelta(lastVersion: Long): List<AkunEntity>
}

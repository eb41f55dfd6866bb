/*
 * Serves four local tables (categories, groups, headers and akun) straight from their DAOs for
 * reads and saves. Deletes keep the row and only set isDeleted to 1. With a remote CoARepository,
 * downloadAll replaces each local table with the remote rows, and downloadDelta fetches only rows
 * above the local highest row version. Both sync methods return at once when there is no remote.
 * The per-type delta methods forward to the remote, and uploadUnsynced does nothing.
 */
package snr.keikopos.shared.repository

import kotlinx.coroutines.flow.first
import snr.keikopos.db.dao.AkunCategoryDao
import snr.keikopos.db.dao.AkunDao
import snr.keikopos.db.dao.AkunGroupDao
import snr.keikopos.db.dao.AkunHeaderDao
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity

/**
 * Repository implementation backed by the local DAOs.
 * Syncs with the remote source when remoteSource is provided.
 */
class LocalCoARepository(
    private val akunCategoryDao: AkunCategoryDao,
    private val akunGroupDao: AkunGroupDao,
    private val akunHeaderDao: AkunHeaderDao,
    private val akunDao: AkunDao,
    private val remoteSource: CoARepository? = null,
) : CoARepository {

    // --- AkunCategory ---
    override fun getAllCategories() = akunCategoryDao.selectAll()
    override suspend fun saveCategory(entity: AkunCategoryEntity) = akunCategoryDao.upsert(entity)
    /**
     * An id with no row is ignored. An existing row is written back through upsert with isDeleted
     * = 1 and its other fields unchanged. Groups and headers are deleted the same way.
     */
    override suspend fun deleteCategory(id: Int) { akunCategoryDao.selectById(id)?.let { akunCategoryDao.upsert(it.copy(isDeleted = 1)) } }

    // --- AkunGroup ---
    override fun getAllGroups() = akunGroupDao.selectAll()
    override suspend fun getGroupsByCategoryId(categoryId: Int) = akunGroupDao.selectByCategoryId(categoryId)
    override suspend fun saveGroup(entity: AkunGroupEntity) = akunGroupDao.upsert(entity)
    override suspend fun deleteGroup(id: Int) { akunGroupDao.selectById(id)?.let { akunGroupDao.upsert(it.copy(isDeleted = 1)) } }

    // --- AkunHeader ---
    override fun getAllHeaders() = akunHeaderDao.selectAll()
    override suspend fun getHeadersByGroupId(groupId: Int) = akunHeaderDao.selectByGroupId(groupId)
    override suspend fun saveHeader(entity: AkunHeaderEntity) = akunHeaderDao.upsert(entity)
    override suspend fun deleteHeader(id: Int) { akunHeaderDao.selectById(id)?.let { akunHeaderDao.upsert(it.copy(isDeleted = 1)) } }

    // --- Akun ---
    override fun getAllAkun() = akunDao.selectAll()
    override suspend fun getAkunById(kodeAkun: String) = akunDao.selectById(kodeAkun)
    /**
     * A blank search such as "" or "   " uses the unfiltered page query, and any other text uses
     * the filtered one. Limit and offset are widened to Long for the DAO, so limit 20 with offset
     * 40 skips 40 rows and returns up to 20.
     */
    override suspend fun getAkunPaged(search: String, limit: Int, offset: Int) =
        if (search.isBlank()) akunDao.selectPaged(limit.toLong(), offset.toLong())
        else akunDao.selectFilteredPaged(search, limit.toLong(), offset.toLong())
    override suspend fun saveAkun(entity: AkunEntity) = akunDao.upsert(entity)
    /**
     * Rows are upserted one at a time in list order, and an empty list writes nothing.
     */
    override suspend fun saveAkunBatch(list: List<AkunEntity>) {
        list.forEach { akunDao.upsert(it) }
    }
    override suspend fun deleteAkun(kodeAkun: String) {
        val existing = akunDao.selectById(kodeAkun)
        if (existing != null) {
            // Soft delete: keep the row, only flag it as deleted
            akunDao.upsert(existing.copy(isDeleted = 1))
        }
    }

    // --- Sync: Download All ---
    override suspend fun downloadAll() {
        // With no remote there is nothing to fetch, so no table is touched.
        val remote = remoteSource ?: return
        // Each table has its own try block, so a failure fetching or writing one table is printed
        // and the next table still runs. first() takes only the first list the remote flow emits.
        try {
            val categories = remote.getAllCategories().first()
            // An empty remote list is skipped, so an empty answer never wipes local data.
            // Otherwise the table is cleared before the refill, which drops local rows the remote
            // lacks.
            if (categories.isNotEmpty()) {
                akunCategoryDao.deleteAll()
                akunCategoryDao.upsertBatch(categories)
            }
        } catch (e: Exception) { println("[CoA] Download categories failed: ${e.message}") }

        try {
            val groups = remote.getAllGroups().first()
            if (groups.isNotEmpty()) {
                akunGroupDao.deleteAll()
                akunGroupDao.upsertBatch(groups)
            }
        } catch (e: Exception) { println("[CoA] Download groups failed: ${e.message}") }

        try {
            val headers = remote.getAllHeaders().first()
            if (headers.isNotEmpty()) {
                akunHeaderDao.deleteAll()
                akunHeaderDao.upsertBatch(headers)
            }
        } catch (e: Exception) { println("[CoA] Download headers failed: ${e.message}") }

        try {
            val akunList = remote.getAllAkun().first()
            if (akunList.isNotEmpty()) {
                akunDao.deleteAll()
                akunDao.upsertBatch(akunList)
            }
        } catch (e: Exception) { println("[CoA] Download akun failed: ${e.message}") }
    }

    // --- Sync: Download Delta ---
    override suspend fun downloadDelta() {
        val remote = remoteSource ?: return
        try {
            // The local highest row version is the cursor. An empty table gives null, which
            // becomes 0 and asks for every row, while a local maximum of 57 asks only for rows
            // past version 57. Rows are upserted over the existing ones and nothing is cleared.
            val cats = remote.downloadCategoryDelta(akunCategoryDao.getMaxRowVersion() ?: 0L)
            cats.forEach { akunCategoryDao.upsert(it) }
            // The tracker is told only when rows arrived, under the table's name with the row
            // count.
            if (cats.isNotEmpty()) SyncTracker.addRetrieved("AkunCategory", cats.size)
        } catch (e: Exception) { println("[CoA] Delta categories failed: ${e.message}") }

        try {
            val grps = remote.downloadGroupDelta(akunGroupDao.getMaxRowVersion() ?: 0L)
            grps.forEach { akunGroupDao.upsert(it) }
            if (grps.isNotEmpty()) SyncTracker.addRetrieved("AkunGroup", grps.size)
        } catch (e: Exception) { println("[CoA] Delta groups failed: ${e.message}") }

        try {
            val hdrs = remote.downloadHeaderDelta(akunHeaderDao.getMaxRowVersion() ?: 0L)
            hdrs.forEach { akunHeaderDao.upsert(it) }
            if (hdrs.isNotEmpty()) SyncTracker.addRetrieved("AkunHeader", hdrs.size)
        } catch (e: Exception) { println("[CoA] Delta headers failed: ${e.message}") }

        try {
            // Akun entries use the same cursor and upsert pattern as the other three tables.
            val akuns = remote.downloadAkunDelta(akunDao.getMaxRowVersion() ?: 0L)
            akuns.forEach { akunDao.upsert(it) }
            if (akuns.isNotEmpty()) SyncTracker.addRetrieved("Akun", akuns.size)
        } catch (e: Exception) { println("[CoA] Delta akun failed: ${e.message}") }
    }

    // --- Sync: Upload Unsynced ---
    // CoA data is not uploaded.
    override suspend fun uploadUnsynced() {
    }

    // --- Delta ---
    override suspend fun downloadCategoryDelta(lastVersion: Long): List<AkunCategoryEntity> =
        remoteSource?.downloadCategoryDelta(lastVersion) ?: emptyList()

    /**
     * Without a remote, these delta methods return an empty list instead of failing.
     */
    override suspend fun downloadGroupDelta(lastVersion: Long): List<AkunGroupEntity> =
        remoteSource?.downloadGroupDelta(lastVersion) ?: emptyList()

    override suspend fun downloadHeaderDelta(lastVersion: Long): List<AkunHeaderEntity> =
        remoteSource?.downloadHeaderDelta(lastVersion) ?: emptyList()

    override suspend fun downloadAkunDelta(lastVersion: Long): List<AkunEntity> =
        remoteSource?.downloadAkunDelta(lastVersion) ?: emptyList()
}

package snr.keikopos.coa

import io.ktor.client.HttpClient
import io.ktor.client.engine.java.Java
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity
import snr.keikopos.db.seeder.CoASeeder
import snr.keikopos.openStore
import snr.keikopos.rows
import snr.keikopos.shared.repository.CoARepository
import snr.keikopos.shared.repository.LocalCoARepository
import snr.keikopos.shared.repository.RemoteCoARepository
import snr.keikopos.shared.repository.SyncTracker
import snr.keikopos.stubs.CoaServer
import java.net.ServerSocket
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class ChartOfAccountsTest {

    private fun local(db: KeikoDatabase, remote: CoARepository? = null) =
        LocalCoARepository(db.akunCategoryDao(), db.akunGroupDao(), db.akunHeaderDao(), db.akunDao(), remote)

    private fun remote(port: Int) = RemoteCoARepository(
        HttpClient(Java) { install(ContentNegotiation) { json() } }, "http://127.0.0.1:$port"
    )

    /**
     * Every test account shares the remaining fields, so only code and name differ.
     */
    private fun akun(kode: String, nama: String) = AkunEntity(kode, 111101, nama, "Debet", 0.0, 1, 0)

    private suspend fun counts(db: KeikoDatabase) = db.rows(
        "SELECT (SELECT COUNT(*) FROM AkunCategory), (SELECT COUNT(*) FROM AkunGroup), (SELECT COUNT(*) FROM AkunHeader), (SELECT COUNT(*) FROM Akun)"
    ).single()

    private suspend fun codes(repo: CoARepository) = repo.getAllAkun().first().map { it.kodeAkun }

    @Test
    fun seedWritesEveryLevelAndASecondRunAddsNoRow() = runBlocking {
        val db = openStore()
        CoASeeder.seed(db)
        // Seeding gives 4 categories, 12 groups, 30 headers and 71 accounts.
        assertEquals(listOf("4", "12", "30", "71"), counts(db))
        assertEquals("Selisih Produksi", db.akunDao().selectById("5511011009")?.nama)
        // A second seed leaves the same counts, so seeding adds no duplicate rows.
        CoASeeder.seed(db)
        assertEquals(listOf("4", "12", "30", "71"), counts(db))
        db.close()
    }

    @Test
    fun accountsArePagedSearchedAndDeletedAndDeletesTouchOnlyTheGivenId() = runBlocking {
        val db = openStore()
        val repo = local(db)
        repo.saveAkunBatch(listOf(akun("1001", "Kas"), akun("1002", "Bank"), akun("2001", "Hutang")))
        repo.saveAkun(akun("2002", "Modal"))
        // The code-ordered list is 1001, 1002, 2001, 2002, and a one-space search matches all of
        // it. Limit 2 with offset 1 therefore yields 1002 and 2001.
        assertEquals(listOf("1002", "2001"), repo.getAkunPaged(" ", 2, 1).map { it.kodeAkun })
        assertEquals(listOf("1002"), repo.getAkunPaged("ban", 10, 0).map { it.kodeAkun })
        assertEquals(listOf("2001", "2002"), repo.getAkunPaged("200", 10, 0).map { it.kodeAkun })
        repo.deleteAkun("1001")
        // The delete is soft: the row still loads with isDeleted 1, but getAllAkun no longer lists
        // it.
        assertEquals(1, repo.getAkunById("1001")?.isDeleted)
        assertEquals(listOf("1002", "2001", "2002"), codes(repo))

        // Ids 1 and 2 exist at each level. The deletes hit id 1, 1 and 2, and each level must mark
        // only that id. Unlike getAllAkun, these get-all Flows still list the deleted rows.
        listOf(1, 2).forEach {
            repo.saveCategory(AkunCategoryEntity(it, "C$it"))
            repo.saveGroup(AkunGroupEntity(it, 1, "G$it"))
            repo.saveHeader(AkunHeaderEntity(it, 1, "H$it"))
        }
        repo.deleteCategory(1)
        repo.deleteGroup(1)
        repo.deleteHeader(2)
        assertEquals(listOf(1 to 1, 2 to 0), repo.getAllCategories().first().map { it.id to it.isDeleted })
        assertEquals(listOf(1 to 1, 2 to 0), repo.getAllGroups().first().map { it.id to it.isDeleted })
        assertEquals(listOf(1 to 0, 2 to 1), repo.getAllHeaders().first().map { it.id to it.isDeleted })
        db.close()
    }

    @Test
    fun downloadAllTakesTheServerRowsAndDeltaOnlyTheNewOne() = runBlocking {
        val server = CoaServer(0)
        val remote = remote(server.port)
        // These writes go straight to the stub server. Account 1003 is deleted there and then
        // reads back as null.
        remote.saveAkunBatch(listOf(akun("1001", "Kas"), akun("1002", "Bank")))
        remote.saveAkun(akun("1003", "BCA"))
        remote.saveCategory(AkunCategoryEntity(1, "AKTIVA"))
        remote.saveGroup(AkunGroupEntity(11, 1, "AKTIVA LANCAR"))
        remote.saveHeader(AkunHeaderEntity(111, 11, "KAS"))
        remote.deleteAkun("1003")
        assertNull(remote.getAkunById("1003"))
        val db = openStore()
        val repo = local(db, remote)
        // Account 9001 exists only locally. After downloadAll, the live accounts are exactly the
        // server's 1001 and 1002: 9001 is gone, and the deleted 1003 does not arrive.
        repo.saveAkun(akun("9001", "Lokal"))
        repo.downloadAll()
        assertEquals(listOf("1001", "1002"), codes(repo))
        assertEquals(listOf("AKTIVA"), repo.getAllCategories().first().map { it.nama })
        assertEquals(listOf("AKTIVA LANCAR" to "KAS"), repo.getAllGroups().first().map { it.nama } zip repo.getAllHeaders().first().map { it.nama })

        remote.saveAkun(akun("1004", "BRI"))
        // SyncTracker keeps a process-wide running count, so the test snapshots the counts first
        // and compares the differences.
        val tables = listOf("Akun", "AkunCategory", "AkunGroup", "AkunHeader")
        val before = tables.map { SyncTracker.retrieved(it) }
        repo.downloadDelta()
        // Only 1004, saved after downloadAll, is retrieved: one account row and nothing for the
        // other three tables.
        assertEquals(listOf(1, 0, 0, 0), tables.mapIndexed { i, t -> SyncTracker.retrieved(t) - before[i] })
        assertEquals(listOf("1001", "1002", "1004"), codes(repo))
        server.stop()
        db.close()
    }

    @Test
    fun withNothingListeningSyncLeavesTheLocalTables() = runBlocking {
        val db = openStore()
        CoASeeder.seed(db)
        // Binding port 0 and then closing the socket yields a port with nothing listening. Both
        // syncs return without throwing and leave the seeded counts untouched.
        val repo = local(db, remote(ServerSocket(0).use { it.localPort }))
        repo.downloadAll()
        repo.downloadDelta()
        assertEquals(listOf("4", "12", "30", "71"), counts(db))
        db.close()
    }
}

/*
 * Tests the item DAO: ranked search with count and paging, stock lookup by code and place, and the
 * sync bookkeeping. The stock test writes Stock and BarangVarian rows through a raw connection
 * between two openings of the same file.
 */
package snr.keikopos.dao

import kotlinx.coroutines.runBlocking
import snr.keikopos.barang
import snr.keikopos.exec
import snr.keikopos.openStore
import snr.keikopos.tempPath
import snr.keikopos.withRawFile
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class BarangDaoTest {

    @Test
    fun searchRanksExactCodeThenPrefixThenNameAndCountsAndPages() = runBlocking {
        val db = openStore()
        val dao = db.barangDao()
        dao.upsert(listOf(barang("ZAB", nama = "Aaa"), barang("X1", nama = "Tab set"), barang("ABC", nama = "Alpha"),
            barang("AB", nama = "Zeta"), barang("Y2", nama = "Other")))
        // The upsert reuses Y2's id, so it replaces the name with Bolt rather than adding a row;
        // the total stays five.
        dao.upsert(barang("Y2", nama = "Bolt"))
        // For "ab" the order is the exact code AB, then the prefix ABC, then X1 (name "Tab set")
        // and ZAB (code containing "ab").
        assertEquals(listOf("AB", "ABC", "X1", "ZAB"), dao.selectFilteredPaged("ab", 10, 0).map { it.kode })
        assertEquals(4L, dao.selectFilteredCount("ab"))
        // Offset 2 skips AB and ABC.
        assertEquals(listOf("X1", "ZAB"), dao.selectFilteredPaged("ab", 2, 2).map { it.kode })
        // Unfiltered paging follows the name: Aaa(ZAB), Alpha(ABC), Bolt(Y2), Tab set(X1),
        // Zeta(AB). Offset 1 with limit 2 gives ABC and Y2.
        assertEquals(listOf("ABC", "Y2"), dao.selectPaged(2, 1).map { it.kode })
        assertEquals(5L, dao.countAll())
        db.close()
    }

    @Test
    fun itemByCodeAndPlaceTakesStockOrItsLiveVariantsSum() = runBlocking {
        val path = tempPath()
        openStore(path).apply { barangDao().upsert(listOf(barang("P1"), barang("V1"))); close() }
        withRawFile(path) { c ->
            for (kode in listOf("P1", "V1"))
                // Both items get a Stock row of 10 at location GD.
                c.exec("INSERT INTO Stock (id, kode, lokasi, stok, hpp, rowVersion, produksi) VALUES (?, ?, 'GD', 10.0, 900.0, 0, 0.0)", "S$kode", kode)
            for ((id, stok, deleted) in listOf(Triple("BV1", 3.0, 0), Triple("BV2", 4.0, 0), Triple("BV3", 50.0, 1)))
                c.exec("INSERT INTO BarangVarian (id, kodeBarang, stok, hpp, rowVersion, isDeleted, isSynced) VALUES (?, 'V1', ?, 1.0, 0, ?, 0)", id, stok, deleted)
        }
        val db = openStore(path)
        val dao = db.barangDao()
        assertEquals(10.0, dao.selectByKodeAndLokasi("P1", "GD")?.stok)
        // V1 has variants, so its stock is the live variants' 3 + 4 = 7, not the Stock row's 10.
        // The deleted variant's 50 is ignored.
        assertEquals(7.0, dao.selectByKodeAndLokasi("V1", "GD")?.stok)
        // With no Stock row at TK the result is null.
        assertNull(dao.selectByKodeAndLokasi("P1", "TK"))
        db.close()
    }

    @Test
    fun unsyncedRowsSyncStatusAndDeltaByRowVersion() = runBlocking {
        val db = openStore()
        val dao = db.barangDao()
        assertNull(dao.getMaxRowVersion())
        // A is already synced, so only B and C start unsynced.
        dao.upsert(listOf(barang("A").copy(rowVersion = 1, isSynced = 1), barang("B").copy(rowVersion = 2), barang("C").copy(rowVersion = 3)))
        assertEquals(listOf("B", "C"), dao.selectUnsynced().map { it.kode })
        // Keyed by id rather than code; this also stores the server id.
        dao.updateSyncStatus("ID-B", 1, "SRV-B")
        assertEquals(listOf("C"), dao.selectUnsynced().map { it.kode })
        assertEquals("SRV-B", dao.selectById("ID-B")?.serverId)
        // The result is strictly above version 1: B (2) and C (3).
        assertEquals(listOf("B", "C"), dao.selectAfter(1).map { it.kode }.sorted())
        assertEquals(3L, dao.getMaxRowVersion())
        db.close()
    }
}

/*
 * Covers the smaller master tables (costs, EDC, company, access levels and discount overrides),
 * each on a fresh store. Deleted rows drop out of the list and lookup queries, but still count for
 * the unsynced and delta reads.
 */
package snr.keikopos.dao

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import snr.keikopos.data.HakAksesKeys
import snr.keikopos.db.entities.BiayaEntity
import snr.keikopos.db.entities.DiskonOverrideEntity
import snr.keikopos.db.entities.EDCEntity
import snr.keikopos.db.entities.HakAksesEntity
import snr.keikopos.db.entities.PerusahaanEntity
import snr.keikopos.openStore
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class MastersTest {

    @Test
    fun biayaSearchRanksExactCodeThenPrefixThenName() = runBlocking {
        val dao = openStore().biayaDao()
        listOf(BiayaEntity("1", "B10", "Air"), BiayaEntity("2", "ZZ", "Sewa b1 gudang"), BiayaEntity("3", "B1", "Listrik"),
            BiayaEntity("4", "B1X", "Lama", isDeleted = 1), BiayaEntity("5", "C2", "Gaji")).forEach { dao.upsert(it) }
        // For "b1" the order is the exact code B1, then the prefix B10, then ZZ by its name. The
        // deleted B1X is left out.
        assertEquals(listOf("B1", "B10", "ZZ"), dao.selectFiltered("b1").map { it.kode })
    }

    @Test
    fun edcListsLiveRowsAndSyncs() = runBlocking {
        val dao = openStore().edcDao()
        dao.upsert(EDCEntity("E1", rowVersion = 3))
        dao.upsert(EDCEntity("E2", rowVersion = 5, isDeleted = 1))
        assertEquals(listOf("E1"), dao.selectAll().first().map { it.id })
        dao.updateSyncStatus("E1", 1, "S1")
        // E2 is deleted yet still unsynced and above version 3, so deletions still reach sync.
        assertEquals(listOf("E2"), dao.selectUnsynced().map { it.id })
        assertEquals("S1", dao.selectById("E1")?.serverId)
        assertEquals(5L, dao.getMaxRowVersion())
        assertEquals(listOf("E2"), dao.selectAfter(3).map { it.id })
    }

    @Test
    fun perusahaanIsReadBackAndNullWhenEmpty() = runBlocking {
        val dao = openStore().perusahaanDao()
        // Before any upsert the company lookup returns null.
        assertNull(dao.getPerusahaan())
        dao.upsert(PerusahaanEntity("P1", 0.01, "MANUFAKTUR"))
        assertEquals(PerusahaanEntity("P1", 0.01, "MANUFAKTUR"), dao.getPerusahaan())
    }

    @Test
    fun hakAksesByLevelSkipsDeletedLevelsAndKeysAre69() = runBlocking {
        val dao = openStore().hakAksesDao()
        val keys = HakAksesKeys.getAllKeys()
        assertEquals(69, keys.size)
        // The size and the set size are both 69, so no key repeats.
        assertEquals(69, keys.toSet().size)
        dao.upsert(HakAksesEntity("H1", "Admin", "[]"))
        dao.upsert(HakAksesEntity("H2", "Kasir", "[]", isDeleted = 1))
        assertEquals("H1", dao.getHakAksesByLevel("Admin")?.id)
        // A deleted level reads as null.
        assertNull(dao.getHakAksesByLevel("Kasir"))
    }

    @Test
    fun diskonOverridesByPeriodAndRecent() = runBlocking {
        val dao = openStore().diskonOverrideDao()
        fun row(id: String, at: String, deleted: Int = 0) = DiskonOverrideEntity(id, "TRX$id", "A1", null, "kasir",
            10000.0, 9000.0, 0.0, 0.0, 1000.0, "teman", at, isDeleted = deleted)
        dao.upsert(row("1", "2024-01-01 08:00:00"))
        dao.upsert(row("2", "2024-01-02 08:00:00"))
        dao.upsert(row("3", "2024-01-02 09:00:00", deleted = 1))
        dao.upsert(row("4", "2024-01-03 08:00:00"))
        // The period includes both ends and runs newest first; the deleted row 3 is left out.
        assertEquals(listOf("2", "1"), dao.selectByPeriod("2024-01-01 00:00:00", "2024-01-02 23:59:59").map { it.id })
        assertEquals(listOf("4", "2", "1"), dao.selectRecent().map { it.id })
        for (i in 10..110) dao.upsert(row("$i", "2024-02-01 08:00:$i"))
        // The 101 extra rows bring the live rows to 104, and selectRecent returns at most 100 of
        // them.
        assertEquals(100, dao.selectRecent().size)
    }
}

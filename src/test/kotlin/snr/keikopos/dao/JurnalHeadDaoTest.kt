/*
 * Tests journal head queries: upsert, date-bounded search with paging and count, the highest
 * number under a prefix, auto journals in a range, and removal of auto journals with their details
 * by batch source date. head fixes the type, amount and source table, and varies only id, number,
 * date, auto flag, source, note and deletion.
 */
package snr.keikopos.dao

import kotlinx.coroutines.runBlocking
import snr.keikopos.db.entities.JurnalHeadEntity
import snr.keikopos.exec
import snr.keikopos.openStore
import snr.keikopos.rows
import snr.keikopos.tempPath
import snr.keikopos.withRawFile
import kotlin.test.Test
import kotlin.test.assertEquals

class JurnalHeadDaoTest {

    private fun head(id: String, noTrx: String, tanggal: String, auto: Int = 0, source: String = "", ket: String = "Jurnal", deleted: Int = 0) =
        JurnalHeadEntity(id, noTrx, tanggal, "JU", 1000.0, ket, "JualHead", source, 1, auto, "kasir", isDeleted = deleted)

    @Test
    fun headsUpsertSearchByDatesCountMaxNumberAndAutoRange() = runBlocking {
        val db = openStore()
        val dao = db.jurnalHeadDao()
        dao.upsertHeads(listOf(head("J1", "JU-001", "2024-01-10 09:00:00", ket = "Sewa"),
            head("J2", "JU-002", "2024-01-20 10:00:00", auto = 1, source = "BATCH_2024-01-20"),
            head("J3", "JU-010", "2024-02-01 08:00:00", auto = 1), head("J4", "JU-003", "2024-01-15 08:00:00", deleted = 1)))
        // The upsert replaces J1's note with "Sewa toko", which the "toko" search then finds.
        dao.upsertHead(head("J1", "JU-001", "2024-01-10 09:00:00", ket = "Sewa toko"))
        val (from, to) = "2024-01-01 00:00:00" to "2024-01-31 23:59:59"
        // Within January the list runs newest first: J2 (the 20th) before J1 (the 10th). J3 is in
        // February and J4 is deleted.
        assertEquals(listOf("J2", "J1"), dao.selectPaged("", from, to, 10, 0).map { it.id })
        assertEquals(listOf("J1"), dao.selectPaged("", from, to, 1, 1).map { it.id })
        assertEquals(listOf("J1"), dao.selectPaged("toko", from, to, 10, 0).map { it.id })
        // The count uses the same filters, so it gives 2 and then 1 when searching for J2's
        // number.
        assertEquals(2, dao.countFiltered("", from, to))
        assertEquals(1, dao.countFiltered("JU-002", from, to))
        // The maximum spans all dates: JU-010 belongs to February's J3.
        assertEquals("JU-010", dao.getMaxNoTrxWithPrefix("JU-"))
        // J3 is also auto but lies outside the range, so only J2 returns.
        assertEquals(listOf("J2"), dao.selectAutoByDateRange(from, to).map { it.id })
        db.close()
    }

    @Test
    fun batchDetailsThenHeadsAreRemovedBySourceDate() = runBlocking {
        val path = tempPath()
        openStore(path).apply {
            jurnalHeadDao().upsertHeads(listOf(head("B1", "JU-1", "2024-01-20", 1, "BATCH_2024-01-20"),
                head("B2", "JU-2", "2024-01-21", 1, "BATCH_2024-01-21"), head("M1", "JU-3", "2024-01-20", 0, "BATCH_2024-01-20")))
            close()
        }
        withRawFile(path) { c ->
            for ((id, headId) in listOf("D1" to "B1", "D2" to "B1", "D3" to "B2", "D4" to "M1"))
                // The details are inserted raw, each pointing at its head through headId.
                c.exec("INSERT INTO JurnalDetail (id, headId, idx, kodeAkun, namaAkun, debet, kredit, keterangan, rowVersion, isDeleted, isSynced) VALUES (?, ?, 0, '1-1000', 'Kas', 1.0, 0.0, '', 0, 0, 0)", id, headId)
        }
        val db = openStore(path)
        // After both calls only B1 and its details D1 and D2 are gone. B2 has a different source
        // date, and M1 shares the date but is not auto.
        db.jurnalHeadDao().deleteAutoDetailsBySourceDate("2024-01-20")
        db.jurnalHeadDao().deleteAutoBySourceDate("2024-01-20")
        assertEquals(listOf("B2", "M1"), db.rows("SELECT id FROM JurnalHead ORDER BY id").map { it[0] })
        assertEquals(listOf("D3", "D4"), db.rows("SELECT id FROM JurnalDetail ORDER BY id").map { it[0] })
        db.close()
    }
}

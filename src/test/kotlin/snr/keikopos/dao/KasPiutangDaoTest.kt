/*
 * Runs one shared set of four rows through the cash-out, cash-in and receivables DAOs. Rows 1 and
 * 2 and the deleted row 4 fall in March, and row 3 in April, so March queries should see only rows
 * 1 and 2. Versions 0, 2, 3 and 4 drive the delta checks.
 */
package snr.keikopos.dao

import kotlinx.coroutines.runBlocking
import snr.keikopos.db.entities.KasKeluarEntity
import snr.keikopos.db.entities.KasMasukEntity
import snr.keikopos.db.entities.PiutangEntity
import snr.keikopos.openStore
import kotlin.test.Test
import kotlin.test.assertEquals

class KasPiutangDaoTest {

    private data class Row(val id: String, val no: String, val tgl: String, val ket: String, val ver: Long, val del: Int)
    private val rows = listOf(Row("1", "001", "2024-03-01 08:00:00", "Bensin", 0, 0), Row("2", "002", "2024-03-05 10:00:00", "Parkir", 2, 0),
        Row("3", "010", "2024-04-01 10:00:00", "Bensin", 3, 0), Row("4", "003", "2024-03-06 10:00:00", "Bensin", 4, 1))
    private val from = "2024-03-01"
    /**
     * The upper bound ends at the last second of March 31, so a timestamp late on that day still
     * counts.
     */
    private val to = "2024-03-31 23:59:59"

    @Test
    fun cashOutAndCashInSearchWithinDatesCountMaxNumberAndDelta() = runBlocking {
        val db = openStore()
        val out = db.kasKeluarDao()
        val inn = db.kasMasukDao()
        for ((id, no, tgl, ket, ver, del) in rows) {
            out.upsert(KasKeluarEntity("K$id", "KK-$no", tgl, "6-1000", 10.0, ket, "kasir", "TK", ver, del))
            inn.upsert(KasMasukEntity("M$id", "KM-$no", tgl, "4-1000", 10.0, ket, "kasir", "TK", ver, del))
        }
        // Newest first: K2 (March 5) before K1.
        assertEquals(listOf("K2", "K1"), out.selectPaged("", from, to, 10, 0).map { it.id })
        assertEquals(listOf("M1"), inn.selectPaged("", from, to, 1, 1).map { it.id })
        // Lowercase "bensin" matches Bensin. K3 falls in April and K4 is deleted.
        assertEquals(listOf("K1"), out.selectPaged("bensin", from, to, 10, 0).map { it.id })
        assertEquals(listOf("M2"), inn.selectPaged("KM-002", from, to, 10, 0).map { it.id })
        assertEquals(2, out.countFiltered("", from, to))
        assertEquals(1, inn.countFiltered("bensin", from, to))
        // KK-010 comes from April, so the maximum spans all dates.
        assertEquals("KK-010", out.getMaxNoTrxWithPrefix("KK-"))
        assertEquals("KM-010", inn.getMaxNoTrxWithPrefix("KM-"))
        // With 0, every live row returns, including version 0. With 2, only version 3 returns. The
        // deleted row 4 is left out in both.
        assertEquals(listOf("K1", "K2", "K3"), out.selectAfterWithCutoff(0, 0).map { it.id })
        assertEquals(listOf("M3"), inn.selectAfterWithCutoff(2, 0).map { it.id })
        db.close()
    }

    @Test
    fun receivablesSearchByNumberOrCustomerCountMaxNumberAndDelta() = runBlocking {
        val db = openStore()
        val dao = db.piutangDao()
        for ((id, no, tgl, _, ver) in rows.take(3))
            // Row 2's customer is Sari and the others are Budi; only the first three rows are
            // used.
            dao.upsert(PiutangEntity("P$id", "PT-$no", tgl, if (id == "2") "Sari" else "Budi", 5.0, 5.0, 0.0, "kasir", ver, bank = null))
        assertEquals(listOf("P1"), dao.selectPaged("budi", from, to, 10, 0).map { it.id })
        // Null dates drop both bounds, so April's P3 joins, ahead of P1.
        assertEquals(listOf("P3", "P1"), dao.selectPaged("budi", null, null, 10, 0).map { it.id })
        // A lower bound alone is allowed, and the number search finds P2.
        assertEquals(listOf("P2"), dao.selectPaged("PT-002", from, null, 10, 0).map { it.id })
        assertEquals(2L, dao.countFiltered("", from, to))
        assertEquals("PT-010", dao.getMaxNoTrxWithPrefix("PT-"))
        assertEquals(listOf("P1", "P2", "P3"), dao.selectAfterWithCutoff(0, 0).map { it.id })
        assertEquals(listOf("P3"), dao.selectAfterWithCutoff(2, 0).map { it.id })
        db.close()
    }
}

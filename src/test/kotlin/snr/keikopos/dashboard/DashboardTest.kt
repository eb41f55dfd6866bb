/*
 * Seeds a store with sales, returns, expenses, payments, stock and balances, then checks
 * LocalDashboardRepository's totals, stock list and stock alerts against hand-worked numbers.
 * Tables whose DAO cannot write are filled with plain SQL through a raw handle on the same file.
 * Everything else goes through the DAOs after the store exists. The rows are chosen in pairs that
 * straddle each filter, such as period edges, deleted flags, place and alert level, so that a
 * wrongly included row changes a total.
 */
package snr.keikopos.dashboard

import kotlinx.coroutines.runBlocking
import snr.keikopos.barang
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.BeliDetailEntity
import snr.keikopos.db.entities.BeliHeadEntity
import snr.keikopos.db.entities.KasKeluarEntity
import snr.keikopos.db.entities.KasMasukEntity
import snr.keikopos.db.entities.PiutangEntity
import snr.keikopos.exec
import snr.keikopos.models.DashboardModel
import snr.keikopos.openStore
import snr.keikopos.rows
import snr.keikopos.shared.repository.LocalDashboardRepository
import snr.keikopos.tempPath
import snr.keikopos.withRawFile
import kotlin.test.Test
import kotlin.test.assertEquals

class DashboardTest {

    /**
     * Pairs the SQL with its arguments. store spreads them into exec later, in the order given.
     */
    private fun row(sql: String, vararg args: Any?) = sql to args

    /** A new store with [sql] rows written as plain SQL, for tables whose DAO has no writing member. */
    private suspend fun store(vararg sql: Pair<String, Array<out Any?>>): KeikoDatabase {
        val path = tempPath()
        val db = openStore(path).apply { rows("PRAGMA user_version") } // opens and creates the file
        // The raw writes go into the file the open store has already created, so its tables exist.
        // Rows are inserted in argument order.
        withRawFile(path) { c -> sql.forEach { (s, args) -> c.exec(s, *args) } }
        return db
    }

    /**
     * The id is "S-" plus the code. rowVersion and produksi are fixed at 0.
     */
    private fun stock(kode: String, lokasi: String, stok: Double) =
        row("INSERT INTO Stock (id, kode, lokasi, stok, rowVersion, produksi) VALUES (?, ?, ?, ?, 0, 0)",
            "S-$kode", kode, lokasi, stok)

    /**
     * The id doubles as noTrx, and kartu is written to nonTunai. A null disc stores NULL in
     * discAkhir, which the totals treat as zero (J2 adds no discount).
     */
    private fun jual(id: String, tanggal: String, total: Double, disc: Double?, charge: Double, kartu: Double, sisa: Double, deleted: Int = 0) =
        row("INSERT INTO JualHead (id, noTrx, tanggal, total, discAkhir, charge, nonTunai, sisa, isDeleted) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            id, id, tanggal, total, disc, charge, kartu, sisa, deleted)

    /**
     * The line joins its head through noTrx = id, while its own id is "D-" plus that id.
     */
    private fun line(id: String, tanggal: String, qty: Double, hpp: Double, disc: Double, sub: Double, deleted: Int = 0) =
        row("INSERT INTO JualDetail (id, noTrx, tanggal, qty, hpp, subDiscount, subTotal, isDeleted) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            "D-$id", id, tanggal, qty, hpp, disc, sub, deleted)

    /**
     * The purchase is dated inside March. The fixed 5000.0 is the non-cash part, so totalBeli
     * comes out as tunai + 5000.
     */
    private fun head(total: Double, tunai: Double) = BeliHeadEntity("BH1", "PB1", "2024-03-05 10:00:00", null, "SUP1", "Supplier",
        total, 0.0, 0.0, tunai, 5000.0, null, 0.0, 0.0, 1, null, null, null, total, "kasir")

    /**
     * qty is subTotal / 1000 at a price of 1000, so qty × price equals subTotal.
     */
    private fun detail(idx: Int, subTotal: Double) = BeliDetailEntity("BD$idx", "PB1", idx, "2024-03-05 10:00:00", "B1", "Item B1",
        1000.0, 0.0, subTotal / 1000, "PCS", subTotal, 0.0, 0, null, null, "TK", null)

    @Test
    fun dashboardSumsOnlyThePeriodsRows() = runBlocking {
        val db = store(
            jual("J1", "2024-03-01 09:00:00", 90000.0, 10000.0, 0.0, 50000.0, 0.0),
            line("J1", "2024-03-01 09:00:00", 2.0, 30000.0, 10000.0, 90000.0),
            jual("J2", "2024-03-31 18:30:00", 40000.0, null, 2000.0, 0.0, 15000.0),
            line("J2", "2024-03-31 18:30:00", 4.0, 6000.0, 0.0, 40000.0),
            // J3, the day after the period, and the deleted J4 count nowhere.
            jual("J3", "2024-04-01 08:00:00", 999.0, 1.0, 1.0, 1.0, 1.0),
            line("J3", "2024-04-01 08:00:00", 1.0, 500.0, 1.0, 999.0),
            jual("J4", "2024-03-02 08:00:00", 777.0, 1.0, 1.0, 1.0, 1.0, deleted = 1),
            line("J4", "2024-03-02 08:00:00", 1.0, 500.0, 1.0, 777.0, deleted = 1),
            row("INSERT INTO BiayaOperasional (id, noTrx, tanggal, jumlah, isDeleted) VALUES (?, ?, ?, ?, 0)", "BO1", "BO1", "2024-03-15 10:00:00", 5000.0),
            row("INSERT INTO Hutang (id, noTrx, tanggal, bayar, isDeleted) VALUES (?, ?, ?, ?, 0)", "H1", "H1", "2024-03-12 10:00:00", 8000.0),
            // Deleted expense and payments count nowhere either.
            row("INSERT INTO BiayaOperasional (id, noTrx, tanggal, jumlah, isDeleted) VALUES (?, ?, ?, ?, 1)", "BO2", "BO2", "2024-03-15 10:00:00", 111.0),
            row("INSERT INTO Hutang (id, noTrx, tanggal, bayar, isDeleted) VALUES (?, ?, ?, ?, 1)", "H2", "H2", "2024-03-12 10:00:00", 222.0),
            row("INSERT INTO StockOpname (id, noTrx, tanggal, selisih, hpp) VALUES (?, ?, ?, ?, ?)", "SO1", "SO1", "2024-03-31 10:00:00", 2.0, 1500.0),
            row("INSERT INTO ReturJualHead (id, noTrx, tanggal, nominal, isDeleted) VALUES (?, ?, ?, ?, 0)", "RJ1", "RJ1", "2024-03-25 10:00:00", 9000.0),
            row("INSERT INTO ReturJualDetail (id, noTrx, subHpp) VALUES (?, ?, ?)", "RD1", "RJ1", 6000.0),
            row("INSERT INTO Customer (id, kode, nama, saldo, rowVersion, isDeleted, isSynced) VALUES (?, ?, ?, ?, 0, 0, 0)", "C1", "C1", "Cust", 12000.0),
            row("INSERT INTO Supplier (id, kode, saldo, rowVersion, isDeleted, isSynced) VALUES (?, ?, ?, 0, 0, 0)", "SUP1", "SUP1", 11000.0),
            stock("B1", "TK", 10.0),
        )
        db.piutangDao().upsert(PiutangEntity("P1", "P1", "2024-03-10 10:00:00", "Cust", 7000.0, 7000.0, 0.0, "kasir", bank = null))
        // P2 is deleted, so bayarKasPiutang stays 7000, not 7333.
        db.piutangDao().upsert(PiutangEntity("P2", "P2", "2024-03-10 10:00:00", "Cust", 333.0, 333.0, 0.0, "kasir", isDeleted = 1, bank = null))
        db.beliDao().upsertHead(head(25000.0, 20000.0))
        db.kasKeluarDao().upsert(KasKeluarEntity("KK1", "KK1", "2024-03-20 11:00:00", null, 4000.0, "out", "kasir", "TK"))
        db.kasMasukDao().upsert(KasMasukEntity("KM1", "KM1", "2024-03-21 11:00:00", null, 6000.0, "in", "kasir", "TK"))
        // B1's hpp of 1000 times its stock of 10 gives nilaiStok 10000.
        db.barangDao().upsert(barang("B1", hpp = 1000.0))

        // transactionCount counts only J1 and J2. totalKartu is J1's nonTunai, penjualanKredit is
        // J2's sisa, and totalPiutang and totalHutang are the customer and supplier saldo.
        val expected = DashboardModel(
            penjualanKotor = 130000.0, diskon = 10000.0, retur = 9000.0,
            subTotal = 138000.0, // (90000 + 10000 - 0) + (40000 + 0 - 2000)
            hppPenjualan = 84000.0, hppRetur = 6000.0, // 2 x 30000 + 4 x 6000
            labaKotorPenjualan = 46000.0, // 130000 - 84000
            biaya = 5000.0, opname = 3000.0, // 2 x 1500
            labaBersih = 35000.0, // 46000 - 5000 - 3000 - (9000 - 6000)
            bayarKasPiutang = 7000.0, bayarPiutang = 2000.0, totalKartu = 50000.0, penjualanKredit = 15000.0,
            bayarHutang = 8000.0, totalBeli = 25000.0, // 20000 + 5000
            transactionCount = 2.0, nilaiStok = 10000.0, totalPiutang = 12000.0, totalHutang = 11000.0,
            kasKeluar = 4000.0, kasMasuk = 6000.0,
        )
        // The bounds are dates while rows carry times. J2 at 18:30 on the 31st counts, so the end
        // date covers the whole day, and J3 on April 1 does not.
        assertEquals(expected, LocalDashboardRepository(db).getDashboardData("2024-03-01", "2024-03-31"))
        db.close()
    }

    @Test
    fun stockListAndAlertAtEachThreshold() = runBlocking {
        val db = store(stock("A1", "TK", 1.0), stock("A2", "TK", 2.0), stock("N5", "GD", 5.0), stock("N6", "GD", 6.0))
        // Each biaya below equals stok × 1000, the unit cost these barang rows supply.
        db.barangDao().upsert(listOf(barang("A1"), barang("A2"), barang("N5", stocked = 0), barang("N6", stocked = 0)))
        val repo = LocalDashboardRepository(db)
        assertEquals(listOf("A1" to 1000.0, "A2" to 2000.0, "N5" to 5000.0, "N6" to 6000.0),
            repo.getAllStock().data.map { it.kode to it.biaya }.sortedBy { it.first })
        // A1 alerts and A2 does not, and N5 alerts and N6 does not. The alert level therefore lies
        // between 1 and 2 for the A items and between 5 and 6 for the non-stocked N items.
        assertEquals(listOf("A1", "N5"), repo.getStockAlert(null).data.map { it.kode }.sorted())
        // The location filter leaves only the GD items, and of those only N5 is under its level.
        assertEquals(listOf("N5"), repo.getStockAlert("GD").data.map { it.kode })
        db.close()
    }

    @Test
    fun purchaseUpsertedTwiceKeepsOneRowWithTheNewTotal() = runBlocking {
        val db = openStore()
        // Round 0 writes a total of 25000 with tunai 20000 and BD1 at 10000. Round 1 rewrites the
        // same ids with 35000, 30000 and 20000.
        repeat(2) { round ->
            db.beliDao().upsertHead(head(25000.0 + round * 10000, 20000.0 + round * 10000))
            db.beliDao().upsertDetail(detail(1, 10000.0 + round * 10000))
            db.beliDao().upsertDetail(detail(2, 15000.0))
        }
        assertEquals(listOf(35000.0), db.beliDao().selectAllHeadList().map { it.total })
        // Raw rows come back as text. Ordering by idx fixes BD1 before BD2.
        assertEquals(listOf(listOf("BD1", "20000.0"), listOf("BD2", "15000.0")), db.rows("SELECT id, subTotal FROM BeliDetail ORDER BY idx"))
        // tunai 30000 + nonTunai 5000
        assertEquals(35000.0, LocalDashboardRepository(db).getDashboardData("2024-03-01", "2024-03-31").totalBeli)
        db.close()
    }
}

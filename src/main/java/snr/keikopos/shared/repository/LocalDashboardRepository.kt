/*
 * Builds dashboard totals and stock listings from the local KeikoDatabase by loading rows through
 * its DAOs and summing them in memory. getDashboardData puts each query in its own try block, so a
 * failed query leaves its list empty or its figure at 0 instead of aborting the whole dashboard.
 * Period figures are filtered by string comparison of dates, then combined into gross and net
 * profit and passed by position into DashboardModel. getAllStock and getStockAlert read the same
 * item view and map each row to a StockModel valued at stok × hpp, returning everything as one
 * page.
 */
package snr.keikopos.shared.repository

import kotlinx.coroutines.flow.first
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.models.DashboardModel
import snr.keikopos.models.PagedResultModel
import snr.keikopos.models.StockModel

class LocalDashboardRepository(private val db: KeikoDatabase) : DashboardRepository {

    /**
     * from and to are compared as plain strings against stored tanggal values, and the kas queries
     * append 00:00:00 and 23:59:59 to them, so both are expected to be date strings in the same
     * format as the stored dates.
     */
    override suspend fun getDashboardData(from: String, to: String): DashboardModel {
        // ── Nilai stok & piutang/hutang (empty list when a query fails) ───────

        // Nilai stok: sum(stok × hpp)
        val barangList = try {
            db.barangDao().selectAllVBarang()
        } catch (_: Exception) {
            emptyList()
        }
        // A null stok or hpp counts as 0, so stok 3 with hpp 2000 adds 6000, while stok 3 with no
        // hpp adds nothing.
        val nilaiStok = barangList.sumOf { (it.stok ?: 0.0) * (it.hpp ?: 0.0) }

        val customers = try {
            db.customerDao().selectAllList()
        } catch (_: Exception) {
            emptyList()
        }
        // A null saldo counts as 0; the same rule applies to suppliers below.
        val totalPiutang = customers.sumOf { it.saldo ?: 0.0 }

        val suppliers = try {
            db.supplierDao().selectAllList()
        } catch (_: Exception) {
            emptyList()
        }
        val totalHutang  = suppliers.sumOf { it.saldo ?: 0.0 }

        // ── Jual head in period ───────────────────────────────────────────────
        val allJualHeads = try {
            db.jualDao().selectHeadsByPeriod(from, to)
        } catch (_: Exception) {
            emptyList()
        }

        val penjualanKotor = allJualHeads.sumOf { it.total }
        val transactionCount = allJualHeads.size.toDouble()
        // discAkhir is added back into subTotal below. For example, total 90, discAkhir 10 and
        // charge 5 give subTotal 95.
        val diskon         = allJualHeads.sumOf { it.discAkhir ?: 0.0 }
        // subTotal = SUM(total + disc_akhir - charge)
        val subTotal       = allJualHeads.sumOf { (it.total + (it.discAkhir ?: 0.0)) - (it.charge ?: 0.0) }
        // charge is reported as bayarPiutang, the same amount that is subtracted in subTotal.
        val bayarPiutang   = allJualHeads.sumOf { it.charge ?: 0.0 }
        val totalKartu     = allJualHeads.sumOf { it.nonTunai ?: 0.0 }
        val penjualanKredit = allJualHeads.sumOf { it.sisa ?: 0.0 }

        // HPP (qty × hpp) and sub total from the period's sale details
        var hppPenjualan = 0.0
        var totalSubTotalDetail = 0.0
        // If this query fails, both detail sums stay 0, so labaKotorPenjualan becomes 0 even
        // when sales heads exist.
        try {
            val allJualDetails = db.jualDao().selectDetailsByPeriod(from, to)
            hppPenjualan = allJualDetails.sumOf { (it.qty ?: 0.0) * (it.hpp ?: 0.0) }
            totalSubTotalDetail = allJualDetails.sumOf { it.subTotal ?: 0.0 }
        } catch (_: Exception) {}
        // Profit comes from the detail rows, not the heads. For example, detail subTotal 100000
        // and hpp 70000 give 30000.
        val labaKotorPenjualan = totalSubTotalDetail - hppPenjualan

        // ── Expenses (optional; skipped if query fails) ───────────────────────

        var totalBiaya        = 0.0
        try {
            // A limit of Long.MAX_VALUE with offset 0 loads every row. tanggal >= from compares
            // the full string, while tanggal.take(10) <= to compares only the date part, so a
            // timestamp on the last day still counts. Rows with a null tanggal are dropped. The
            // next four blocks use the same filter.
            totalBiaya = db.biayaOperasionalDao().selectPaged("", null, null, Long.MAX_VALUE, 0L)
                .filter { r -> r.tanggal != null && r.tanggal >= from && r.tanggal.take(10) <= to }
                .sumOf { it.jumlah ?: 0.0 }
        } catch (_: Exception) {}

        var bayarKasPiutang   = 0.0
        try {
            bayarKasPiutang = db.piutangDao().selectPaged("", null, null, Long.MAX_VALUE, 0L)
                .filter { r -> r.tanggal != null && r.tanggal >= from && r.tanggal.take(10) <= to }
                .sumOf { it.bayar ?: 0.0 }
        } catch (_: Exception) {}

        var bayarHutangPeriod = 0.0
        try {
            bayarHutangPeriod = db.hutangDao().selectPaged("", null, null, Long.MAX_VALUE, 0L)
                .filter { r -> r.tanggal != null && r.tanggal >= from && r.tanggal.take(10) <= to }
                .sumOf { it.bayar ?: 0.0 }
        } catch (_: Exception) {}

        var totalBeli         = 0.0
        try {
            // Purchases count both cash and non-cash parts of each head.
            totalBeli = db.beliDao().selectAllHeadList()
                .filter { r -> r.tanggal != null && r.tanggal >= from && r.tanggal.take(10) <= to }
                .sumOf { (it.tunai ?: 0.0) + (it.nonTunai ?: 0.0) }
        } catch (_: Exception) {}

        var totalOpname       = 0.0
        try {
            // The sign of selisih carries into totalOpname, which is then subtracted from
            // labaBersih.
            totalOpname = db.stockOpnameDao().selectPaged("", null, null, Long.MAX_VALUE, 0L)
                .filter { r -> r.tanggal != null && r.tanggal >= from && r.tanggal.take(10) <= to }
                .sumOf { (it.selisih ?: 0.0) * (it.hpp ?: 0.0) }
        } catch (_: Exception) {}

        // ── Cash flows — period-filtered ─────────────────────────────────────────
        // kasKeluar = Σ t_kas_keluar.jumlah in period
        // kasMasuk  = Σ t_kas_masuk.jumlah  in period
        var kasKeluar = 0.0
        try {
            // Here the period goes to the DAO as whole-day timestamp bounds, so no in-memory
            // filter follows.
            kasKeluar = db.kasKeluarDao()
                .selectPaged("", "$from 00:00:00", "$to 23:59:59", Int.MAX_VALUE, 0)
                .sumOf { it.jumlah }
        } catch (_: Exception) {}

        var kasMasuk = 0.0
        try {
            kasMasuk = db.kasMasukDao()
                .selectPaged("", "$from 00:00:00", "$to 23:59:59", Int.MAX_VALUE, 0)
                .sumOf { it.jumlah }
        } catch (_: Exception) {}

        // Retur nominal and HPP (SUM(sub_hpp) of the return details) in period
        var totalReturNominal = 0.0
        var hppRetur = 0.0
        try {
            // first() takes only the current snapshot of the flow, so the dashboard does not keep
            // collecting it. The period filter runs in memory, on the string order of tanggal
            // against from and of its date part against to, so the whole last day counts.
            val returHeads = db.returJualDao().selectAllHeads().first()
                .filter { r -> r.tanggal != null && r.tanggal >= from && r.tanggal.take(10) <= to }
            totalReturNominal = returHeads.sumOf { it.nominal ?: 0.0 }
            for (head in returHeads) {
                // One details query runs per return head. If any of them throws, totalReturNominal
                // is already set but hppRetur keeps only the sums gathered so far.
                hppRetur += db.returJualDao().selectDetailsByNoTrx(head.noTrx)
                    .sumOf { it.subHpp ?: 0.0 }
            }
        } catch (_: Exception) {}

        // Laba bersih = labaKotorPenjualan − biaya − opname − (retur − hppRetur)
        val labaBersih = labaKotorPenjualan - totalBiaya - totalOpname - (totalReturNominal - hppRetur)

        // Arguments are positional, so their order must match DashboardModel's constructor; three
        // slots are passed as null. The labaBersih above works out as, for example, 30000 − 5000
        // biaya − 1000 opname − (8000 retur − 6000 hppRetur) = 22000.
        return DashboardModel(
            penjualanKotor,
            diskon,
            totalReturNominal,
            subTotal,
            hppPenjualan,
            hppRetur,
            labaKotorPenjualan,
            totalBiaya,
            totalOpname,
            labaBersih,
            bayarKasPiutang,
            bayarPiutang,
            totalKartu,
            penjualanKredit,
            bayarHutangPeriod,
            totalBeli,
            transactionCount,
            null,
            nilaiStok,
            null,
            totalPiutang,
            null,
            totalHutang,
            kasKeluar,
            kasMasuk,
        )
    }

    override suspend fun getAllStock(): PagedResultModel<StockModel> {
        val barangList = try {
            db.barangDao().selectAllVBarang()
        } catch (_: Exception) {
            emptyList()
        }
        // Unlike the dashboard, each item keeps its own stok as qty, and null values stay null
        // except in biaya.
        val items = barangList.map { b ->
            StockModel(
                id        = b.id,
                lokasi    = b.lokasi,
                kode      = b.kode,
                nama      = b.nama,
                jenis     = b.jenis,
                satuan    = b.satuan,
                hpp       = b.hpp,
                qty       = b.stok,
                biaya     = (b.stok ?: 0.0) * (b.hpp ?: 0.0),
            )
        }
        // Every item is returned as page 1. totalPage rounds up, so 250 items give 3 and 0 items
        // give 0.
        return PagedResultModel(
            total       = items.size,
            rowPerPage  = 100,
            currentPage = 1,
            totalPage   = (items.size + 99) / 100,
            data        = items,
        )
    }

    override suspend fun getStockAlert(lokasi: String?): PagedResultModel<StockModel> {
        val barangList = try {
            db.barangDao().selectAllVBarang()
        } catch (_: Exception) {
            emptyList()
        }
        val all = barangList
            .filter { b ->
                val stock = b.stok ?: 0.0
                // Items with stocked equal to 1 are flagged at stok 1 or less, all others at 5 or
                // less. For example, stok 3 is flagged only when stocked is not 1, and a null stok
                // counts as 0, so it is always flagged.
                val threshold = if (b.stocked == 1) 1.0 else 5.0
                stock <= threshold
            }
            .map { b ->
                StockModel(
                    id        = b.id,
                    lokasi    = b.lokasi,
                    kode      = b.kode,
                    nama      = b.nama,
                    jenis     = b.jenis,
                    satuan    = b.satuan,
                    hpp       = b.hpp,
                    qty       = b.stok,
                    biaya     = (b.stok ?: 0.0) * (b.hpp ?: 0.0),
                )
            }
        // The location filter runs after mapping; a null or blank lokasi keeps every location.
        val filtered = if (!lokasi.isNullOrBlank()) all.filter { it.lokasi == lokasi } else all
        // The result is a single page sized to its own length, so rowPerPage is 0 when nothing is
        // flagged.
        return PagedResultModel(
            total       = filtered.size,
            rowPerPage  = filtered.size,
            currentPage = 1,
            totalPage   = 1,
            data        = filtered,
        )
    }
}

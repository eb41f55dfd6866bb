package snr.keikopos.data

/**
 * Konstanta key modul hak akses.
 *
 * The string values, not the constant names, are the keys. A changed value no longer equals
 * the old text wherever that text was kept. Matching is case-sensitive, as with "CoA".
 * A new key must also be added to getAllKeys by hand, along with the section and total counts
 * in its comments. The total is currently 10 + 17 + 33 + 6 + 3 = 69.
 */
object HakAksesKeys {
    // --- MASTER DATA (10) ---
    const val BARANG = "Barang"
    const val JENIS = "Jenis"
    const val CUSTOMER = "Customer"
    const val SUPPLIER = "Supplier"
    const val EDC = "EDC"
    const val BIAYA = "Biaya"
    const val LOKASI = "Lokasi"
    const val USERS = "Users"
    const val AKSES = "Akses"
    const val PERUSAHAAN = "Perusahaan"

    // --- TRANSAKSI (17) ---
    const val PENJUALAN = "Penjualan"
    const val PEMBELIAN = "Pembelian"
    const val RETUR_JUAL = "ReturJual"
    const val RETUR_BELI = "ReturBeli"
    const val PIUTANG = "Piutang"
    const val HUTANG = "Hutang"
    const val PENGGUNAAN = "Penggunaan"
    const val PENYESUAIAN = "Penyesuaian"
    const val BY_OPERASIONAL = "ByOperasional"
    const val KAS_KELUAR = "KasKeluar"
    const val KAS_MASUK = "KasMasuk"
    const val COA = "CoA"
    const val CONNECTED_ACCOUNT = "ConnectedAccount"
    const val JURNAL_UMUM = "JurnalUmum"
    const val JURNAL_LIST = "JurnalList"
    const val PROSES_JURNAL = "ProsesJurnal"
    const val NERACA = "Neraca"

    // --- LAPORAN (33) ---
    const val LABA_RUGI = "LabaRugi"
    const val BUKU_BESAR = "BukuBesar"
    /**
     * Report keys are distinct from transaction keys with the same stem, so "LPenjualan" and
     * "Penjualan" are separate entries in getAllKeys.
     */
    const val L_PENJUALAN = "LPenjualan"
    const val L_PEMBELIAN = "LPembelian"
    const val L_PIUTANG = "LPiutang"
    const val L_HUTANG = "LHutang"
    const val L_RETUR_JUAL = "LReturJual"
    const val L_RETUR_BELI = "LReturBeli"
    const val L_PENYESUAIAN = "LPenyesuaian"
    const val L_CUSTOMER = "LCustomer"
    const val L_SUPPLIER = "LSupplier"
    const val L_STOCK = "LStock"
    /**
     * The value is "LaporanRekapKasir", not the short "L" prefix the constant name suggests.
     * Making it match the name would change the key itself.
     */
    const val L_REKAP_KASIR = "LaporanRekapKasir"
    const val LS_PRODUK_DAFTAR = "LSProdukDaftar"
    const val LS_JUAL_SUMMARY = "LSJualSummary"
    const val LS_JUAL_DETAIL = "LSJualDetail"
    const val LS_JUAL_BARANG = "LSJualBarang"
    const val LS_JUAL_NOTA = "LSJualNota"
    const val LS_JUAL_CUSTOMER = "LSJualCustomer"
    const val LS_JUAL_PAYMENT = "LSJualPayment"
    const val LS_JUAL_USER = "LSJualUser"
    const val LS_JUAL_TOP = "LSJualTop"
    const val LS_BELI_BARANG = "LSBeliBarang"
    const val LS_BELI_NOTA = "LSBeliNota"
    const val LS_BELI_SUPPLIER = "LSBeliSupplier"
    const val LS_STOK_STATUS = "LSStokStatus"
    const val LS_STOK_OPNAME = "LSStokOpname"
    const val LS_CUSTOMER_DAFTAR = "LSCustomerDaftar"
    const val LS_PIUTANG_DAFTAR = "LSPiutangDaftar"
    const val LS_PIUTANG_BAYAR = "LSPiutangBayar"
    const val LS_SUPPLIER_DAFTAR = "LSSupplierDaftar"
    const val LS_HUTANG_DAFTAR = "LSHutangDaftar"
    const val LS_HUTANG_BAYAR = "LSHutangBayar"

    // --- UTILITY (6) ---
    const val EDITING = "Editing"
    const val MANUAL_PRICE = "ManualPrice"
    const val SETTING = "Setting"
    const val DASHBOARD = "Dashboard"
    const val SYNC_DATA = "SyncData"
    const val PRINTER_TEST = "PrinterTest"

    // --- PRODUKSI (3) ---
    const val BOM = "BOM"
    const val SPK = "SPK"
    const val REKANAN = "Rekanan"

    /**
     * Mengembalikan kumpulan lengkap seluruh KEY Modul yang terdaftar.
     * Jumlah ketat: 69 items.
     */
    fun getAllKeys(): List<String> = listOf(
        // MASTER DATA (10)
        BARANG, JENIS, CUSTOMER, SUPPLIER, EDC, BIAYA, LOKASI, USERS, AKSES, PERUSAHAAN,
        // TRANSAKSI (17)
        PENJUALAN, PEMBELIAN, RETUR_JUAL, RETUR_BELI, PIUTANG, HUTANG, PENGGUNAAN, PENYESUAIAN, BY_OPERASIONAL, KAS_KELUAR, KAS_MASUK, COA, CONNECTED_ACCOUNT, JURNAL_UMUM, JURNAL_LIST, PROSES_JURNAL, NERACA,
        // LAPORAN (33)
        LABA_RUGI, BUKU_BESAR, L_PENJUALAN, L_PEMBELIAN, L_PIUTANG, L_HUTANG, L_RETUR_JUAL, L_RETUR_BELI, L_PENYESUAIAN, L_CUSTOMER, L_SUPPLIER, L_STOCK, L_REKAP_KASIR, LS_PRODUK_DAFTAR, LS_JUAL_SUMMARY, LS_JUAL_DETAIL, LS_JUAL_BARANG, LS_JUAL_NOTA, LS_JUAL_CUSTOMER, LS_JUAL_PAYMENT, LS_JUAL_USER, LS_JUAL_TOP, LS_BELI_BARANG, LS_BELI_NOTA, LS_BELI_SUPPLIER, LS_STOK_STATUS, LS_STOK_OPNAME, LS_CUSTOMER_DAFTAR, LS_PIUTANG_DAFTAR, LS_PIUTANG_BAYAR, LS_SUPPLIER_DAFTAR, LS_HUTANG_DAFTAR, LS_HUTANG_BAYAR,
        // UTILITY (6)
        EDITING, MANUAL_PRICE, SETTING, DASHBOARD, SYNC_DATA, PRINTER_TEST,
        // PRODUKSI (3)
        BOM, SPK, REKANAN
    )
}

/*
 * Fills the database with a default four-level chart of accounts: categories, groups under them,
 * six-digit headers under groups, and ten-digit detail accounts under headers. Each level is built
 * as a hard-coded list and written one row at a time through that level's DAO upsert. The levels
 * are written in parent-to-child order, so every group, header and account points to an id that
 * has already been written. Rows link to their parent only by a numeric id, and each id also
 * repeats its parent's digits as a prefix. Detail accounts are first described by a local seed
 * class and then mapped to AkunEntity, with the two report flags turned into 1 or 0.
 */
package snr.keikopos.db.seeder

import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity

/**
 * Stateless holder for the single seed entry point; nothing is kept between calls. Every row gets
 * a fixed id or code and is written with upsert, and the inline comment on the production accounts
 * relies on upsert overwriting a row with the same code. So a repeated call writes the same rows
 * again with the same values, and the seeder can be run more than once. The writes are sequential
 * suspend calls, one per row, made in list order inside each level.
 */
object CoASeeder {

    /**
     * Seed data default CoA untuk UMKM.
     * Parameter tipeUsaha saat ini tidak memengaruhi data yang di-seed.
     */
    suspend fun seed(database: KeikoDatabase, tipeUsaha: String? = null) {
        // 1. Seed Category (Klasifikasi Utama)
        val categories = listOf(
            AkunCategoryEntity(1, "AKTIVA"),
            AkunCategoryEntity(2, "PASSIVA"),
            AkunCategoryEntity(4, "PENDAPATAN"),
            AkunCategoryEntity(5, "BIAYA")
        )
        // Category ids are the leading digit of every id below them: 1 and 2 are the AKTIVA and
        // PASSIVA sides, and 4 and 5 are income and costs. There is no category 3, so no group,
        // header or account code starts with 3. Categories go in first because each group names
        // its category in its second constructor argument; for example, group 23 points to
        // category 2. The detail accounts later follow this split: codes starting with 1 or 2 are
        // marked as balance sheet, and codes starting with 4 or 5 as income statement.
        categories.forEach { database.akunCategoryDao().upsert(it) }

        // 2. Seed Group (Pengelompokan Struktur)
        val groups = listOf(
            // Aktiva
            AkunGroupEntity(11, 1, "AKTIVA LANCAR"),
            AkunGroupEntity(12, 1, "AKTIVA TETAP"),
            // Passiva
            AkunGroupEntity(21, 2, "KEWAJIBAN JANGKA PENDEK"),
            AkunGroupEntity(22, 2, "KEWAJIBAN JANGKA PANJANG"),
            AkunGroupEntity(23, 2, "MODAL/EQUITY"),
            // Pendapatan
            AkunGroupEntity(41, 4, "PENDAPATAN USAHA"),
            AkunGroupEntity(42, 4, "PENDAPATAN NON OPERASIONAL"),
            // Biaya
            AkunGroupEntity(51, 5, "BIAYA USAHA"),
            AkunGroupEntity(52, 5, "BIAYA OPERASIONAL"),
            AkunGroupEntity(53, 5, "BIAYA NON OPERASIONAL"),
            AkunGroupEntity(54, 5, "BIAYA SUMBANGAN"),
            AkunGroupEntity(55, 5, "BIAYA LAIN-LAIN")
        )
        // Each group id is two digits: the category id followed by a running number, so 11 and 12
        // sit under category 1, and 51 to 55 under category 5. The second argument repeats that
        // first digit as a separate value. Nothing here derives one from the other, so changing a
        // group id means changing its category argument by hand as well. Groups are written before
        // headers because each header's second argument is a group id from this list. Every group
        // listed here receives at least one header below.
        groups.forEach { database.akunGroupDao().upsert(it) }

        // 3. Seed Header (Detail Struktural 6 Digit)
        val headers = listOf(
            // Aktiva Lancar (11)
            AkunHeaderEntity(111101, 11, "KAS"),
            AkunHeaderEntity(111102, 11, "BANK"),
            AkunHeaderEntity(111103, 11, "PERSEDIAAN BARANG"),
            AkunHeaderEntity(111104, 11, "PIUTANG"),
            AkunHeaderEntity(111107, 11, "PIUTANG KARYAWAN"),
            AkunHeaderEntity(111108, 11, "PENDAPATAN YMH. DITERIMA"),
            AkunHeaderEntity(111109, 11, "BIAYA DIBAYAR DIMUKA"),
            // Aktiva Tetap (12)
            AkunHeaderEntity(112101, 12, "HARGA PEROLEHAN"),
            AkunHeaderEntity(112102, 12, "AKUMULASI PENYUSUTAN"),
            // Passiva Jangka Pendek (21)
            AkunHeaderEntity(221101, 21, "HUTANG DAGANG"),
            AkunHeaderEntity(221102, 21, "HUTANG PIHAK ISTIMEWA"),
            // Passiva Jangka Panjang (22)
            AkunHeaderEntity(222101, 22, "HUTANG BANK"),
            AkunHeaderEntity(222102, 22, "HUTANG PAJAK"),
            AkunHeaderEntity(222103, 22, "HUTANG LAIN-LAIN"),
            
            // Modal/Equity (23)
            AkunHeaderEntity(223101, 23, "MODAL"),
            // Pendapatan Usaha (41)
            AkunHeaderEntity(441101, 41, "PENDAPATAN USAHA"),
            AkunHeaderEntity(441102, 41, "PENDAPATAN USAHA LAINNYA"),
            AkunHeaderEntity(441103, 41, "PENDAPATAN JASA"),
            // Pendapatan Non Operasional (42)
            AkunHeaderEntity(442101, 42, "PENDAPATAN NON OPERASIONAL"),
            // Biaya Usaha (51)
            AkunHeaderEntity(551101, 51, "BIAYA USAHA DAGANG"),
            // Biaya Operasional (52)
            AkunHeaderEntity(552101, 52, "BIAYA KARYAWAN"),
            AkunHeaderEntity(552102, 52, "BIAYA ADMINISTRASI"),
            AkunHeaderEntity(552103, 52, "BIAYA TRANSPORTASI"),
            AkunHeaderEntity(552104, 52, "BIAYA PENYUSUTAN & SEWA"),
            AkunHeaderEntity(552105, 52, "BIAYA PERAWATAN AKTIVA TETAP"),
            AkunHeaderEntity(552106, 52, "BIAYA KOMUNIKASI, LISTRIK, AIR"),
            AkunHeaderEntity(552107, 52, "BIAYA MARKETING"),
            // Biaya Non Operasional (53)
            AkunHeaderEntity(553101, 53, "BIAYA NON OPERASIONAL"),
            // Biaya Sumbangan (54)
            AkunHeaderEntity(554101, 54, "BIAYA SUMBANGAN"),
            // Biaya Lain-Lain (55)
            AkunHeaderEntity(555101, 55, "BIAYA LAIN-LAIN")
        )
        // Header ids are the category digit, then the group id, then a three-digit number starting
        // at 101. For example, 552103 is category 5, group 52, item 103, and 223101 is category 2,
        // group 23, item 101. The second argument must match the middle two digits, and the code
        // does not check this. Numbers may skip, as 111105 and 111106 are not used. Headers
        // 111107, 111108 and 222101 get no detail accounts below, so they exist only as structural
        // rows. Headers are written before the accounts, whose header id points back to them.
        headers.forEach { database.akunHeaderDao().upsert(it) }

        // 4. Seed Akun Detail (Master Data)
        data class AkunSeed(
            val kodeAkun: String, 
            val headerId: Int, 
            val nama: String, 
            val normalPost: String,
            val saldoAwal: Double,
            val isBalanceSheet: Boolean,
            val isIncomeStatement: Boolean
        )

        // Each account code is the header id as text followed by a four-digit number starting at
        // 1001; for example, header 111102 plus 1003 gives "1111021003". The headerId field
        // repeats the first six characters as an Int, and nothing checks that the two agree. In
        // every seed, category 1 and 5 codes use "Debet", category 2 and 4 codes use "Kredit",
        // exactly one of the two flags is true, and saldoAwal is 0.0. The five specialSeeds codes
        // also appear here with identical fields. They come last in seeds + specialSeeds, so each
        // of those codes is upserted twice with the same values.
        val seeds = listOf(
            // ===== AKTIVA LANCAR - KAS (Header 111101) =====
            AkunSeed("1111011001", 111101, "Kas", "Debet", 0.0, true, false),
            
            // ===== AKTIVA LANCAR - BANK (Header 111102) =====
            AkunSeed("1111021001", 111102, "BCA", "Debet", 0.0, true, false),
            AkunSeed("1111021002", 111102, "Mandiri", "Debet", 0.0, true, false),
            AkunSeed("1111021003", 111102, "BNI", "Debet", 0.0, true, false),
            AkunSeed("1111021004", 111102, "BRI", "Debet", 0.0, true, false),
            AkunSeed("1111021005", 111102, "OVO", "Debet", 0.0, true, false),
            AkunSeed("1111021006", 111102, "DANA", "Debet", 0.0, true, false),
            AkunSeed("1111021007", 111102, "GoPay", "Debet", 0.0, true, false),
            
            // ===== AKTIVA LANCAR - PERSEDIAAN BARANG (Header 111103) =====
            AkunSeed("1111031001", 111103, "Persediaan Barang", "Debet", 0.0, true, false),
            AkunSeed("1111031003", 111103, "Persediaan Lain", "Debet", 0.0, true, false),
            AkunSeed("1111031004", 111103, "Persediaan PPOB", "Debet", 0.0, true, false),
            AkunSeed("1111031005", 111103, "Persediaan Bahan Baku", "Debet", 0.0, true, false),
            AkunSeed("1111031006", 111103, "Persediaan Dalam Proses (WIP)", "Debet", 0.0, true, false),
            AkunSeed("1111031007", 111103, "Persediaan Barang Jadi", "Debet", 0.0, true, false),
            
            // ===== AKTIVA LANCAR - PIUTANG (Header 111104) =====
            AkunSeed("1111041001", 111104, "Piutang Dagang", "Debet", 0.0, true, false),
            AkunSeed("1111041004", 111104, "Piutang Lainnya", "Debet", 0.0, true, false),
            
            // ===== AKTIVA LANCAR - BIAYA DIBAYAR DIMUKA (Header 111109) =====
            AkunSeed("1111091001", 111109, "Sewa Dibayar Dimuka", "Debet", 0.0, true, false),
            AkunSeed("1111091002", 111109, "Uang Muka Pajak", "Debet", 0.0, true, false),
            AkunSeed("1111091003", 111109, "Biaya Dibayar Dimuka", "Debet", 0.0, true, false),
            
            // ===== AKTIVA TETAP - HARGA PEROLEHAN (Header 112101) =====
            AkunSeed("1121011003", 112101, "Inventaris", "Debet", 0.0, true, false),
            AkunSeed("1121011005", 112101, "Izin Usaha", "Debet", 0.0, true, false),
            AkunSeed("1121011006", 112101, "Kendaraan", "Debet", 0.0, true, false),
            
            // ===== AKTIVA TETAP - AKUMULASI PENYUSUTAN (Header 112102) =====
            AkunSeed("1121021002", 112102, "Akm. Penyusutan Inventaris", "Debet", 0.0, true, false),
            AkunSeed("1121021004", 112102, "Akm. Pemyusutan Izin Usaha", "Debet", 0.0, true, false),
            AkunSeed("1121021005", 112102, "Akm. Penyusutan Aktiva Tetap Lainnya", "Debet", 0.0, true, false),

            // ===== PASIVA JANGKA PENDEK - HUTANG DAGANG (Header 221101) =====
            AkunSeed("2211011001", 221101, "Hutang Dagang", "Kredit", 0.0, true, false),
            
            // ===== PASIVA JANGKA PENDEK - HUTANG PIHAK ISTIMEWA (Header 221102) =====
            AkunSeed("2211021003", 221102, "Hutang Lain-Lain", "Kredit", 0.0, true, false),
            
            // ===== PASIVA JANGKA PANJANG - HUTANG PAJAK (Header 222102) =====
            AkunSeed("2221021001", 222102, "Hutang PPN", "Kredit", 0.0, true, false),
            
            // ===== PASIVA JANGKA PANJANG - HUTANG LAIN-LAIN (Header 222103) =====
            AkunSeed("2221031001", 222103, "Hutang Jangka Panjang Lainnnya", "Kredit", 0.0, true, false),

            // ===== MODAL - MODAL (Header 223101) =====
            AkunSeed("2231011001", 223101, "Modal Awal", "Kredit", 0.0, true, false),
            AkunSeed("2231011002", 223101, "Modal Tambahan", "Kredit", 0.0, true, false),
            AkunSeed("2231011003", 223101, "Prive", "Kredit", 0.0, true, false),
            AkunSeed("2231011004", 223101, "Laba Ditahan", "Kredit", 0.0, true, false),

            // ===== PENDAPATAN USAHA - PENDAPATAN USAHA (Header 441101) =====
            AkunSeed("4411011001", 441101, "Penjualan Barang", "Kredit", 0.0, false, true),
            AkunSeed("4411011002", 441101, "Penjualan Jasa", "Kredit", 0.0, false, true),
            
            // ===== PENDAPATAN USAHA LAINNYA (Header 441102) =====
            AkunSeed("4411021001", 441102, "Pendapatan Penyesuaian Stok", "Kredit", 0.0, false, true),
            
            // ===== PENDAPATAN JASA (Header 441103) =====
            AkunSeed("4411031002", 441103, "HPP Jasa/PPOB", "Kredit", 0.0, false, true),
            
            // ===== PENDAPATAN NON OPERASIONAL (Header 442101) =====
            AkunSeed("4421011001", 442101, "Pendapatan Potongan Pembelian", "Kredit", 0.0, false, true),
            AkunSeed("4421011002", 442101, "Pendapatan Bunga Bank", "Kredit", 0.0, false, true),
            AkunSeed("4421011003", 442101, "Pendapatan lain-Lain", "Kredit", 0.0, false, true),

            // ===== BIAYA USAHA DAGANG (Header 551101) =====
            AkunSeed("5511011001", 551101, "Harga Pokok Penjualan", "Debet", 0.0, false, true),
            AkunSeed("5511011002", 551101, "Biaya Diskon", "Debet", 0.0, false, true),
            AkunSeed("5511011003", 551101, "Biaya Retur Penjualan", "Debet", 0.0, false, true),
            AkunSeed("5511011004", 551101, "Biaya Penyesuaian Stok", "Debet", 0.0, false, true),
            AkunSeed("5511011005", 551101, "Biaya Penurunan Harga Pokok", "Debet", 0.0, false, true),
            AkunSeed("5511011006", 551101, "Biaya Penggunaan Stock", "Debet", 0.0, false, true),
            AkunSeed("5511011007", 551101, "Biaya Point", "Debet", 0.0, false, true),
            AkunSeed("5511011008", 551101, "Biaya Produksi Gagal", "Debet", 0.0, false, true),
            AkunSeed("5511011009", 551101, "Selisih Produksi", "Debet", 0.0, false, true),
            
            // ===== BIAYA KARYAWAN (Header 552101) =====
            AkunSeed("5521011001", 552101, "Biaya Gaji", "Debet", 0.0, false, true),
            AkunSeed("5521011002", 552101, "Biaya THR", "Debet", 0.0, false, true),
            AkunSeed("5521011003", 552101, "Biaya Konsumsi", "Debet", 0.0, false, true),
            AkunSeed("5521011004", 552101, "Biaya Komisi", "Debet", 0.0, false, true),
            
            // ===== BIAYA ADMINISTRASI (Header 552102) =====
            AkunSeed("5521021001", 552102, "Biaya ATK", "Debet", 0.0, false, true),
            
            // ===== BIAYA TRANSPORTASI (Header 552103) =====
            AkunSeed("5521031001", 552103, "BY. Transportasi", "Debet", 0.0, false, true),
            
            // ===== BIAYA PENYUSUTAN & SEWA (Header 552104) =====
            AkunSeed("5521041001", 552104, "Biaya Sewa Bangunan", "Debet", 0.0, false, true),
            AkunSeed("5521041002", 552104, "Biaya Penyusutan Inventaris", "Debet", 0.0, false, true),
            AkunSeed("5521041003", 552104, "Biaya Amortisasi Izin Usaha", "Debet", 0.0, false, true),
            
            // ===== BIAYA PERAWATAN AKTIVA TETAP (Header 552105) =====
            AkunSeed("5521051001", 552105, "BY. Perawatan Inventaris", "Debet", 0.0, false, true),
            AkunSeed("5521051002", 552105, "Biaya Perawatan Bangunan", "Debet", 0.0, false, true),
            
            // ===== BIAYA KOMUNIKASI, LISTRIK, AIR (Header 552106) =====
            AkunSeed("5521061001", 552106, "BY. Telepon", "Debet", 0.0, false, true),
            AkunSeed("5521061002", 552106, "BY. Listrik", "Debet", 0.0, false, true),
            AkunSeed("5521061003", 552106, "BY. Air", "Debet", 0.0, false, true),
            
            // ===== BIAYA MARKETING (Header 552107) =====
            AkunSeed("5521071001", 552107, "BY. Internet Marketing", "Debet", 0.0, false, true),
            AkunSeed("5521071002", 552107, "BY. Marketing Lainnya", "Debet", 0.0, false, true),
            
            // ===== BIAYA NON OPERASIONAL (Header 553101) =====
            AkunSeed("5531011001", 553101, "BY. Non Operasional", "Debet", 0.0, false, true),
            AkunSeed("5531011002", 553101, "BY. Administrasi Bank", "Debet", 0.0, false, true),
            AkunSeed("5531011003", 553101, "BY. Bunga Bank", "Debet", 0.0, false, true),
            
            // ===== BIAYA SUMBANGAN (Header 554101) =====
            AkunSeed("5541011001", 554101, "Biaya Sumbangan Ke Lembaga", "Debet", 0.0, false, true),
            AkunSeed("5541011002", 554101, "Biaya Sumbangan Ke Pribadi", "Debet", 0.0, false, true),
            
            // ===== BIAYA LAIN-LAIN (Header 555101) =====
            AkunSeed("5551011001", 555101, "Biaya Lain-Lain", "Debet", 0.0, false, true)
        )
        
        // Akun produksi selalu ditambahkan (upsert menimpa kode yang sama)
        val specialSeeds = listOf(
            AkunSeed("1111031005", 111103, "Persediaan Bahan Baku", "Debet", 0.0, true, false),
            AkunSeed("1111031006", 111103, "Persediaan Dalam Proses (WIP)", "Debet", 0.0, true, false),
            AkunSeed("1111031007", 111103, "Persediaan Barang Jadi", "Debet", 0.0, true, false),
            AkunSeed("5511011008", 551101, "Biaya Produksi Gagal", "Debet", 0.0, false, true),
            AkunSeed("5511011009", 551101, "Selisih Produksi", "Debet", 0.0, false, true)
        )

        (seeds + specialSeeds).forEach { seed ->
            database.akunDao().upsert(
                AkunEntity(
                    seed.kodeAkun,
                    seed.headerId,
                    seed.nama,
                    seed.normalPost,
                    seed.saldoAwal,
                    if (seed.isBalanceSheet) 1 else 0,
                    if (seed.isIncomeStatement) 1 else 0
                )
            )
        }
    }
}

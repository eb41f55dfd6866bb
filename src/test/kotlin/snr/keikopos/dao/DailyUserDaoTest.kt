/*
 * Checks the per-user daily recap sums across nine transaction tables. Rows are written through a
 * raw connection after the store has been opened once to build the schema. In each table, six rows
 * each vary one condition, so only rows 1 and 2 should count for kasir on the day. The sums list
 * holds one DAO call per summed column, in the same order as tables, so factors holds the expected
 * multiplier for each sum.
 */
package snr.keikopos.dao

import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.runBlocking
import snr.keikopos.exec
import snr.keikopos.openStore
import snr.keikopos.rows
import snr.keikopos.tempPath
import snr.keikopos.withRawFile
import kotlin.test.Test
import kotlin.test.assertEquals

class DailyUserDaoTest {

    /** Each table with its summed columns, in the order of the sums read below. */
    private val tables = listOf(
        "JualHead" to listOf("total", "tunai", "nonTunai", "sisaFaktur"), "Piutang" to listOf("bayar", "tunai", "nonTunai"),
        "BeliHead" to listOf("total", "tunai", "nonTunai"), "Hutang" to listOf("bayar", "tunai", "nonTunai"),
        "BiayaOperasional" to listOf("jumlah", "tunai", "nonTunai"), "ReturJualHead" to listOf("nominal", "tunai", "nonTunai"),
        "ReturBeliHead" to listOf("total", "tunai", "nonTunai"), "KasKeluar" to listOf("jumlah"), "KasMasuk" to listOf("jumlah"))

    /** Writes a row whose i-th summed column holds v * (i + 1); the table's other required columns get filler. */
    private fun SQLiteConnection.put(table: String, cols: List<String>, n: Int, tanggal: String, user: String, v: Double, deleted: Int = 0) {
        // Looks up which optional columns this table has, so the insert can fill them as well.
        val extra = rows("SELECT name FROM pragma_table_info(?) WHERE name IN ('noTrx', 'keterangan', 'lokasi', 'rowVersion', 'isSynced')", table).map { it[0]!! }
        val names = listOf("id", "tanggal", "userId", "isDeleted") + extra + cols
        // For example, Piutang row 2 with v 10 writes bayar 10, tunai 20 and nonTunai 30.
        // rowVersion and isSynced get 0, and the other extras get "T2".
        val values = listOf("$table$n", tanggal, user, deleted) + extra.map { if (it == "rowVersion" || it == "isSynced") 0 else "T$n" } + cols.indices.map { v * (it + 1) }
        exec("INSERT INTO $table (${names.joinToString()}) VALUES (${names.joinToString { "?" }})", *values.toTypedArray())
    }

    @Test
    fun recapSumsEachTableForTheUserOnTheDate() = runBlocking {
        val path = tempPath()
        val day = "2024-03-05"
        // Running a query opens the store, so Room creates the tables before the raw writes.
        openStore(path).apply { rows("SELECT 1"); close() }
        withRawFile(path) { c ->
            for ((table, cols) in tables) {
                c.put(table, cols, 1, "$day 08:00:00", "kasir", 1.0)
                c.put(table, cols, 2, "$day 17:30:00", "kasir", 10.0)
                // Row 3 is deleted, row 4 falls on the next day, and rows 5 and 6 belong to other
                // users. None of them may reach kasir's sums.
                c.put(table, cols, 3, day, "kasir", 100.0, deleted = 1)
                c.put(table, cols, 4, "2024-03-06 08:00:00", "kasir", 1000.0)
                c.put(table, cols, 5, day, "budi", 10000.0)
                c.put(table, cols, 6, day, "", 0.0)
            }
            // J7 has a zero total and a sisaFaktur of -5. The expected credit sum is still 4 + 40
            // = 44, so this negative balance adds nothing to sumJualKredit.
            c.exec("INSERT INTO JualHead (id, noTrx, tanggal, userId, isDeleted, total, sisaFaktur) VALUES ('J7', 'J7', ?, 'kasir', 0, 0.0, -5.0)", day)
        }
        val db = openStore(path)
        val d = db.dailyUserDao()
        // The two cash sums take the user before the date, so the lambdas swap their arguments to
        // fit the (date, user) shape.
        val sums: List<suspend (String, String) -> Double?> = listOf(d::sumJual, d::sumJualTunai, d::sumJualNonTunai, d::sumJualKredit,
            d::sumPiutang, d::sumPiutangTunai, d::sumPiutangNonTunai, d::sumBeli, d::sumBeliTunai, d::sumBeliNonTunai,
            d::sumHutang, d::sumHutangTunai, d::sumHutangNonTunai, d::sumBiayaOperasional, d::sumBiayaOperasionalTunai,
            d::sumBiayaOperasionalNonTunai, d::sumReturJual, d::sumReturJualTunai, d::sumReturJualNonTunai, d::sumReturBeli,
            d::sumReturBeliTunai, d::sumReturBeliNonTunai, { t, u -> d.sumKasKeluarByUser(u, t) }, { t, u -> d.sumKasMasukByUser(u, t) })
        val factors = tables.flatMap { (_, cols) -> cols.indices.map { it + 1.0 } }
        // The blank user of row 6 is not listed.
        assertEquals(listOf("budi", "kasir"), d.selectDistinctJualUserIds(day).sorted())
        // kasir's rows hold v 1 and 10, so each sum is 11 times its column factor. Times on the
        // day still match.
        assertEquals(factors.map { 11 * it }, sums.map { it(day, "kasir") })
        // A date with a time still matches budi's row stored as the bare date.
        assertEquals(factors.map { 10000 * it }, sums.map { it("$day 12:00:00", "budi") })
        // The user match ignores case.
        assertEquals(11.0, d.sumJual(day, "KASIR"))
        // With no matching rows the transaction sums give null, while both cash sums give 0.0.
        assertEquals(List(sums.size - 2) { null } + listOf(0.0, 0.0), sums.map { it(day, "nobody") })
        db.close()
    }
}

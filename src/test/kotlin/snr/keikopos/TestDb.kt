/*
 * Gives tests a fresh Room store in its own temporary directory, a raw SQLite connection to the
 * same file, and small SQL helpers. A typical test opens the store once so Room creates the
 * schema, closes it, and inserts rows directly with withRawFile. It then reopens the store to
 * query through the DAOs. rows returns each cell as text or null, so assertions compare strings
 * such as "4".
 */
package snr.keikopos

import androidx.room.RoomDatabase
import androidx.room.useReaderConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.BarangEntity
import snr.keikopos.db.getDatabaseBuilder
import java.nio.file.Files

/** Test helpers: a store in a new temporary folder, and plain SQL with bound values. */
fun tempPath(name: String = "keikopos.db"): String =
    Files.createTempDirectory("keikopos-test").resolve(name).toString()

fun openStore(path: String = tempPath()): KeikoDatabase = getDatabaseBuilder(path).build()

/**
 * Opens the file with the bundled driver, outside Room. The finally block closes the connection
 * even when block throws.
 */
fun <T> withRawFile(path: String, block: (SQLiteConnection) -> T): T {
    val connection = BundledSQLiteDriver().open(path)
    try { return block(connection) } finally { connection.close() }
}

/**
 * SQLite parameters are 1-based, hence i + 1. Double is matched before Number so 10.0 binds as a
 * real, while Int and Long bind as integers. A Boolean or any other type throws.
 */
private fun SQLiteStatement.bindAll(args: Array<out Any?>) = args.forEachIndexed { i, v ->
    when (v) {
        null -> bindNull(i + 1)
        is String -> bindText(i + 1, v)
        is Double -> bindDouble(i + 1, v)
        is Number -> bindLong(i + 1, v.toLong())
        else -> error("unsupported $v")
    }
}

/**
 * Steps until no row is left, so the statement runs to completion.
 */
fun SQLiteConnection.exec(sql: String, vararg args: Any?) =
    prepare(sql).use { it.bindAll(args); while (it.step()) Unit }

fun SQLiteConnection.rows(sql: String, vararg args: Any?): List<List<String?>> = prepare(sql).use { st ->
    st.bindAll(args)
    buildList { while (st.step()) add((0 until st.getColumnCount()).map { if (st.isNull(it)) null else st.getText(it) }) }
}

/**
 * Does the same as the connection version, but through Room's reader connection, so it works on an
 * open store.
 */
suspend fun RoomDatabase.rows(sql: String, vararg args: Any?): List<List<String?>> =
    useReaderConnection { t -> t.usePrepared(sql) { st ->
        st.bindAll(args)
        buildList { while (st.step()) add((0 until st.getColumnCount()).map { if (st.isNull(it)) null else st.getText(it) }) }
    } }

/**
 * The id is "ID-" plus the code, which tests pass to selectById and updateSyncStatus.
 */
fun barang(kode: String, stocked: Int? = 1, hpp: Double? = 1000.0, nama: String = "Item $kode") = BarangEntity(
    id = "ID-$kode", kode = kode, nama = nama, jenis = "UMUM", satuan = "PCS", hpp = hpp, harga = 1500.0,
    disc = 0.0, supplier = null, stocked = stocked, bkp = 0, status = 1, pointEnabled = 1, created = null,
    modified = null, userId = "kasir", tipeProduk = "PERSEDIAAN", lastHpp = null
)

package snr.keikopos.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import java.io.File
import androidx.sqlite.execSQL

/**
 * The result of mkdirs is not checked, so the path is returned even if the folder could not be
 * made.
 */
internal actual fun getDatabaseBuilder(): RoomDatabase.Builder<KeikoDatabase> {
    val dir = File(System.getProperty("user.home"), ".keikopos")
    if (!dir.exists()) dir.mkdirs()
    return getDatabaseBuilder(File(dir, DB_FILE_NAME).absolutePath)
}

/**
 * Must resolve to the same file as getDatabaseBuilder so callers find the database it opens; this
 * version does not create the folder.
 */
internal actual fun getDatabasePath(): String {
    val dir = File(System.getProperty("user.home"), ".keikopos")
    return File(dir, DB_FILE_NAME).absolutePath
}

/**
 * Room chains these migrations to reach the current version. MIGRATION_1_10 lets a version 1 file
 * jump straight to 10 and continue with 10_11 onward. If no chain reaches the current version, the
 * destructive fallback rebuilds the schema and the stored rows are lost.
 */
fun getDatabaseBuilder(dbPath: String): RoomDatabase.Builder<KeikoDatabase> {
    return Room.databaseBuilder<KeikoDatabase>(
        name = dbPath,
        factory = { KeikoDatabaseConstructor.initialize() }
    ).setDriver(BundledSQLiteDriver())
     .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
     .addMigrations(
         MIGRATION_6_7,
         MIGRATION_7_8,
         MIGRATION_8_9,
         MIGRATION_9_10,
         MIGRATION_10_11,
         MIGRATION_11_12,
         MIGRATION_12_13,
         MIGRATION_13_14,
         MIGRATION_14_15,
         MIGRATION_15_16,
         MIGRATION_16_17,
         MIGRATION_17_18,
         MIGRATION_18_19,
         MIGRATION_19_20,
         MIGRATION_20_21,
         MIGRATION_21_22,
         MIGRATION_22_23,
         MIGRATION_23_24,
         MIGRATION_24_25,
         MIGRATION_25_26,
         MIGRATION_26_27,
         MIGRATION_27_28,
         MIGRATION_28_29,
         MIGRATION_29_30,
         MIGRATION_30_31,
         MIGRATION_31_32,
         MIGRATION_32_33,
         MIGRATION_33_34,
         MIGRATION_34_35,
         MIGRATION_35_36,
         MIGRATION_36_37,
         MIGRATION_37_38,
         MIGRATION_38_39,
         MIGRATION_39_40,
         MIGRATION_40_41,
         MIGRATION_41_42,
         MIGRATION_42_43,
         MIGRATION_43_44,
         MIGRATION_44_45,
         MIGRATION_45_46,
         MIGRATION_46_47,
         MIGRATION_47_48,
         MIGRATION_48_49,
         MIGRATION_49_50,
         MIGRATION_50_51,
         MIGRATION_51_52,
         MIGRATION_52_53,
         MIGRATION_53_54,
         MIGRATION_1_10
     )
     .fallbackToDestructiveMigration(dropAllTables = false)
     .addCallback(object : RoomDatabase.Callback() {
         override fun onOpen(connection: SQLiteConnection) {
             // Performance PRAGMAs; failures are ignored
             try { connection.execSQL("PRAGMA synchronous=NORMAL") } catch (_: Exception) {}
             // A negative cache_size is read by SQLite as kibibytes, so -64000 means 64000 KiB
             // rather than a page count.
             try { connection.execSQL("PRAGMA cache_size=-64000") } catch (_: Exception) {} // 64MB cache
             try { connection.execSQL("PRAGMA temp_store=MEMORY") } catch (_: Exception) {}
             // SQLite enforces foreign keys only per connection, so the setting has to be applied
             // on each open.
             try { connection.execSQL("PRAGMA foreign_keys=ON") } catch (_: Exception) {}
         }
     })
}

/**
 * Loads the whole file into memory at once. It throws if the path is missing or cannot be read.
 */
fun readFileBytes(path: String): ByteArray {
    return File(path).readBytes()
}

package snr.keikopos.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL

fun getRegistryDatabaseBuilder(dbPath: String): RoomDatabase.Builder<RegistryDatabase> {
    return Room.databaseBuilder<RegistryDatabase>(name = dbPath, factory = { RegistryDatabaseConstructor.initialize() })
        .setDriver(BundledSQLiteDriver())
        .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
        .addMigrations(REGISTRY_MIGRATION_1_2)
        .addCallback(object : RoomDatabase.Callback() {
            override fun onOpen(connection: SQLiteConnection) {
                try { connection.execSQL("PRAGMA synchronous=NORMAL") } catch (_: Exception) {}
                try { connection.execSQL("PRAGMA cache_size=-64000") } catch (_: Exception) {}
                try { connection.execSQL("PRAGMA temp_store=MEMORY") } catch (_: Exception) {}
                // foreign_keys is a per-connection setting, so it is reapplied on every open.
                try { connection.execSQL("PRAGMA foreign_keys=ON") } catch (_: Exception) {}
            }
        })
}

@file:JvmName("RegistryDatabaseKt")

package snr.keikopos.db

import androidx.sqlite.execSQL

/** Add licenseToken column (nullable) — preserves all existing data */
val REGISTRY_MIGRATION_1_2: androidx.room.migration.Migration = object : androidx.room.migration.Migration(1, 2) {
    // Errors are ignored, so a column that already exists does not abort the upgrade.
    override fun migrate(connection: androidx.sqlite.SQLiteConnection) {
        try { connection.execSQL("ALTER TABLE UsersMaster ADD COLUMN licenseToken TEXT") } catch (_: Exception) {}
    }
}

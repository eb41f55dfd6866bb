/*
 * Declares the registry database: one UsersMaster table at schema version 2, a DAO accessor, the
 * platform constructor Room supplies, and the manual migration from version 1 to 2.
 */
package snr.keikopos.db

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.RoomDatabaseConstructor
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import snr.keikopos.db.dao.UsersMasterDao
import snr.keikopos.db.entities.UsersMasterEntity

/**
 * The version here must equal the version in the open delegate and the target of
 * REGISTRY_MIGRATION_1_2.
 */
@Database(
    entities = [
        UsersMasterEntity::class,
    ],
    version = 2
)
@ConstructedBy(RegistryDatabaseConstructor::class)
abstract class RegistryDatabase : RoomDatabase() {
    abstract fun usersMasterDao(): UsersMasterDao
}

/**
 * Room writes the actual object; getRegistryDatabaseBuilder calls it.
 */
expect object RegistryDatabaseConstructor : RoomDatabaseConstructor<RegistryDatabase> {
    override fun initialize(): RegistryDatabase
}

/** Add licenseToken column (nullable) — preserves all existing data */
val REGISTRY_MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        // Any error, such as the column already existing, is swallowed so the migration still
        // completes. Schema validation then checks the resulting table.
        try { connection.execSQL("ALTER TABLE UsersMaster ADD COLUMN licenseToken TEXT") } catch (_: Exception) {}
    }
}

package snr.keikopos.db

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.RoomDatabaseConstructor
import snr.keikopos.db.dao.UsersMasterDao
import snr.keikopos.db.entities.UsersMasterEntity

/**
 * Raising the version needs a matching migration in getRegistryDatabaseBuilder, or older files
 * fail to open.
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

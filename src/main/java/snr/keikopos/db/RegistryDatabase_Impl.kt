/*
 * Implements RegistryDatabase for Room. On a fresh file the open delegate creates UsersMaster and
 * Room's master table and stores the identity hash. On every open it compares the live table
 * against the expected column description and reports both versions if they differ. The
 * invalidation tracker watches UsersMaster so query observers are notified of writes. The DAO is
 * built on first access and reused afterward. The CREATE statement, the hash and the validation
 * map must all describe the same entity; changing one alone makes opening fail.
 */
package snr.keikopos.db

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import snr.keikopos.db.dao.UsersMasterDao
import snr.keikopos.db.dao.UsersMasterDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RegistryDatabase_Impl : RegistryDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls share one DAO instance.
   */
  private val _usersMasterDao: Lazy<UsersMasterDao> = lazy {
    UsersMasterDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 matches the @Database annotation. Room compares the first hash with the one stored
    // in room_master_table to detect a schema change made without a version bump.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "78db924c3c4781fe48bf0fa7fe7aaf47", "6bc2b2457868b2341cc69166075a290e") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // isPkp and rowVersion are NOT NULL with no default, so every insert must supply them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UsersMaster` (`uid` TEXT NOT NULL, `email` TEXT NOT NULL, `nama` TEXT, `password` TEXT NOT NULL, `registered` TEXT, `expired` TEXT, `type` TEXT, `dbPath` TEXT, `perusahaanNama` TEXT, `perusahaanSlogan` TEXT, `perusahaanAlamat` TEXT, `perusahaanTlp` TEXT, `licenseToken` TEXT, `isPkp` INTEGER NOT NULL, `rowVersion` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room reads this fixed row on later opens to compare the stored hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78db924c3c4781fe48bf0fa7fe7aaf47')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Used when Room rebuilds destructively. Only UsersMaster is dropped, and
        // room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `UsersMaster`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Initializes the invalidation tracker on this connection so writes to UsersMaster reach
        // observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before migrations run. This database declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // TableInfo.Column arguments are name, type, notNull, primary-key position, default value
      // and origin. uid has position 1 as the sole key; every other column has 0.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsUsersMaster: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUsersMaster.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, 1))
        _columnsUsersMaster.put("email", TableInfo.Column("email", "TEXT", true, 0, null, 1))
        _columnsUsersMaster.put("nama", TableInfo.Column("nama", "TEXT", false, 0, null, 1))
        _columnsUsersMaster.put("password", TableInfo.Column("password", "TEXT", true, 0, null, 1))
        _columnsUsersMaster.put("registered", TableInfo.Column("registered", "TEXT", false, 0, null,
            1))
        _columnsUsersMaster.put("expired", TableInfo.Column("expired", "TEXT", false, 0, null, 1))
        _columnsUsersMaster.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsUsersMaster.put("dbPath", TableInfo.Column("dbPath", "TEXT", false, 0, null, 1))
        _columnsUsersMaster.put("perusahaanNama", TableInfo.Column("perusahaanNama", "TEXT", false, 0,
            null, 1))
        _columnsUsersMaster.put("perusahaanSlogan", TableInfo.Column("perusahaanSlogan", "TEXT",
            false, 0, null, 1))
        _columnsUsersMaster.put("perusahaanAlamat", TableInfo.Column("perusahaanAlamat", "TEXT",
            false, 0, null, 1))
        _columnsUsersMaster.put("perusahaanTlp", TableInfo.Column("perusahaanTlp", "TEXT", false, 0,
            null, 1))
        _columnsUsersMaster.put("licenseToken", TableInfo.Column("licenseToken", "TEXT", false, 0,
            null, 1))
        _columnsUsersMaster.put("isPkp", TableInfo.Column("isPkp", "INTEGER", true, 0, null, 1))
        _columnsUsersMaster.put("rowVersion", TableInfo.Column("rowVersion", "INTEGER", true, 0, null,
            1))
        val _foreignKeysUsersMaster: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUsersMaster: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUsersMaster: TableInfo = TableInfo("UsersMaster", _columnsUsersMaster,
            _foreignKeysUsersMaster, _indicesUsersMaster)
        val _existingUsersMaster: TableInfo = read(connection, "UsersMaster")
        // Equality covers columns, foreign keys and indices. A version 1 file that reached version
        // 2 without licenseToken would fail here, with expected and found tables in the message.
        if (!_infoUsersMaster.equals(_existingUsersMaster)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |UsersMaster(snr.keikopos.db.entities.UsersMasterEntity).
              | Expected:
              |""".trimMargin() + _infoUsersMaster + """
              |
              | Found:
              |""".trimMargin() + _existingUsersMaster)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only UsersMaster is tracked; there are no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UsersMaster")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lists the type converters the DAO needs so Room can check they were supplied.
    _typeConvertersMap.put(UsersMasterDao::class, UsersMasterDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: no automatic migrations exist, and the only upgrade path is
   * REGISTRY_MIGRATION_1_2.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first call constructs the DAO; later calls return that same instance.
   */
  public override fun usersMasterDao(): UsersMasterDao = _usersMasterDao.value
}

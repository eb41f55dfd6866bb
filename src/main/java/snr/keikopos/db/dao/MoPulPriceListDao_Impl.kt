/*
 * Implements MoPulPriceListDao on top of the RoomDatabase passed to the constructor, reading and
 * writing the MoPulPriceList table. Writes go through one upsert adapter built in init, which
 * pairs an INSERT with an UPDATE keyed on id. Each read prepares a statement on a connection,
 * looks up column indices by name, maps every row field by field into a MoPulPriceListEntity, and
 * closes the statement in a finally block. selectAll returns a Flow that re-runs its query
 * whenever the MoPulPriceList table changes, while selectAllList and selectFilteredList read once
 * inside a suspending call. deleteAll empties the table with a single statement.
 */
package snr.keikopos.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import snr.keikopos.db.entities.MoPulPriceListEntity

/**
 * The database and the upsert adapter are both assigned once in init and never reassigned, so
 * every method shares the same adapter instance.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
public class MoPulPriceListDao_Impl(
  __db: RoomDatabase,
) : MoPulPriceListDao {
  /**
   * Every method gets its connection from this database through performSuspending or createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Holds both an insert adapter and an update adapter, so one upsert call can handle rows that
   * are new and rows that already exist.
   */
  private val __upsertAdapterOfMoPulPriceListEntity: EntityUpsertAdapter<MoPulPriceListEntity>
  init {
    this.__db = __db
    // The upsert adapter runs the INSERT first. If that fails on a primary-key or unique conflict,
    // it runs the UPDATE below with the same entity instead.
    this.__upsertAdapterOfMoPulPriceListEntity = EntityUpsertAdapter<MoPulPriceListEntity>(object : EntityInsertAdapter<MoPulPriceListEntity>() {
      // The column order here sets bind indices 1 to 11 in bind(). A column added to the query
      // must be added to bind() at the same position, or values land in the wrong columns.
      protected override fun createQuery(): String = "INSERT INTO `MoPulPriceList` (`id`,`kode`,`operator`,`nominal`,`details`,`harga`,`tipe`,`masa_aktif`,`status`,`hpp`,`rowVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MoPulPriceListEntity) {
        // id and kode are bound with bindText and have no null branch, because bindText takes a
        // non-null String.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.kode)
        // Each nullable field is copied to a local before the check, so the smart cast holds. A
        // null value is written as SQL NULL rather than as text.
        val _tmpOperator: String? = entity.operator
        if (_tmpOperator == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpOperator)
        }
        val _tmpNominal: String? = entity.nominal
        if (_tmpNominal == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpNominal)
        }
        val _tmpDetails: String? = entity.details
        if (_tmpDetails == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDetails)
        }
        // harga and hpp are bound as doubles and rowVersion as a long. None of the three has a
        // null branch.
        statement.bindDouble(6, entity.harga)
        val _tmpTipe: String? = entity.tipe
        if (_tmpTipe == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTipe)
        }
        val _tmpMasa_aktif: String? = entity.masa_aktif
        if (_tmpMasa_aktif == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMasa_aktif)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpStatus)
        }
        statement.bindDouble(10, entity.hpp)
        statement.bindLong(11, entity.rowVersion)
      }
    }, object : EntityDeleteOrUpdateAdapter<MoPulPriceListEntity>() {
      // The UPDATE rewrites every column, including id, and matches on WHERE id = ?. Because slot
      // 12 receives the same id as slot 1, an update never moves a row to a different id.
      protected override fun createQuery(): String = "UPDATE `MoPulPriceList` SET `id` = ?,`kode` = ?,`operator` = ?,`nominal` = ?,`details` = ?,`harga` = ?,`tipe` = ?,`masa_aktif` = ?,`status` = ?,`hpp` = ?,`rowVersion` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MoPulPriceListEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.kode)
        val _tmpOperator: String? = entity.operator
        if (_tmpOperator == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpOperator)
        }
        val _tmpNominal: String? = entity.nominal
        if (_tmpNominal == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpNominal)
        }
        val _tmpDetails: String? = entity.details
        if (_tmpDetails == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDetails)
        }
        statement.bindDouble(6, entity.harga)
        val _tmpTipe: String? = entity.tipe
        if (_tmpTipe == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTipe)
        }
        val _tmpMasa_aktif: String? = entity.masa_aktif
        if (_tmpMasa_aktif == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpMasa_aktif)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpStatus)
        }
        statement.bindDouble(10, entity.hpp)
        statement.bindLong(11, entity.rowVersion)
        // Slot 12 is the WHERE id placeholder and must carry the same value as slot 1.
        statement.bindText(12, entity.id)
      }
    })
  }

  /**
   * Runs on a writable connection inside a transaction (read-only false, transaction true). For
   * example, a price whose id already exists overwrites that whole row, rowVersion included. An
   * unseen id inserts a new row.
   */
  public override suspend fun upsert(price: MoPulPriceListEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMoPulPriceListEntity.upsert(_connection, price)
  }

  public override fun selectAll(): Flow<List<MoPulPriceListEntity>> {
    // Rows are sorted by operator, then by harga, both ascending. For example, (B, 5000), (A,
    // 10000) and (A, 2000) come out as (A, 2000), (A, 10000), (B, 5000). In SQLite, rows with a
    // NULL operator sort first.
    val _sql: String = "SELECT * FROM MoPulPriceList ORDER BY operator, harga ASC"
    // createFlow observes the MoPulPriceList table. Each change to it runs this block again and
    // emits a fresh list; the read is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("MoPulPriceList")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once, before the loop. getColumnIndexOrThrow throws if a
        // column is missing, so a schema mismatch fails before any row is mapped.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKode: Int = getColumnIndexOrThrow(_stmt, "kode")
        val _columnIndexOfOperator: Int = getColumnIndexOrThrow(_stmt, "operator")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _columnIndexOfHarga: Int = getColumnIndexOrThrow(_stmt, "harga")
        val _columnIndexOfTipe: Int = getColumnIndexOrThrow(_stmt, "tipe")
        val _columnIndexOfMasaAktif: Int = getColumnIndexOrThrow(_stmt, "masa_aktif")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHpp: Int = getColumnIndexOrThrow(_stmt, "hpp")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        // An empty table produces an empty list, never null.
        val _result: MutableList<MoPulPriceListEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MoPulPriceListEntity
          val _tmpId: String
          // id and kode are read with getText and no isNull check, matching their non-null types.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpKode: String
          _tmpKode = _stmt.getText(_columnIndexOfKode)
          // Nullable columns are checked with isNull before getText, so SQL NULL maps to Kotlin
          // null.
          val _tmpOperator: String?
          if (_stmt.isNull(_columnIndexOfOperator)) {
            _tmpOperator = null
          } else {
            _tmpOperator = _stmt.getText(_columnIndexOfOperator)
          }
          val _tmpNominal: String?
          if (_stmt.isNull(_columnIndexOfNominal)) {
            _tmpNominal = null
          } else {
            _tmpNominal = _stmt.getText(_columnIndexOfNominal)
          }
          val _tmpDetails: String?
          if (_stmt.isNull(_columnIndexOfDetails)) {
            _tmpDetails = null
          } else {
            _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          }
          val _tmpHarga: Double
          // harga, hpp and rowVersion are read directly with no isNull check, matching their
          // non-null Kotlin types.
          _tmpHarga = _stmt.getDouble(_columnIndexOfHarga)
          val _tmpTipe: String?
          if (_stmt.isNull(_columnIndexOfTipe)) {
            _tmpTipe = null
          } else {
            _tmpTipe = _stmt.getText(_columnIndexOfTipe)
          }
          val _tmpMasa_aktif: String?
          if (_stmt.isNull(_columnIndexOfMasaAktif)) {
            _tmpMasa_aktif = null
          } else {
            _tmpMasa_aktif = _stmt.getText(_columnIndexOfMasaAktif)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpHpp: Double
          _tmpHpp = _stmt.getDouble(_columnIndexOfHpp)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          // Arguments are positional and must follow the entity constructor's parameter order.
          // Swapping two String columns here would compile but store values in the wrong fields.
          _item = MoPulPriceListEntity(_tmpId,_tmpKode,_tmpOperator,_tmpNominal,_tmpDetails,_tmpHarga,_tmpTipe,_tmpMasa_aktif,_tmpStatus,_tmpHpp,_tmpRowVersion)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block closes the statement even when a column lookup or row mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query and ordering as selectAll, but only once, on a read-only connection with
   * no transaction. Later table changes are not observed.
   */
  public override suspend fun selectAllList(): List<MoPulPriceListEntity> {
    val _sql: String = "SELECT * FROM MoPulPriceList ORDER BY operator, harga ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKode: Int = getColumnIndexOrThrow(_stmt, "kode")
        val _columnIndexOfOperator: Int = getColumnIndexOrThrow(_stmt, "operator")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _columnIndexOfHarga: Int = getColumnIndexOrThrow(_stmt, "harga")
        val _columnIndexOfTipe: Int = getColumnIndexOrThrow(_stmt, "tipe")
        val _columnIndexOfMasaAktif: Int = getColumnIndexOrThrow(_stmt, "masa_aktif")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHpp: Int = getColumnIndexOrThrow(_stmt, "hpp")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _result: MutableList<MoPulPriceListEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MoPulPriceListEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpKode: String
          _tmpKode = _stmt.getText(_columnIndexOfKode)
          val _tmpOperator: String?
          if (_stmt.isNull(_columnIndexOfOperator)) {
            _tmpOperator = null
          } else {
            _tmpOperator = _stmt.getText(_columnIndexOfOperator)
          }
          val _tmpNominal: String?
          if (_stmt.isNull(_columnIndexOfNominal)) {
            _tmpNominal = null
          } else {
            _tmpNominal = _stmt.getText(_columnIndexOfNominal)
          }
          val _tmpDetails: String?
          if (_stmt.isNull(_columnIndexOfDetails)) {
            _tmpDetails = null
          } else {
            _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          }
          val _tmpHarga: Double
          _tmpHarga = _stmt.getDouble(_columnIndexOfHarga)
          val _tmpTipe: String?
          if (_stmt.isNull(_columnIndexOfTipe)) {
            _tmpTipe = null
          } else {
            _tmpTipe = _stmt.getText(_columnIndexOfTipe)
          }
          val _tmpMasa_aktif: String?
          if (_stmt.isNull(_columnIndexOfMasaAktif)) {
            _tmpMasa_aktif = null
          } else {
            _tmpMasa_aktif = _stmt.getText(_columnIndexOfMasaAktif)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpHpp: Double
          _tmpHpp = _stmt.getDouble(_columnIndexOfHpp)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          _item = MoPulPriceListEntity(_tmpId,_tmpKode,_tmpOperator,_tmpNominal,_tmpDetails,_tmpHarga,_tmpTipe,_tmpMasa_aktif,_tmpStatus,_tmpHpp,_tmpRowVersion)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A row is kept if the query appears case-insensitively inside operator, kode, nominal, tipe or
   * harga cast to text. It is also kept if the query appears in nominal after dots and commas are
   * stripped, so 10000 matches a nominal of 10.000. Ranks run from 0 to 6: exact kode, kode
   * prefix, operator, nominal, tipe, harga, then everything else, with ties broken by operator and
   * harga. A row matched only through stripped nominal gets rank 6. An empty query matches every
   * row and gives each non-empty kode rank 1. Percent and underscore in the query act as LIKE
   * wildcards.
   */
  public override suspend fun selectFilteredList(query: String): List<MoPulPriceListEntity> {
    // Matches the query against several columns and ranks exact code matches first.
    val _sql: String = """
        |SELECT * FROM MoPulPriceList WHERE LOWER(operator) LIKE '%' || LOWER(?) || '%' OR LOWER(kode) LIKE '%' || LOWER(?) || '%' OR LOWER(nominal) LIKE '%' || LOWER(?) || '%' OR REPLACE(REPLACE(nominal, '.', ''), ',', '') LIKE '%' || ? || '%' OR LOWER(tipe) LIKE '%' || LOWER(?) || '%' OR LOWER(CAST(harga AS TEXT)) LIKE '%' || LOWER(?) || '%' 
        |           ORDER BY CASE WHEN LOWER(kode) = LOWER(?) THEN 0 WHEN LOWER(kode) LIKE LOWER(? || '%') THEN 1 WHEN LOWER(operator) LIKE LOWER('%' || ? || '%') THEN 2 WHEN LOWER(nominal) LIKE LOWER('%' || ? || '%') THEN 3 WHEN LOWER(tipe) LIKE LOWER('%' || ? || '%') THEN 4 WHEN LOWER(CAST(harga AS TEXT)) LIKE '%' || LOWER(?) || '%' THEN 5 ELSE 6 END, operator, harga ASC
        """.trimMargin()
    // Runs once on a read-only connection, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same query string fills all twelve placeholders: six in the WHERE clause, then six
        // in ORDER BY. The number of bindText calls must equal the number of question marks in the
        // SQL, or binding fails or a placeholder is left NULL.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        // Slot 4 feeds the REPLACE comparison on nominal, which compares the raw query without
        // LOWER.
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        _stmt.bindText(_argIndex, query)
        _argIndex = 6
        // Slot 6 matches harga as text. A harga of 15000.0 becomes 15000.0 as text, so a query of
        // 5000 matches it as a substring.
        _stmt.bindText(_argIndex, query)
        _argIndex = 7
        // Slots 7 to 12 affect only the ranking in ORDER BY, not which rows are returned.
        _stmt.bindText(_argIndex, query)
        _argIndex = 8
        _stmt.bindText(_argIndex, query)
        _argIndex = 9
        _stmt.bindText(_argIndex, query)
        _argIndex = 10
        _stmt.bindText(_argIndex, query)
        _argIndex = 11
        _stmt.bindText(_argIndex, query)
        _argIndex = 12
        _stmt.bindText(_argIndex, query)
        // Indices are looked up by name, so the twelve bound parameters do not shift the column
        // positions used below.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKode: Int = getColumnIndexOrThrow(_stmt, "kode")
        val _columnIndexOfOperator: Int = getColumnIndexOrThrow(_stmt, "operator")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _columnIndexOfHarga: Int = getColumnIndexOrThrow(_stmt, "harga")
        val _columnIndexOfTipe: Int = getColumnIndexOrThrow(_stmt, "tipe")
        val _columnIndexOfMasaAktif: Int = getColumnIndexOrThrow(_stmt, "masa_aktif")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfHpp: Int = getColumnIndexOrThrow(_stmt, "hpp")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _result: MutableList<MoPulPriceListEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MoPulPriceListEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpKode: String
          _tmpKode = _stmt.getText(_columnIndexOfKode)
          val _tmpOperator: String?
          if (_stmt.isNull(_columnIndexOfOperator)) {
            _tmpOperator = null
          } else {
            _tmpOperator = _stmt.getText(_columnIndexOfOperator)
          }
          val _tmpNominal: String?
          if (_stmt.isNull(_columnIndexOfNominal)) {
            _tmpNominal = null
          } else {
            _tmpNominal = _stmt.getText(_columnIndexOfNominal)
          }
          val _tmpDetails: String?
          if (_stmt.isNull(_columnIndexOfDetails)) {
            _tmpDetails = null
          } else {
            _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          }
          val _tmpHarga: Double
          _tmpHarga = _stmt.getDouble(_columnIndexOfHarga)
          val _tmpTipe: String?
          if (_stmt.isNull(_columnIndexOfTipe)) {
            _tmpTipe = null
          } else {
            _tmpTipe = _stmt.getText(_columnIndexOfTipe)
          }
          val _tmpMasa_aktif: String?
          if (_stmt.isNull(_columnIndexOfMasaAktif)) {
            _tmpMasa_aktif = null
          } else {
            _tmpMasa_aktif = _stmt.getText(_columnIndexOfMasaAktif)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpHpp: Double
          _tmpHpp = _stmt.getDouble(_columnIndexOfHpp)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          _item = MoPulPriceListEntity(_tmpId,_tmpKode,_tmpOperator,_tmpNominal,_tmpDetails,_tmpHarga,_tmpTipe,_tmpMasa_aktif,_tmpStatus,_tmpHpp,_tmpRowVersion)
          _result.add(_item)
        }
        // No match produces an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs on a writable connection in a transaction and removes every row. An active selectAll Flow
   * then emits an empty list.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM MoPulPriceList"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE. It returns no rows, so the step result is not
        // checked.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to String, Double or Long, so no
     * type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

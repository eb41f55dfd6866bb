/*
 * Implements the JurnalHead data-access operations on a Room database. Writes go through one
 * upsert adapter that tries an INSERT and falls back to an UPDATE by id when the insert hits a
 * uniqueness conflict. Reads prepare a SQL statement, bind arguments by position, map each result
 * row into a JurnalHeadEntity by looking up columns by name, and close the statement in a finally
 * block. Writes run through performSuspending as read-write transactions and reads as read-only
 * calls, while selectAllHeads returns a Flow that re-runs its query whenever the JurnalHead table
 * changes. Most listings skip rows whose isDeleted flag is set, but the unsynced, lookup and max
 * queries do not. The two source-date deletes must run with the detail delete first, because it
 * finds its heads through a subquery on JurnalHead.
 */
package snr.keikopos.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.JurnalHeadEntity

/**
 * Holds the database that every method runs against and one upsert adapter built once in init. The
 * methods share no other state, so the instance keeps no per-call data between calls.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
class JurnalHeadDao_Impl(
  __db: RoomDatabase,
) : JurnalHeadDao {
  /**
   * Database handle passed to performSuspending, performInTransactionSuspending and createFlow.
   * Each call obtains its connection through it, so this class never holds a connection itself.
   */
  private val __db: RoomDatabase

  /**
   * Upsert adapter shared by upsertHead and upsertHeads. It first runs the INSERT below and, when
   * that fails on a uniqueness conflict, runs the UPDATE with the same entity, so a head whose id
   * already exists is overwritten rather than duplicated.
   */
  private val __upsertAdapterOfJurnalHeadEntity: EntityUpsertAdapter<JurnalHeadEntity>
  init {
    this.__db = __db
    // Both anonymous adapters bind entity fields in the same order and with the same types, so a
    // stored head reads back the same whichever branch of the upsert ran.
    this.__upsertAdapterOfJurnalHeadEntity = EntityUpsertAdapter<JurnalHeadEntity>(object :
        EntityInsertAdapter<JurnalHeadEntity>() {
      // The INSERT lists sixteen columns in a fixed order. The bind method below must fill
      // placeholders 1 to 16 in exactly this order, so adding or reordering a column means
      // changing the SQL and the binder together.
      protected override fun createQuery(): String =
          "INSERT INTO `JurnalHead` (`id`,`noTrx`,`tanggal`,`jenisTrx`,`nominal`,`keterangan`,`sourceTable`,`sourceId`,`isPosted`,`isAuto`,`userId`,`rowVersion`,`isDeleted`,`isSynced`,`serverId`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Copies one entity into the insert statement. Int flags such as isPosted go in as INTEGER
      // via toLong, nominal goes in as REAL and rowVersion as a Long. Text columns other than
      // serverId and syncError are bound directly, because bindText receives those entity fields
      // as non-null Strings.
      protected override fun bind(statement: SQLiteStatement, entity: JurnalHeadEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.noTrx)
        statement.bindText(3, entity.tanggal)
        statement.bindText(4, entity.jenisTrx)
        statement.bindDouble(5, entity.nominal)
        statement.bindText(6, entity.keterangan)
        statement.bindText(7, entity.sourceTable)
        statement.bindText(8, entity.sourceId)
        statement.bindLong(9, entity.isPosted.toLong())
        statement.bindLong(10, entity.isAuto.toLong())
        statement.bindText(11, entity.userId)
        statement.bindLong(12, entity.rowVersion)
        statement.bindLong(13, entity.isDeleted.toLong())
        statement.bindLong(14, entity.isSynced.toLong())
        // serverId is nullable and bindText needs a non-null String, so a null value is written as
        // SQL NULL. The readers below turn it back into null through isNull.
        val _tmpServerId: String? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpServerId)
        }
        // syncError gets the same null handling, so a null here reads back as null and never as
        // text.
        val _tmpSyncError: String? = entity.syncError
        if (_tmpSyncError == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpSyncError)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<JurnalHeadEntity>() {
      // This is the fallback UPDATE that the upsert adapter runs after a failed insert. It
      // rewrites all sixteen columns, including id with its own value, and finds the row through
      // the seventeenth placeholder in the WHERE clause.
      protected override fun createQuery(): String =
          "UPDATE `JurnalHead` SET `id` = ?,`noTrx` = ?,`tanggal` = ?,`jenisTrx` = ?,`nominal` = ?,`keterangan` = ?,`sourceTable` = ?,`sourceId` = ?,`isPosted` = ?,`isAuto` = ?,`userId` = ?,`rowVersion` = ?,`isDeleted` = ?,`isSynced` = ?,`serverId` = ?,`syncError` = ? WHERE `id` = ?"

      // Binds placeholders 1 to 16 exactly as the insert binder does, so both statements store the
      // same values for the same entity.
      protected override fun bind(statement: SQLiteStatement, entity: JurnalHeadEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.noTrx)
        statement.bindText(3, entity.tanggal)
        statement.bindText(4, entity.jenisTrx)
        statement.bindDouble(5, entity.nominal)
        statement.bindText(6, entity.keterangan)
        statement.bindText(7, entity.sourceTable)
        statement.bindText(8, entity.sourceId)
        statement.bindLong(9, entity.isPosted.toLong())
        statement.bindLong(10, entity.isAuto.toLong())
        statement.bindText(11, entity.userId)
        statement.bindLong(12, entity.rowVersion)
        statement.bindLong(13, entity.isDeleted.toLong())
        statement.bindLong(14, entity.isSynced.toLong())
        val _tmpServerId: String? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpServerId)
        }
        val _tmpSyncError: String? = entity.syncError
        if (_tmpSyncError == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpSyncError)
        }
        // Placeholder 17 is the WHERE id. If no row has this id, the update changes nothing and
        // raises no error.
        statement.bindText(17, entity.id)
      }
    })
  }

  /**
   * An exception thrown anywhere in the wrapped body rolls back every head it wrote during this
   * call, so the table ends up with either the whole batch or none of it.
   */
  public override suspend fun upsertHeadsBatch(heads: List<JurnalHeadEntity>) {
    // Runs the interface's default batch implementation inside a single transaction
    performInTransactionSuspending(__db) {
      super@JurnalHeadDao_Impl.upsertHeadsBatch(heads)
    }
  }

  /**
   * Writes one head as an insert-or-update inside a read-write transaction. The false/true
   * arguments mean the call is not read-only and runs in a transaction.
   */
  public override suspend fun upsertHead(head: JurnalHeadEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfJurnalHeadEntity.upsert(_connection, head)
    }
  }

  /**
   * The adapter upserts each entity in turn, all within one transaction, so one failing entity
   * also undoes the earlier ones in the same list. An empty list writes nothing.
   */
  public override suspend fun upsertHeads(heads: List<JurnalHeadEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfJurnalHeadEntity.upsert(_connection, heads)
    }
  }

  /**
   * Observable version of the non-deleted listing. createFlow runs the query when the flow is
   * collected and again whenever Room reports the JurnalHead table as changed, so any write to
   * that table makes collectors receive a fresh full list.
   */
  public override fun selectAllHeads(): Flow<List<JurnalHeadEntity>> {
    // Rows are ordered by the text of tanggal, so they come out newest first only when its format
    // sorts chronologically as text, such as a zero-padded, year-first form.
    val _sql: String = "SELECT * FROM JurnalHead WHERE isDeleted = 0 ORDER BY tanggal DESC"
    return createFlow(__db, false, arrayOf("JurnalHead")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because the query uses SELECT *. A column missing from the
        // table makes this throw before any row is read, and the order of columns in the table
        // does not matter.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJenisTrx: Int = getColumnIndexOrThrow(_stmt, "jenisTrx")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfSourceTable: Int = getColumnIndexOrThrow(_stmt, "sourceTable")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfIsPosted: Int = getColumnIndexOrThrow(_stmt, "isPosted")
        val _columnIndexOfIsAuto: Int = getColumnIndexOrThrow(_stmt, "isAuto")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        val _result: MutableList<JurnalHeadEntity> = mutableListOf()
        // step returns true for each row and false when the rows run out, so an empty table yields
        // an empty list and never null.
        while (_stmt.step()) {
          val _item: JurnalHeadEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String
          _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          val _tmpJenisTrx: String
          _tmpJenisTrx = _stmt.getText(_columnIndexOfJenisTrx)
          val _tmpNominal: Double
          // nominal comes back as a Double, the same type that bindDouble wrote.
          _tmpNominal = _stmt.getDouble(_columnIndexOfNominal)
          val _tmpKeterangan: String
          _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          val _tmpSourceTable: String
          _tmpSourceTable = _stmt.getText(_columnIndexOfSourceTable)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpIsPosted: Int
          // Flags are read as Long and narrowed with toInt to match the Int fields that the
          // binders wrote with toLong.
          _tmpIsPosted = _stmt.getLong(_columnIndexOfIsPosted).toInt()
          val _tmpIsAuto: Int
          _tmpIsAuto = _stmt.getLong(_columnIndexOfIsAuto).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          // Nullable columns are checked with isNull first, so a SQL NULL becomes a Kotlin null
          // instead of being read as text.
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          // Constructor arguments are positional and must follow the entity's parameter order,
          // which here matches the column order of the INSERT.
          _item =
              JurnalHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJenisTrx,_tmpNominal,_tmpKeterangan,_tmpSourceTable,_tmpSourceId,_tmpIsPosted,_tmpIsAuto,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of selectAllHeads with the same SQL and mapping. It runs as a read-only
   * call (true/false) and returns a snapshot that later writes do not update.
   */
  public override suspend fun selectAllHeadList(): List<JurnalHeadEntity> {
    val _sql: String = "SELECT * FROM JurnalHead WHERE isDeleted = 0 ORDER BY tanggal DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJenisTrx: Int = getColumnIndexOrThrow(_stmt, "jenisTrx")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfSourceTable: Int = getColumnIndexOrThrow(_stmt, "sourceTable")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfIsPosted: Int = getColumnIndexOrThrow(_stmt, "isPosted")
        val _columnIndexOfIsAuto: Int = getColumnIndexOrThrow(_stmt, "isAuto")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        val _result: MutableList<JurnalHeadEntity> = mutableListOf()
        // Every matching row is mapped and held in memory before the list is returned, so the list
        // grows with the number of non-deleted heads.
        while (_stmt.step()) {
          val _item: JurnalHeadEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String
          _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          val _tmpJenisTrx: String
          _tmpJenisTrx = _stmt.getText(_columnIndexOfJenisTrx)
          val _tmpNominal: Double
          _tmpNominal = _stmt.getDouble(_columnIndexOfNominal)
          val _tmpKeterangan: String
          _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          val _tmpSourceTable: String
          _tmpSourceTable = _stmt.getText(_columnIndexOfSourceTable)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpIsPosted: Int
          _tmpIsPosted = _stmt.getLong(_columnIndexOfIsPosted).toInt()
          val _tmpIsAuto: Int
          _tmpIsAuto = _stmt.getLong(_columnIndexOfIsAuto).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          _item =
              JurnalHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJenisTrx,_tmpNominal,_tmpKeterangan,_tmpSourceTable,_tmpSourceId,_tmpIsPosted,_tmpIsAuto,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a head by id without the isDeleted filter, so a soft-deleted head is still returned.
   * Only the first matching row is read, and no match gives null.
   */
  public override suspend fun selectHeadById(id: String): JurnalHeadEntity? {
    val _sql: String = "SELECT * FROM JurnalHead WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJenisTrx: Int = getColumnIndexOrThrow(_stmt, "jenisTrx")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfSourceTable: Int = getColumnIndexOrThrow(_stmt, "sourceTable")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfIsPosted: Int = getColumnIndexOrThrow(_stmt, "isPosted")
        val _columnIndexOfIsAuto: Int = getColumnIndexOrThrow(_stmt, "isAuto")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        val _result: JurnalHeadEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String
          _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          val _tmpJenisTrx: String
          _tmpJenisTrx = _stmt.getText(_columnIndexOfJenisTrx)
          val _tmpNominal: Double
          _tmpNominal = _stmt.getDouble(_columnIndexOfNominal)
          val _tmpKeterangan: String
          _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          val _tmpSourceTable: String
          _tmpSourceTable = _stmt.getText(_columnIndexOfSourceTable)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpIsPosted: Int
          _tmpIsPosted = _stmt.getLong(_columnIndexOfIsPosted).toInt()
          val _tmpIsAuto: Int
          _tmpIsAuto = _stmt.getLong(_columnIndexOfIsAuto).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          _result =
              JurnalHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJenisTrx,_tmpNominal,_tmpKeterangan,_tmpSourceTable,_tmpSourceId,_tmpIsPosted,_tmpIsAuto,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds a head by its transaction number and also ignores isDeleted. The query has no ORDER BY,
   * so if several rows share a noTrx, which one comes back is not specified; no match gives null.
   */
  public override suspend fun selectHeadByNoTrx(noTrx: String): JurnalHeadEntity? {
    val _sql: String = "SELECT * FROM JurnalHead WHERE noTrx = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, noTrx)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJenisTrx: Int = getColumnIndexOrThrow(_stmt, "jenisTrx")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfSourceTable: Int = getColumnIndexOrThrow(_stmt, "sourceTable")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfIsPosted: Int = getColumnIndexOrThrow(_stmt, "isPosted")
        val _columnIndexOfIsAuto: Int = getColumnIndexOrThrow(_stmt, "isAuto")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        val _result: JurnalHeadEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String
          _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          val _tmpJenisTrx: String
          _tmpJenisTrx = _stmt.getText(_columnIndexOfJenisTrx)
          val _tmpNominal: Double
          _tmpNominal = _stmt.getDouble(_columnIndexOfNominal)
          val _tmpKeterangan: String
          _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          val _tmpSourceTable: String
          _tmpSourceTable = _stmt.getText(_columnIndexOfSourceTable)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpIsPosted: Int
          _tmpIsPosted = _stmt.getLong(_columnIndexOfIsPosted).toInt()
          val _tmpIsAuto: Int
          _tmpIsAuto = _stmt.getLong(_columnIndexOfIsAuto).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          _result =
              JurnalHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJenisTrx,_tmpNominal,_tmpKeterangan,_tmpSourceTable,_tmpSourceId,_tmpIsPosted,_tmpIsAuto,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of non-deleted heads whose noTrx or keterangan contains search and whose
   * tanggal lies in the inclusive range from to to, newest first. For example, limit 20 with
   * offset 40 skips the first 40 matches and returns matches 41 to 60. An offset past the end
   * returns an empty list.
   */
  public override suspend fun selectPaged(
    search: String,
    from: String,
    to: String,
    limit: Int,
    offset: Int,
  ): List<JurnalHeadEntity> {
    // The search text is wrapped in % on both sides, so it can match anywhere in either column. An
    // empty search matches any non-NULL value, which leaves only the date and isDeleted filters in
    // effect. SQLite LIKE ignores case for ASCII letters by default.
    val _sql: String =
        "SELECT * FROM JurnalHead WHERE isDeleted = 0 AND (noTrx LIKE '%' || ? || '%' OR keterangan LIKE '%' || ? || '%') AND tanggal BETWEEN ? AND ? ORDER BY tanggal DESC LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same search value fills both LIKE placeholders, 1 and 2. After that, from, to, limit
        // and offset follow in the order the SQL lists them.
        _stmt.bindText(_argIndex, search)
        _argIndex = 2
        _stmt.bindText(_argIndex, search)
        _argIndex = 3
        _stmt.bindText(_argIndex, from)
        _argIndex = 4
        _stmt.bindText(_argIndex, to)
        _argIndex = 5
        // limit and offset are widened to Long for binding. SQLite treats a negative LIMIT as no
        // limit at all.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 6
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJenisTrx: Int = getColumnIndexOrThrow(_stmt, "jenisTrx")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfSourceTable: Int = getColumnIndexOrThrow(_stmt, "sourceTable")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfIsPosted: Int = getColumnIndexOrThrow(_stmt, "isPosted")
        val _columnIndexOfIsAuto: Int = getColumnIndexOrThrow(_stmt, "isAuto")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        val _result: MutableList<JurnalHeadEntity> = mutableListOf()
        // At most limit rows reach this loop, because SQLite stops returning rows at the end of
        // the page.
        while (_stmt.step()) {
          val _item: JurnalHeadEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String
          _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          val _tmpJenisTrx: String
          _tmpJenisTrx = _stmt.getText(_columnIndexOfJenisTrx)
          val _tmpNominal: Double
          _tmpNominal = _stmt.getDouble(_columnIndexOfNominal)
          val _tmpKeterangan: String
          _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          val _tmpSourceTable: String
          _tmpSourceTable = _stmt.getText(_columnIndexOfSourceTable)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpIsPosted: Int
          _tmpIsPosted = _stmt.getLong(_columnIndexOfIsPosted).toInt()
          val _tmpIsAuto: Int
          _tmpIsAuto = _stmt.getLong(_columnIndexOfIsAuto).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          _item =
              JurnalHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJenisTrx,_tmpNominal,_tmpKeterangan,_tmpSourceTable,_tmpSourceId,_tmpIsPosted,_tmpIsAuto,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows under exactly the WHERE clause of selectPaged, without LIMIT or OFFSET, so callers
   * can size the pager: 45 matches at limit 20 give three pages. Changing the filter in one query
   * without the other makes the counts and the pages disagree.
   */
  public override suspend fun countFiltered(
    search: String,
    from: String,
    to: String,
  ): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM JurnalHead WHERE isDeleted = 0 AND (noTrx LIKE '%' || ? || '%' OR keterangan LIKE '%' || ? || '%') AND tanggal BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, search)
        _argIndex = 2
        _stmt.bindText(_argIndex, search)
        _argIndex = 3
        _stmt.bindText(_argIndex, from)
        _argIndex = 4
        _stmt.bindText(_argIndex, to)
        val _result: Int
        if (_stmt.step()) {
          // COUNT(*) yields one row, which is read from column 0 as a Long and narrowed to Int.
          // The zero branch covers a statement that returns no row.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts non-deleted heads whose tanggal falls in the inclusive text range. If from sorts after
   * to, nothing falls between them and the result is 0.
   */
  public override suspend fun countByPeriod(from: String, to: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM JurnalHead WHERE isDeleted = 0 AND tanggal BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, from)
        _argIndex = 2
        _stmt.bindText(_argIndex, to)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the highest rowVersion over all heads, including soft-deleted ones, because the query
   * has no isDeleted filter.
   */
  public override suspend fun getMaxRowVersion(): Long? {
    val _sql: String = "SELECT MAX(rowVersion) FROM JurnalHead"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the greatest noTrx that starts with prefix, compared as text. Between values A-0009
   * and A-0010 it returns A-0010, but between A-9 and A-10 it returns A-9, so numeric suffixes
   * need equal zero-padded width for the result to be the highest number. No match returns null,
   * and deleted heads are included.
   */
  public override suspend fun getMaxNoTrxWithPrefix(prefix: String): String? {
    // The prefix is followed by a single %, so it anchors at the start of noTrx, and an empty
    // prefix matches every row.
    val _sql: String = "SELECT MAX(noTrx) FROM JurnalHead WHERE noTrx LIKE ? || '%'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, prefix)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists every head with isSynced = 0, including soft-deleted ones, unlike the other listings,
   * and in no specified order. updateSyncStatus can change the flag for one row.
   */
  public override suspend fun selectUnsynced(): List<JurnalHeadEntity> {
    val _sql: String = "SELECT * FROM JurnalHead WHERE isSynced = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJenisTrx: Int = getColumnIndexOrThrow(_stmt, "jenisTrx")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfSourceTable: Int = getColumnIndexOrThrow(_stmt, "sourceTable")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfIsPosted: Int = getColumnIndexOrThrow(_stmt, "isPosted")
        val _columnIndexOfIsAuto: Int = getColumnIndexOrThrow(_stmt, "isAuto")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        val _result: MutableList<JurnalHeadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: JurnalHeadEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String
          _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          val _tmpJenisTrx: String
          _tmpJenisTrx = _stmt.getText(_columnIndexOfJenisTrx)
          val _tmpNominal: Double
          _tmpNominal = _stmt.getDouble(_columnIndexOfNominal)
          val _tmpKeterangan: String
          _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          val _tmpSourceTable: String
          _tmpSourceTable = _stmt.getText(_columnIndexOfSourceTable)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpIsPosted: Int
          _tmpIsPosted = _stmt.getLong(_columnIndexOfIsPosted).toInt()
          val _tmpIsAuto: Int
          _tmpIsAuto = _stmt.getLong(_columnIndexOfIsAuto).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          _item =
              JurnalHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJenisTrx,_tmpNominal,_tmpKeterangan,_tmpSourceTable,_tmpSourceId,_tmpIsPosted,_tmpIsAuto,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads non-deleted heads whose rowVersion lies in the half-open range above lastVersion up to
   * and including cutoff, oldest version first. With lastVersion 10 and cutoff 15 it returns
   * versions 11 to 15. Passing the highest returned rowVersion as the next lastVersion continues
   * without repeats, and a lastVersion at or above cutoff returns nothing.
   */
  public override suspend fun selectAfterWithCutoff(lastVersion: Long, cutoff: Long):
      List<JurnalHeadEntity> {
    val _sql: String =
        "SELECT * FROM JurnalHead WHERE rowVersion > ? AND rowVersion <= ? AND isDeleted = 0 ORDER BY rowVersion ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // lastVersion binds to the exclusive lower bound and cutoff to the inclusive upper bound,
        // so swapping them returns an empty list.
        _stmt.bindLong(_argIndex, lastVersion)
        _argIndex = 2
        _stmt.bindLong(_argIndex, cutoff)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJenisTrx: Int = getColumnIndexOrThrow(_stmt, "jenisTrx")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfSourceTable: Int = getColumnIndexOrThrow(_stmt, "sourceTable")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfIsPosted: Int = getColumnIndexOrThrow(_stmt, "isPosted")
        val _columnIndexOfIsAuto: Int = getColumnIndexOrThrow(_stmt, "isAuto")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        val _result: MutableList<JurnalHeadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: JurnalHeadEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String
          _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          val _tmpJenisTrx: String
          _tmpJenisTrx = _stmt.getText(_columnIndexOfJenisTrx)
          val _tmpNominal: Double
          _tmpNominal = _stmt.getDouble(_columnIndexOfNominal)
          val _tmpKeterangan: String
          _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          val _tmpSourceTable: String
          _tmpSourceTable = _stmt.getText(_columnIndexOfSourceTable)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpIsPosted: Int
          _tmpIsPosted = _stmt.getLong(_columnIndexOfIsPosted).toInt()
          val _tmpIsAuto: Int
          _tmpIsAuto = _stmt.getLong(_columnIndexOfIsAuto).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          _item =
              JurnalHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJenisTrx,_tmpNominal,_tmpKeterangan,_tmpSourceTable,_tmpSourceId,_tmpIsPosted,_tmpIsAuto,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same inclusive range as BETWEEN, written as >= and <=, over non-deleted heads. There
   * is no ORDER BY, so callers must not rely on the order of rows.
   */
  public override suspend fun selectByPeriod(from: String, to: String): List<JurnalHeadEntity> {
    val _sql: String =
        "SELECT * FROM JurnalHead WHERE tanggal >= ? AND tanggal <= ? AND isDeleted = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, from)
        _argIndex = 2
        _stmt.bindText(_argIndex, to)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJenisTrx: Int = getColumnIndexOrThrow(_stmt, "jenisTrx")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfSourceTable: Int = getColumnIndexOrThrow(_stmt, "sourceTable")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfIsPosted: Int = getColumnIndexOrThrow(_stmt, "isPosted")
        val _columnIndexOfIsAuto: Int = getColumnIndexOrThrow(_stmt, "isAuto")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        val _result: MutableList<JurnalHeadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: JurnalHeadEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String
          _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          val _tmpJenisTrx: String
          _tmpJenisTrx = _stmt.getText(_columnIndexOfJenisTrx)
          val _tmpNominal: Double
          _tmpNominal = _stmt.getDouble(_columnIndexOfNominal)
          val _tmpKeterangan: String
          _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          val _tmpSourceTable: String
          _tmpSourceTable = _stmt.getText(_columnIndexOfSourceTable)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpIsPosted: Int
          _tmpIsPosted = _stmt.getLong(_columnIndexOfIsPosted).toInt()
          val _tmpIsAuto: Int
          _tmpIsAuto = _stmt.getLong(_columnIndexOfIsAuto).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          _item =
              JurnalHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJenisTrx,_tmpNominal,_tmpKeterangan,_tmpSourceTable,_tmpSourceId,_tmpIsPosted,_tmpIsAuto,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists non-deleted heads with isAuto = 1 in the inclusive tanggal range. These are the rows
   * deleteAutoByDateRange would remove for the same range, except that the delete also removes
   * soft-deleted ones.
   */
  public override suspend fun selectAutoByDateRange(from: String, to: String): List<JurnalHeadEntity> {
    val _sql: String =
        "SELECT * FROM JurnalHead WHERE isDeleted = 0 AND isAuto = 1 AND tanggal BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, from)
        _argIndex = 2
        _stmt.bindText(_argIndex, to)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJenisTrx: Int = getColumnIndexOrThrow(_stmt, "jenisTrx")
        val _columnIndexOfNominal: Int = getColumnIndexOrThrow(_stmt, "nominal")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfSourceTable: Int = getColumnIndexOrThrow(_stmt, "sourceTable")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfIsPosted: Int = getColumnIndexOrThrow(_stmt, "isPosted")
        val _columnIndexOfIsAuto: Int = getColumnIndexOrThrow(_stmt, "isAuto")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        val _result: MutableList<JurnalHeadEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: JurnalHeadEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String
          _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          val _tmpJenisTrx: String
          _tmpJenisTrx = _stmt.getText(_columnIndexOfJenisTrx)
          val _tmpNominal: Double
          _tmpNominal = _stmt.getDouble(_columnIndexOfNominal)
          val _tmpKeterangan: String
          _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          val _tmpSourceTable: String
          _tmpSourceTable = _stmt.getText(_columnIndexOfSourceTable)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
          val _tmpIsPosted: Int
          _tmpIsPosted = _stmt.getLong(_columnIndexOfIsPosted).toInt()
          val _tmpIsAuto: Int
          _tmpIsAuto = _stmt.getLong(_columnIndexOfIsAuto).toInt()
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRowVersion: Long
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpSyncError: String?
          if (_stmt.isNull(_columnIndexOfSyncError)) {
            _tmpSyncError = null
          } else {
            _tmpSyncError = _stmt.getText(_columnIndexOfSyncError)
          }
          _item =
              JurnalHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJenisTrx,_tmpNominal,_tmpKeterangan,_tmpSourceTable,_tmpSourceId,_tmpIsPosted,_tmpIsAuto,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row outright rather than setting isDeleted, so the head drops out of every query,
   * including selectUnsynced. The statement itself targets only JurnalHead, and a missing id
   * deletes nothing without error.
   */
  public override suspend fun deleteHead(id: String) {
    val _sql: String = "DELETE FROM JurnalHead WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only isSynced and serverId on the row with this id. rowVersion and the other columns
   * keep their values, so this write does not move the row into a later selectAfterWithCutoff
   * window. A null serverId clears the stored value.
   */
  public override suspend fun updateSyncStatus(
    id: String,
    isSynced: Int,
    serverId: String?,
  ) {
    val _sql: String = "UPDATE JurnalHead SET isSynced = ?, serverId = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, isSynced.toLong())
        _argIndex = 2
        // serverId is nullable, so null is bound as SQL NULL at placeholder 2, and the numbering
        // of the later placeholders stays the same either way.
        if (serverId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, serverId)
        }
        _argIndex = 3
        // id is bound last because it fills the WHERE placeholder, which comes after the two SET
        // values.
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard-deletes every auto head whose tanggal is in the inclusive range, whether or not isDeleted
   * is set. The statement itself targets only JurnalHead.
   */
  public override suspend fun deleteAutoByDateRange(from: String, to: String) {
    val _sql: String =
        "DELETE FROM JurnalHead WHERE isAuto = 1 AND tanggal BETWEEN ? AND ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, from)
        _argIndex = 2
        _stmt.bindText(_argIndex, to)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard-deletes auto heads whose sourceId matches the LIKE pattern BATCH_% and also contains
   * dateStr anywhere. Run deleteAutoDetailsBySourceDate first: once these heads are gone, the
   * detail delete's subquery finds no ids, and the detail rows are not removed.
   */
  public override suspend fun deleteAutoBySourceDate(dateStr: String) {
    // An empty dateStr makes the second LIKE match any sourceId, so every auto head that matches
    // the BATCH pattern would be removed.
    val _sql: String =
        "DELETE FROM JurnalHead WHERE isAuto = 1 AND sourceId LIKE 'BATCH_%' AND sourceId LIKE '%' || ? || '%'"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dateStr)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes JurnalDetail rows whose headId belongs to an auto head picked by the same sourceId
   * conditions as deleteAutoBySourceDate; the head rows remain until that method runs. Each method
   * runs as its own transaction, so a caller that needs both deletes to succeed or fail together
   * must wrap them in one.
   */
  public override suspend fun deleteAutoDetailsBySourceDate(dateStr: String) {
    val _sql: String =
        "DELETE FROM JurnalDetail WHERE headId IN (SELECT id FROM JurnalHead WHERE isAuto = 1 AND sourceId LIKE 'BATCH_%' AND sourceId LIKE '%' || ? || '%')"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dateStr)
        // step runs the whole DELETE at once. The number of affected rows is not read, so the
        // method returns nothing whether zero or many rows were removed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The converter list is empty because every entity field is stored as a plain SQLite type (text,
   * integer or real) with no type converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

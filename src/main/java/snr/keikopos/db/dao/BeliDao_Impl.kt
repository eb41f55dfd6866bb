/*
 * Implements BeliDao over a RoomDatabase: writes of purchase heads and detail lines go through two
 * upsert adapters, and selectAllHeadList maps query rows into BeliHeadEntity objects one column at
 * a time. Both adapters are built once in init and reused for every call. Every method hands its
 * work to performSuspending, which supplies the connection and runs the block inside the
 * database's coroutine handling. The upserts run as writes inside a transaction; the read runs
 * without one. Column positions are looked up by name before rows are read, and each nullable
 * column is checked with isNull before it is read.
 */
package snr.keikopos.db.dao

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import snr.keikopos.db.entities.BeliDetailEntity
import snr.keikopos.db.entities.BeliHeadEntity

/**
 * Room access object for BeliHead and BeliDetail. The upserts use the project's adapters
 * (BeliHeadInsertAdapter/BeliHeadUpdateAdapter, BeliDetailInsertAdapter/BeliDetailUpdateAdapter):
 * the INSERT runs first and, on a primary key conflict on id, the UPDATE instead.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
class BeliDao_Impl(
  __db: RoomDatabase,
) : BeliDao {
  /**
   * Database whose connections performSuspending passes to each method; every statement here runs
   * against it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by all upsertHead calls, so no adapter is created per write.
   */
  private val __upsertAdapterOfBeliHeadEntity: EntityUpsertAdapter<BeliHeadEntity>

  /**
   * Counterpart of the head adapter, used only by upsertDetail.
   */
  private val __upsertAdapterOfBeliDetailEntity: EntityUpsertAdapter<BeliDetailEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfBeliHeadEntity =
        EntityUpsertAdapter<BeliHeadEntity>(BeliHeadInsertAdapter(), BeliHeadUpdateAdapter())
    this.__upsertAdapterOfBeliDetailEntity =
        EntityUpsertAdapter<BeliDetailEntity>(BeliDetailInsertAdapter(), BeliDetailUpdateAdapter())
  }

  /**
   * A write (false) in its own transaction (true). A head whose id already exists is updated in
   * place.
   */
  public override suspend fun upsertHead(head: BeliHeadEntity) {
    // The adapter writes on the supplied connection; an exception thrown by the write ends the
    // transaction without committing, and the exception reaches the caller.
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfBeliHeadEntity.upsert(_connection, head)
    }
  }

  /**
   * Same as upsertHead, for one BeliDetail line matched by its id.
   */
  public override suspend fun upsertDetail(detail: BeliDetailEntity) {
    // Same write mode and transaction handling as upsertHead, through the detail adapter.
    return performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfBeliDetailEntity.upsert(_connection, detail)
    }
  }

  /**
   * Purchase heads not marked deleted, newest tanggal first. The dashboard sums their tunai and
   * nonTunai over its period.
   */
  public override suspend fun selectAllHeadList(): List<BeliHeadEntity> {
    // Same text as the @Query on BeliDao.selectAllHeadList; the two must be kept identical.
    val _sql: String = "SELECT * FROM BeliHead WHERE isDeleted = 0 ORDER BY tanggal DESC"
    // Read-only (true) and outside an explicit transaction (false), the reverse of the two
    // upserts.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved by name once, before stepping, so the column order of SELECT * does
        // not matter, but a column missing from the table throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNoTrx: Int = getColumnIndexOrThrow(_stmt, "noTrx")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJTempo: Int = getColumnIndexOrThrow(_stmt, "jTempo")
        val _columnIndexOfSupplier: Int = getColumnIndexOrThrow(_stmt, "supplier")
        val _columnIndexOfNamaSupplier: Int = getColumnIndexOrThrow(_stmt, "namaSupplier")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfDiscount: Int = getColumnIndexOrThrow(_stmt, "discount")
        val _columnIndexOfDiscAkhir: Int = getColumnIndexOrThrow(_stmt, "discAkhir")
        val _columnIndexOfTunai: Int = getColumnIndexOrThrow(_stmt, "tunai")
        val _columnIndexOfNonTunai: Int = getColumnIndexOrThrow(_stmt, "nonTunai")
        val _columnIndexOfBank: Int = getColumnIndexOrThrow(_stmt, "bank")
        val _columnIndexOfSisa: Int = getColumnIndexOrThrow(_stmt, "sisa")
        val _columnIndexOfSisaFaktur: Int = getColumnIndexOrThrow(_stmt, "sisaFaktur")
        val _columnIndexOfLunas: Int = getColumnIndexOrThrow(_stmt, "lunas")
        val _columnIndexOfDpp: Int = getColumnIndexOrThrow(_stmt, "dpp")
        val _columnIndexOfPpnRate: Int = getColumnIndexOrThrow(_stmt, "ppnRate")
        val _columnIndexOfPpnAmount: Int = getColumnIndexOrThrow(_stmt, "ppnAmount")
        val _columnIndexOfTotalBayar: Int = getColumnIndexOrThrow(_stmt, "totalBayar")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRowVersion: Int = getColumnIndexOrThrow(_stmt, "rowVersion")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
        val _columnIndexOfSyncError: Int = getColumnIndexOrThrow(_stmt, "syncError")
        // Starts empty, so when no live heads exist the caller gets an empty list, not null.
        val _result: MutableList<BeliHeadEntity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: BeliHeadEntity
          val _tmpId: String
          // id and noTrx are read with no isNull check, matching their non-null types in
          // BeliHeadEntity.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNoTrx: String
          _tmpNoTrx = _stmt.getText(_columnIndexOfNoTrx)
          val _tmpTanggal: String?
          if (_stmt.isNull(_columnIndexOfTanggal)) {
            // A NULL column stays null in the entity rather than being replaced by a default
            // value.
            _tmpTanggal = null
          } else {
            _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          }
          val _tmpJTempo: String?
          if (_stmt.isNull(_columnIndexOfJTempo)) {
            _tmpJTempo = null
          } else {
            _tmpJTempo = _stmt.getText(_columnIndexOfJTempo)
          }
          val _tmpSupplier: String?
          if (_stmt.isNull(_columnIndexOfSupplier)) {
            _tmpSupplier = null
          } else {
            _tmpSupplier = _stmt.getText(_columnIndexOfSupplier)
          }
          val _tmpNamaSupplier: String?
          if (_stmt.isNull(_columnIndexOfNamaSupplier)) {
            _tmpNamaSupplier = null
          } else {
            _tmpNamaSupplier = _stmt.getText(_columnIndexOfNamaSupplier)
          }
          val _tmpTotal: Double?
          if (_stmt.isNull(_columnIndexOfTotal)) {
            _tmpTotal = null
          } else {
            // Amount columns are read as Double; a NULL total stays null, so callers can tell it
            // apart from 0.0.
            _tmpTotal = _stmt.getDouble(_columnIndexOfTotal)
          }
          val _tmpDiscount: Double?
          if (_stmt.isNull(_columnIndexOfDiscount)) {
            _tmpDiscount = null
          } else {
            _tmpDiscount = _stmt.getDouble(_columnIndexOfDiscount)
          }
          val _tmpDiscAkhir: Double?
          if (_stmt.isNull(_columnIndexOfDiscAkhir)) {
            _tmpDiscAkhir = null
          } else {
            _tmpDiscAkhir = _stmt.getDouble(_columnIndexOfDiscAkhir)
          }
          val _tmpTunai: Double?
          if (_stmt.isNull(_columnIndexOfTunai)) {
            _tmpTunai = null
          } else {
            _tmpTunai = _stmt.getDouble(_columnIndexOfTunai)
          }
          val _tmpNonTunai: Double?
          if (_stmt.isNull(_columnIndexOfNonTunai)) {
            _tmpNonTunai = null
          } else {
            _tmpNonTunai = _stmt.getDouble(_columnIndexOfNonTunai)
          }
          val _tmpBank: String?
          if (_stmt.isNull(_columnIndexOfBank)) {
            _tmpBank = null
          } else {
            _tmpBank = _stmt.getText(_columnIndexOfBank)
          }
          val _tmpSisa: Double?
          if (_stmt.isNull(_columnIndexOfSisa)) {
            _tmpSisa = null
          } else {
            _tmpSisa = _stmt.getDouble(_columnIndexOfSisa)
          }
          val _tmpSisaFaktur: Double?
          if (_stmt.isNull(_columnIndexOfSisaFaktur)) {
            _tmpSisaFaktur = null
          } else {
            _tmpSisaFaktur = _stmt.getDouble(_columnIndexOfSisaFaktur)
          }
          val _tmpLunas: Int?
          if (_stmt.isNull(_columnIndexOfLunas)) {
            _tmpLunas = null
          } else {
            // lunas is read as a 64-bit integer and narrowed to Int; stored flags such as 0 and 1
            // come through unchanged.
            _tmpLunas = _stmt.getLong(_columnIndexOfLunas).toInt()
          }
          val _tmpDpp: Double?
          if (_stmt.isNull(_columnIndexOfDpp)) {
            _tmpDpp = null
          } else {
            _tmpDpp = _stmt.getDouble(_columnIndexOfDpp)
          }
          val _tmpPpnRate: Double?
          if (_stmt.isNull(_columnIndexOfPpnRate)) {
            _tmpPpnRate = null
          } else {
            _tmpPpnRate = _stmt.getDouble(_columnIndexOfPpnRate)
          }
          val _tmpPpnAmount: Double?
          if (_stmt.isNull(_columnIndexOfPpnAmount)) {
            _tmpPpnAmount = null
          } else {
            _tmpPpnAmount = _stmt.getDouble(_columnIndexOfPpnAmount)
          }
          val _tmpTotalBayar: Double?
          if (_stmt.isNull(_columnIndexOfTotalBayar)) {
            _tmpTotalBayar = null
          } else {
            _tmpTotalBayar = _stmt.getDouble(_columnIndexOfTotalBayar)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpRowVersion: Long
          // rowVersion, isDeleted and isSynced are non-null in the entity and are read without
          // isNull checks.
          _tmpRowVersion = _stmt.getLong(_columnIndexOfRowVersion)
          val _tmpIsDeleted: Int
          // Always 0 in this result, because the WHERE clause keeps only rows with isDeleted = 0.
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
          // Arguments are positional and follow BeliHeadEntity's field order, 25 values in all.
          // Adding or moving a field means changing this call and the index lookups above in the
          // same way.
          _item = BeliHeadEntity(_tmpId,_tmpNoTrx,_tmpTanggal,_tmpJTempo,_tmpSupplier,_tmpNamaSupplier,_tmpTotal,_tmpDiscount,_tmpDiscAkhir,_tmpTunai,_tmpNonTunai,_tmpBank,_tmpSisa,_tmpSisaFaktur,_tmpLunas,_tmpDpp,_tmpPpnRate,_tmpPpnAmount,_tmpTotalBayar,_tmpUserId,_tmpRowVersion,_tmpIsDeleted,_tmpIsSynced,_tmpServerId,_tmpSyncError)
          _result.add(_item)
        }
        // This is the lambda's last expression, so performSuspending returns this list to the
        // caller.
        _result
      } finally {
        // Runs after the last row and also when step or a getter throws, so the statement is
        // closed whenever the block exits.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty, because every column maps straight to String, Double, Long or Int.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

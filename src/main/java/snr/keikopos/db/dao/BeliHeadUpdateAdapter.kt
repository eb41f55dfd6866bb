/*
 * Overwrites every column of an existing BeliHead row with the values of a BeliHeadEntity when
 * Room runs an update. createQuery gives an UPDATE that sets all 25 columns and matches the row by
 * id. bind fills placeholders 1 to 25 in the same order as the insert adapter, then binds the id
 * again at 26. Because the match is by id alone, a missing id changes no row. The bind indexes
 * must stay aligned with the SET list, or values land in the wrong columns.
 */
package snr.keikopos.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import snr.keikopos.db.entities.BeliHeadEntity

class BeliHeadUpdateAdapter : EntityDeleteOrUpdateAdapter<BeliHeadEntity>() {
  /**
   * The SET list includes id itself, and both that placeholder and the WHERE one receive
   * entity.id. The key therefore stays the same, and only the other 24 columns can change.
   */
  protected override fun createQuery(): String = "UPDATE `BeliHead` SET `id` = ?,`noTrx` = ?,`tanggal` = ?,`jTempo` = ?,`supplier` = ?,`namaSupplier` = ?,`total` = ?,`discount` = ?,`discAkhir` = ?,`tunai` = ?,`nonTunai` = ?,`bank` = ?,`sisa` = ?,`sisaFaktur` = ?,`lunas` = ?,`dpp` = ?,`ppnRate` = ?,`ppnAmount` = ?,`totalBayar` = ?,`userId` = ?,`rowVersion` = ?,`isDeleted` = ?,`isSynced` = ?,`serverId` = ?,`syncError` = ? WHERE `id` = ?"

  /**
   * There are 26 placeholders: 25 for SET and one for WHERE. For example, discAkhir is the 9th SET
   * column, so it binds at 9, and id binds at both 1 and 26.
   */
  protected override fun bind(statement: SQLiteStatement, entity: BeliHeadEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.noTrx)
    // A null property writes NULL over the stored value rather than keeping it, since every column
    // is in the SET list. The local val lets the null check smart-cast the value.
    val _tmpTanggal: String? = entity.tanggal
    if (_tmpTanggal == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpTanggal)
    }
    val _tmpJTempo: String? = entity.jTempo
    if (_tmpJTempo == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpJTempo)
    }
    val _tmpSupplier: String? = entity.supplier
    if (_tmpSupplier == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpSupplier)
    }
    val _tmpNamaSupplier: String? = entity.namaSupplier
    if (_tmpNamaSupplier == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpNamaSupplier)
    }
    val _tmpTotal: Double? = entity.total
    if (_tmpTotal == null) {
      statement.bindNull(7)
    } else {
      statement.bindDouble(7, _tmpTotal)
    }
    val _tmpDiscount: Double? = entity.discount
    if (_tmpDiscount == null) {
      statement.bindNull(8)
    } else {
      statement.bindDouble(8, _tmpDiscount)
    }
    val _tmpDiscAkhir: Double? = entity.discAkhir
    if (_tmpDiscAkhir == null) {
      statement.bindNull(9)
    } else {
      statement.bindDouble(9, _tmpDiscAkhir)
    }
    val _tmpTunai: Double? = entity.tunai
    if (_tmpTunai == null) {
      statement.bindNull(10)
    } else {
      statement.bindDouble(10, _tmpTunai)
    }
    val _tmpNonTunai: Double? = entity.nonTunai
    if (_tmpNonTunai == null) {
      statement.bindNull(11)
    } else {
      statement.bindDouble(11, _tmpNonTunai)
    }
    val _tmpBank: String? = entity.bank
    if (_tmpBank == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpBank)
    }
    val _tmpSisa: Double? = entity.sisa
    if (_tmpSisa == null) {
      statement.bindNull(13)
    } else {
      statement.bindDouble(13, _tmpSisa)
    }
    val _tmpSisaFaktur: Double? = entity.sisaFaktur
    if (_tmpSisaFaktur == null) {
      statement.bindNull(14)
    } else {
      statement.bindDouble(14, _tmpSisaFaktur)
    }
    val _tmpLunas: Int? = entity.lunas
    if (_tmpLunas == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmpLunas.toLong())
    }
    val _tmpDpp: Double? = entity.dpp
    if (_tmpDpp == null) {
      statement.bindNull(16)
    } else {
      statement.bindDouble(16, _tmpDpp)
    }
    val _tmpPpnRate: Double? = entity.ppnRate
    if (_tmpPpnRate == null) {
      statement.bindNull(17)
    } else {
      statement.bindDouble(17, _tmpPpnRate)
    }
    val _tmpPpnAmount: Double? = entity.ppnAmount
    if (_tmpPpnAmount == null) {
      statement.bindNull(18)
    } else {
      statement.bindDouble(18, _tmpPpnAmount)
    }
    val _tmpTotalBayar: Double? = entity.totalBayar
    if (_tmpTotalBayar == null) {
      statement.bindNull(19)
    } else {
      statement.bindDouble(19, _tmpTotalBayar)
    }
    val _tmpUserId: String? = entity.userId
    if (_tmpUserId == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpUserId)
    }
    statement.bindLong(21, entity.rowVersion)
    statement.bindLong(22, entity.isDeleted.toLong())
    statement.bindLong(23, entity.isSynced.toLong())
    val _tmpServerId: String? = entity.serverId
    if (_tmpServerId == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpServerId)
    }
    val _tmpSyncError: String? = entity.syncError
    if (_tmpSyncError == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpSyncError)
    }
    // Fills the WHERE placeholder. Left unbound it would be NULL in SQLite, and id = NULL matches
    // no row.
    statement.bindText(26, entity.id)
  }
}

/*
 * Maps one BeliHeadEntity to a row of the BeliHead table for Room's inserts. createQuery supplies
 * an INSERT listing 25 columns with 25 positional placeholders, and bind fills each placeholder
 * from the entity property of the same name. Room prepares the SQL from createQuery and calls bind
 * for each entity, so the column order in the string and the numeric indexes in bind must match
 * one for one.
 */
package snr.keikopos.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import snr.keikopos.db.entities.BeliHeadEntity

class BeliHeadInsertAdapter : EntityInsertAdapter<BeliHeadEntity>() {
  /**
   * There is no OR REPLACE or OR IGNORE clause, so a row that breaks a primary-key or unique
   * constraint makes the insert fail under SQLite's default ABORT. A new column needs to be
   * appended here and given the next bind index.
   */
  protected override fun createQuery(): String = "INSERT INTO `BeliHead` (`id`,`noTrx`,`tanggal`,`jTempo`,`supplier`,`namaSupplier`,`total`,`discount`,`discAkhir`,`tunai`,`nonTunai`,`bank`,`sisa`,`sisaFaktur`,`lunas`,`dpp`,`ppnRate`,`ppnAmount`,`totalBayar`,`userId`,`rowVersion`,`isDeleted`,`isSynced`,`serverId`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indexes are 1-based and follow the column list: tanggal is 3, lunas is 15, totalBayar is 19
   * and syncError is 25. Only id, noTrx, rowVersion, isDeleted and isSynced are bound without a
   * null check. All other properties are nullable and become SQL NULL when null.
   */
  protected override fun bind(statement: SQLiteStatement, entity: BeliHeadEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.noTrx)
    // Each nullable property is copied to a local val first so that the null test smart-casts it
    // for bindText, bindDouble or bindLong.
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
    // lunas is an Int? and is widened with toLong, because the statement's integer bind takes a
    // Long.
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
    // rowVersion is bound as it is as a Long, while isDeleted and isSynced are converted with
    // toLong and bound as integers.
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
  }
}

/*
 * Maps one BeliDetailEntity to a row of the BeliDetail table for Room's insert calls. createQuery
 * supplies an INSERT with 22 positional placeholders, and bind fills them from the entity's
 * properties in the same column order. Room prepares the statement from createQuery and then calls
 * bind for each entity it inserts, so the column list and the bind indexes must stay in step.
 */
package snr.keikopos.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import snr.keikopos.db.entities.BeliDetailEntity

class BeliDetailInsertAdapter : EntityInsertAdapter<BeliDetailEntity>() {
  /**
   * The statement has no conflict clause, so a row that breaks a primary-key or unique constraint
   * makes the insert fail under SQLite's default ABORT rather than replacing the old row. A new
   * column must be added here and given the next bind index.
   */
  protected override fun createQuery(): String = "INSERT INTO `BeliDetail` (`id`,`noTrx`,`idx`,`tanggal`,`kodeBarang`,`namaBarang`,`hpp`,`discount`,`qty`,`satuan`,`subTotal`,`subDiscount`,`bkp`,`satuan2`,`konversi`,`lokasi`,`varianId`,`rowVersion`,`isDeleted`,`isSynced`,`serverId`,`syncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indexes are 1-based and follow the column list: id is 1, hpp is 7 and syncError is 22. id,
   * noTrx, idx, rowVersion, isDeleted and isSynced are bound directly, and every other property is
   * nullable and becomes SQL NULL when null.
   */
  protected override fun bind(statement: SQLiteStatement, entity: BeliDetailEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.noTrx)
    statement.bindLong(3, entity.idx.toLong())
    // Each nullable property is read once into a local val so the null check smart-casts it to a
    // non-null type for the typed bind call.
    val _tmpTanggal: String? = entity.tanggal
    if (_tmpTanggal == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpTanggal)
    }
    val _tmpKodeBarang: String? = entity.kodeBarang
    if (_tmpKodeBarang == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpKodeBarang)
    }
    val _tmpNamaBarang: String? = entity.namaBarang
    if (_tmpNamaBarang == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpNamaBarang)
    }
    val _tmpHpp: Double? = entity.hpp
    if (_tmpHpp == null) {
      statement.bindNull(7)
    } else {
      statement.bindDouble(7, _tmpHpp)
    }
    val _tmpDiscount: Double? = entity.discount
    if (_tmpDiscount == null) {
      statement.bindNull(8)
    } else {
      statement.bindDouble(8, _tmpDiscount)
    }
    val _tmpQty: Double? = entity.qty
    if (_tmpQty == null) {
      statement.bindNull(9)
    } else {
      statement.bindDouble(9, _tmpQty)
    }
    val _tmpSatuan: String? = entity.satuan
    if (_tmpSatuan == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpSatuan)
    }
    val _tmpSubTotal: Double? = entity.subTotal
    if (_tmpSubTotal == null) {
      statement.bindNull(11)
    } else {
      statement.bindDouble(11, _tmpSubTotal)
    }
    val _tmpSubDiscount: Double? = entity.subDiscount
    if (_tmpSubDiscount == null) {
      statement.bindNull(12)
    } else {
      statement.bindDouble(12, _tmpSubDiscount)
    }
    val _tmpBkp: Int? = entity.bkp
    if (_tmpBkp == null) {
      statement.bindNull(13)
    } else {
      statement.bindLong(13, _tmpBkp.toLong())
    }
    val _tmpSatuan2: String? = entity.satuan2
    if (_tmpSatuan2 == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpSatuan2)
    }
    val _tmpKonversi: Double? = entity.konversi
    if (_tmpKonversi == null) {
      statement.bindNull(15)
    } else {
      statement.bindDouble(15, _tmpKonversi)
    }
    val _tmpLokasi: String? = entity.lokasi
    if (_tmpLokasi == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpLokasi)
    }
    val _tmpVarianId: String? = entity.varianId
    if (_tmpVarianId == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpVarianId)
    }
    // rowVersion is already a Long and is bound as it is, while isDeleted and isSynced are
    // converted with toLong and bound as integers.
    statement.bindLong(18, entity.rowVersion)
    statement.bindLong(19, entity.isDeleted.toLong())
    statement.bindLong(20, entity.isSynced.toLong())
    val _tmpServerId: String? = entity.serverId
    if (_tmpServerId == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpServerId)
    }
    val _tmpSyncError: String? = entity.syncError
    if (_tmpSyncError == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpSyncError)
    }
  }
}

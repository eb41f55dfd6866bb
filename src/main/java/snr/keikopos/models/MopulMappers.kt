/*
 * Converts postpaid and prepaid transaction records between their database entities and models,
 * renaming snake_case columns to camelCase properties. In both directions the deleted flag is
 * stored as the integer 1 or 0. A null trId is written as an empty string, so a model with a null
 * trId comes back from a round trip with an empty one.
 */
package snr.keikopos.models

import snr.keikopos.db.entities.MopulPostpaidEntity
import snr.keikopos.db.entities.MopulPrepaidEntity

// ---------------------------------------------------------
// MOPUL POSTPAID MAPPERS
// ---------------------------------------------------------
fun MopulPostpaidEntity.toModel(): MopulPostpaidModel {
    // Only a stored value of exactly 1 reads as deleted; 0 or any other integer, for example 2,
    // gives false.
    return MopulPostpaidModel(
        id = this.id,
        trId = this.tr_id,
        code = this.code,
        hp = this.hp,
        trName = this.tr_name,
        period = this.period,
        nominal = this.nominal,
        admin = this.admin,
        denda = this.denda,
        refId = this.ref_id,
        responseCode = this.response_code,
        message = this.message,
        price = this.price,
        sellingPrice = this.selling_price,
        lembarTagihan = this.lembar_tagihan,
        tglBayar = this.tgl_bayar,
        noref = this.noref,
        tglInquiry = this.tgl_inquiry,
        isDeleted = this.isDeleted == 1
    )
}

fun MopulPostpaidModel.toEntity(): MopulPostpaidEntity {
    // Comparing isDeleted with true makes both false and null write 0.
    return MopulPostpaidEntity(
        id = this.id,
        tr_id = this.trId ?: "",
        code = this.code,
        hp = this.hp,
        tr_name = this.trName,
        period = this.period,
        nominal = this.nominal,
        admin = this.admin,
        denda = this.denda,
        ref_id = this.refId,
        response_code = this.responseCode,
        message = this.message,
        price = this.price,
        selling_price = this.sellingPrice,
        lembar_tagihan = this.lembarTagihan,
        tgl_bayar = this.tglBayar,
        noref = this.noref,
        tgl_inquiry = this.tglInquiry,
        isDeleted = if (this.isDeleted == true) 1 else 0
    )
}

// ---------------------------------------------------------
// MOPUL PREPAID MAPPERS
// ---------------------------------------------------------
fun MopulPrepaidEntity.toModel(): MopulPrepaidModel {
    // As with postpaid, isDeleted is true only when the column holds 1.
    return MopulPrepaidModel(
        id = this.id,
        refId = this.ref_id,
        tujuan = this.tujuan,
        code = this.code,
        status = this.status,
        message = this.message,
        sn = this.sn,
        balance = this.balance,
        trId = this.tr_id,
        tglTrx = this.tgl_trx,
        payTipe = this.pay_tipe,
        isDeleted = this.isDeleted == 1
    )
}

fun MopulPrepaidModel.toEntity(): MopulPrepaidEntity {
    // isDeleted is used directly as the condition, so a deleted model writes 1 and any other model
    // writes 0.
    return MopulPrepaidEntity(
        id = this.id,
        tr_id = this.trId ?: "",
        ref_id = this.refId,
        tujuan = this.tujuan,
        code = this.code,
        status = this.status,
        message = this.message,
        sn = this.sn,
        balance = this.balance,
        tgl_trx = this.tglTrx,
        pay_tipe = this.payTipe,
        isDeleted = if (this.isDeleted) 1 else 0
    )
}

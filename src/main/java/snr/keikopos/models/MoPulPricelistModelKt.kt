@file:JvmName("MoPulPricelistModelKt")

package snr.keikopos.models

import snr.keikopos.db.entities.MoPulPriceListEntity

/**
 * The row id reuses the product code, so two models with the same code map to the same id.
 */
fun MoPulPricelistModel.toEntity(): MoPulPriceListEntity {
    return MoPulPriceListEntity(
        id = kode,
        kode = kode,
        operator = operator,
        nominal = nominal,
        details = details,
        harga = harga,
        tipe = tipe,
        masa_aktif = masaAktif,
        status = status,
        hpp = hpp,
        0L
    )
}

/**
 * Null columns fall back to "", except details and status, which take the model's own defaults.
 */
fun MoPulPriceListEntity.toModel(): MoPulPricelistModel {
    return MoPulPricelistModel(
        kode = kode,
        operator = operator ?: "",
        nominal = nominal ?: "",
        details = details ?: "-",
        harga = harga,
        tipe = tipe ?: "",
        masaAktif = masa_aktif ?: "",
        status = status ?: "active",
        hpp = hpp
    )
}

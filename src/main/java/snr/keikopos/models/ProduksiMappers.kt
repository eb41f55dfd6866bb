/*
 * Converts six production-related record types between their database entity form and their model
 * form, with one pair of extension functions per type. Every field is copied across by name
 * without change, including rowVersion, except the isDeleted and isSynced flags. Entities hold
 * these flags as integers and models hold them as booleans. toModel reads a flag as true only when
 * it equals 1, and toEntity writes true as 1 and false as 0. A round trip from entity to model and
 * back keeps 0 and 1, but turns any other stored flag value, such as 2 or -1, into 0.
 */
package snr.keikopos.models

import snr.keikopos.db.entities.BillOfMaterialsEntity
import snr.keikopos.db.entities.ProductionMaterialUseEntity
import snr.keikopos.db.entities.ProductionOrderEntity
import snr.keikopos.db.entities.ProductionOverheadCostEntity
import snr.keikopos.db.entities.ProductionResultEntity
import snr.keikopos.db.entities.RekananEntity

// --- BillOfMaterials ---
fun BillOfMaterialsEntity.toModel() = BillOfMaterialsModel(
    id = id, produkJadi = produkJadi, kodeBahan = kodeBahan, qty = qty,
    satuan = satuan, urutanProses = urutanProses, namaProses = namaProses,
    lokasi = lokasi, rowVersion = rowVersion, isDeleted = isDeleted == 1, isSynced = isSynced == 1
)
/**
 * Reverses toModel for bill-of-materials rows, writing each boolean flag back as 1 or 0. The
 * resulting entity never carries any other flag value, while qty, satuan and urutanProses pass
 * through as given.
 */
fun BillOfMaterialsModel.toEntity() = BillOfMaterialsEntity(
    id = id, produkJadi = produkJadi, kodeBahan = kodeBahan, qty = qty,
    satuan = satuan, urutanProses = urutanProses, namaProses = namaProses,
    lokasi = lokasi, rowVersion = rowVersion, isDeleted = if (isDeleted) 1 else 0, isSynced = if (isSynced) 1 else 0
)

// --- ProductionOrder ---
fun ProductionOrderEntity.toModel() = ProductionOrderModel(
    id = id, noSpk = noSpk, tanggal = tanggal, kodeProduk = kodeProduk,
    qtyRencana = qtyRencana, qtySelesai = qtySelesai, qtyGagal = qtyGagal,
    status = status, userId = userId, lokasi = lokasi, keterangan = keterangan,
    tglMulai = tglMulai, tglSelesai = tglSelesai, rowVersion = rowVersion, isDeleted = isDeleted == 1, isSynced = isSynced == 1,
    tipeProduksi = tipeProduksi, rekananId = rekananId, tglKirim = tglKirim, tglTerima = tglTerima
)
/**
 * Copies the order quantities and dates, tipeProduksi, rekananId, tglKirim and tglTerima exactly
 * as held. No field is checked or derived here, so qtySelesai plus qtyGagal is never compared with
 * qtyRencana.
 */
fun ProductionOrderModel.toEntity() = ProductionOrderEntity(
    id = id, noSpk = noSpk, tanggal = tanggal, kodeProduk = kodeProduk,
    qtyRencana = qtyRencana, qtySelesai = qtySelesai, qtyGagal = qtyGagal,
    status = status, userId = userId, lokasi = lokasi, keterangan = keterangan,
    tglMulai = tglMulai, tglSelesai = tglSelesai, rowVersion = rowVersion, isDeleted = if (isDeleted) 1 else 0, isSynced = if (isSynced) 1 else 0,
    tipeProduksi = tipeProduksi, rekananId = rekananId, tglKirim = tglKirim, tglTerima = tglTerima
)

// --- ProductionMaterialUse ---
fun ProductionMaterialUseEntity.toModel() = ProductionMaterialUseModel(
    id = id, noSpk = noSpk, kodeBahan = kodeBahan, qty = qty, satuan = satuan,
    kodeLokasi = kodeLokasi, tanggal = tanggal, userId = userId, idx = idx,
    rowVersion = rowVersion, isDeleted = isDeleted == 1, isSynced = isSynced == 1
)
/**
 * idx, kodeLokasi and noSpk are copied unchanged; only isDeleted and isSynced are converted, with
 * true becoming 1 and false becoming 0.
 */
fun ProductionMaterialUseModel.toEntity() = ProductionMaterialUseEntity(
    id = id, noSpk = noSpk, kodeBahan = kodeBahan, qty = qty, satuan = satuan,
    kodeLokasi = kodeLokasi, tanggal = tanggal, userId = userId, idx = idx,
    rowVersion = rowVersion, isDeleted = if (isDeleted) 1 else 0, isSynced = if (isSynced) 1 else 0
)

// --- ProductionResult ---
fun ProductionResultEntity.toModel() = ProductionResultModel(
    id = id, noSpk = noSpk, kodeProduk = kodeProduk, qty = qty,
    qtyGagal = qtyGagal, kodeLokasi = kodeLokasi, tanggal = tanggal,
    userId = userId, keterangan = keterangan, rowVersion = rowVersion, isDeleted = isDeleted == 1, isSynced = isSynced == 1
)
/**
 * qty and qtyGagal are passed through as separate values, with no totals computed. The two flags
 * follow the same true to 1 and false to 0 rule.
 */
fun ProductionResultModel.toEntity() = ProductionResultEntity(
    id = id, noSpk = noSpk, kodeProduk = kodeProduk, qty = qty,
    qtyGagal = qtyGagal, kodeLokasi = kodeLokasi, tanggal = tanggal,
    userId = userId, keterangan = keterangan, rowVersion = rowVersion, isDeleted = if (isDeleted) 1 else 0, isSynced = if (isSynced) 1 else 0
)

// --- ProductionOverheadCost ---
fun ProductionOverheadCostEntity.toModel() = ProductionOverheadCostModel(
    id = id, noSpk = noSpk, nama = nama, biaya = biaya,
    kodeAkunBayar = kodeAkunBayar, rowVersion = rowVersion, isDeleted = isDeleted == 1, isSynced = isSynced == 1
)
/**
 * biaya and kodeAkunBayar pass through untouched, so this converter applies no rounding or sign
 * change to the cost.
 */
fun ProductionOverheadCostModel.toEntity() = ProductionOverheadCostEntity(
    id = id, noSpk = noSpk, nama = nama, biaya = biaya,
    kodeAkunBayar = kodeAkunBayar, rowVersion = rowVersion, isDeleted = if (isDeleted) 1 else 0, isSynced = if (isSynced) 1 else 0
)

// --- Rekanan ---
fun RekananEntity.toModel() = RekananModel(
    id = id, nama = nama, alamat = alamat, telepon = telepon, kontak = kontak,
    jenisProses = jenisProses, keterangan = keterangan, rowVersion = rowVersion, isDeleted = isDeleted == 1, isSynced = isSynced == 1
)
/**
 * Like every other toEntity here, reverses its matching toModel field for field, storing false as
 * 0 and true as 1.
 */
fun RekananModel.toEntity() = RekananEntity(
    id = id, nama = nama, alamat = alamat, telepon = telepon, kontak = kontak,
    jenisProses = jenisProses, keterangan = keterangan, rowVersion = rowVersion, isDeleted = if (isDeleted) 1 else 0, isSynced = if (isSynced) 1 else 0
)

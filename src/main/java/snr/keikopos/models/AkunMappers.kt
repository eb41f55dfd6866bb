/*
 * Extension functions converting the four Akun Room entities to their serializable models and
 * back. The category, group and header pairs copy their named fields directly. The Akun pair reads
 * an integer flag as true only when it equals 1 and writes true as 1 and false as 0, so an
 * isBalanceSheet stored as 2 reads false and is written back as 0.
 */
package snr.keikopos.models

import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity

// --- AkunCategory ---
fun AkunCategoryEntity.toModel() = AkunCategoryModel(id = id, nama = nama, rowVersion = rowVersion)
/**
 * The round trip copies only id, nama and rowVersion.
 */
fun AkunCategoryModel.toEntity() = AkunCategoryEntity(id = id, nama = nama, rowVersion = rowVersion)

// --- AkunGroup ---
fun AkunGroupEntity.toModel() = AkunGroupModel(id = id, categoryId = categoryId, nama = nama, rowVersion = rowVersion)
/**
 * categoryId is copied as is; this function never checks that the category exists.
 */
fun AkunGroupModel.toEntity() = AkunGroupEntity(id = id, categoryId = categoryId, nama = nama, rowVersion = rowVersion)

// --- AkunHeader ---
fun AkunHeaderEntity.toModel() = AkunHeaderModel(id = id, groupId = groupId, nama = nama, rowVersion = rowVersion)
/**
 * groupId is copied as is; this function never checks that the group exists.
 */
fun AkunHeaderModel.toEntity() = AkunHeaderEntity(id = id, groupId = groupId, nama = nama, rowVersion = rowVersion)

// --- Akun ---
fun AkunEntity.toModel() = AkunModel(
    kodeAkun = kodeAkun, headerId = headerId, nama = nama, normalPost = normalPost,
    saldoAwal = saldoAwal, isBalanceSheet = isBalanceSheet == 1, isIncomeStatement = isIncomeStatement == 1,
    rowVersion = rowVersion, isDeleted = isDeleted == 1
)
/**
 * Sync columns other than rowVersion and isDeleted keep the entity defaults.
 */
fun AkunModel.toEntity() = AkunEntity(
    kodeAkun = kodeAkun, headerId = headerId, nama = nama, normalPost = normalPost,
    saldoAwal = saldoAwal, isBalanceSheet = if (isBalanceSheet) 1 else 0,
    isIncomeStatement = if (isIncomeStatement) 1 else 0,
    rowVersion = rowVersion, isDeleted = if (isDeleted) 1 else 0
)

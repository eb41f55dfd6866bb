/*
 * Checks the MoPul price lists and transaction tables. It covers JSON decoding into
 * MoPulPricelistModel, model–entity conversion both ways, ranked search, type filters on the
 * postpaid list, and round trips for postpaid and prepaid transactions. Deleted transactions must
 * stay out of selectAll but remain unsynced.
 */
package snr.keikopos.dao

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import snr.keikopos.db.entities.MopulPricelistPostpaidEntity
import snr.keikopos.models.MoPulPricelistModel
import snr.keikopos.models.MopulPostpaidModel
import snr.keikopos.models.MopulPrepaidModel
import snr.keikopos.models.toEntity
import snr.keikopos.models.toModel
import snr.keikopos.openStore
import kotlin.test.Test
import kotlin.test.assertEquals

class MopulTest {

    @Test
    fun priceListFromJsonIsSavedAndSearchedByRank() = runBlocking {
        val dao = openStore().moPulPriceListDao()
        val json = """[
            {"product_code":"XL5","product_description":"XL","product_nominal":"5.000","product_details":"Pulsa","product_price":10000,"product_type":"pulsa","active_period":"30","status":"active","hpp":9800},
            {"product_code":"TS10","product_description":"Telkomsel","product_nominal":"10.000","product_price":10500,"product_type":"pulsa","active_period":"30","hpp":10200},
            {"product_code":"TS100","product_description":"Telkomsel","product_nominal":"100.000","product_price":99000,"product_type":"pulsa","active_period":"60","hpp":98000},
            {"product_code":"ATS10","product_description":"Axis","product_nominal":"10.000","product_price":10400,"product_type":"data","active_period":"7","hpp":10100}
        ]"""
        // TS10 carries neither product_details nor status, and prices appear as bare numbers.
        val models = Json.decodeFromString<List<MoPulPricelistModel>>(json)
        models.forEach { dao.upsert(it.toEntity()) }
        // Upserting TS10 again with harga 10600 replaces its row, as the model read back below
        // shows.
        dao.upsert(models[1].copy(harga = 10600.0).toEntity())
        // selectAllList orders by code.
        assertEquals(listOf("ATS10", "TS10", "TS100", "XL5"), dao.selectAllList().map { it.kode })
        assertEquals(models[1].copy(harga = 10600.0), dao.selectAllList()[1].toModel())
        // The missing product_details decodes to "-".
        assertEquals("-", models[1].details)
        // Exact code, then code prefix, then the rest by operator.
        assertEquals(listOf("TS10", "TS100", "ATS10"), dao.selectFilteredList("ts10").map { it.kode })
        // The nominal also matches without its dots; the price hit ranks first.
        assertEquals(listOf("XL5", "ATS10", "TS10", "TS100"), dao.selectFilteredList("10000").map { it.kode })
        // After deleteAll the Flow's first emission is an empty list.
        dao.deleteAll()
        assertEquals(emptyList(), dao.selectAll().first())
    }

    @Test
    fun postpaidPriceListIncludesOrExcludesTypes() = runBlocking {
        val dao = openStore().mopulPricelistPostpaidDao()
        // Types are stored as given: " PLN " with spaces and upper case, lowercase "bpjs", and a
        // null.
        listOf("P1" to " PLN ", "P2" to "bpjs", "P3" to null).forEach { (id, type) -> dao.upsert(MopulPricelistPostpaidEntity(id, type)) }
        // Excluding "pln" removes " PLN ", so the type match trims and ignores case. The null type
        // is kept.
        assertEquals(setOf("P2", "P3"), dao.selectAllExcludingTypes(listOf("pln")).first().map { it.id }.toSet())
        // Including lists only the named types, so the null type is left out.
        assertEquals(setOf("P1", "P2"), dao.selectAllIncludingTypes(listOf("pln", "bpjs")).first().map { it.id }.toSet())
    }

    @Test
    fun postpaidAndPrepaidTransactionsRoundTripThroughModels() = runBlocking {
        val db = openStore()
        val post = MopulPostpaidModel(id = "A1", trId = "T1", code = "PLN", hp = "0812", nominal = 150000.0, admin = 2500.0, lembarTagihan = 1, tglBayar = "2024-05-01")
        db.mopulPostpaidDao().upsert(post.toEntity())
        // A2 is deleted: selectAll omits it, but selectUnsynced still returns both rows.
        db.mopulPostpaidDao().upsert(post.copy(id = "A2", isDeleted = true).toEntity())
        assertEquals(listOf(post), db.mopulPostpaidDao().selectAll().first().map { it.toModel() })
        assertEquals(2, db.mopulPostpaidDao().selectUnsynced().size)
        val pre = MopulPrepaidModel(id = "B1", refId = "R1", tujuan = "0813", code = "TS10", status = "SUCCESS", sn = "SN1", balance = 50000.0, trId = "T2", payTipe = "TUNAI")
        db.mopulPrepaidDao().upsert(pre.toEntity())
        db.mopulPrepaidDao().upsert(pre.copy(id = "B2", isDeleted = true).toEntity())
        assertEquals(listOf(pre), db.mopulPrepaidDao().selectAll().first().map { it.toModel() })
        // Once B1 is marked synced, only the deleted B2 remains unsynced.
        db.mopulPrepaidDao().updateSyncStatus("B1", 1, "S1")
        assertEquals(listOf("B2"), db.mopulPrepaidDao().selectUnsynced().map { it.id })
        db.close()
    }
}

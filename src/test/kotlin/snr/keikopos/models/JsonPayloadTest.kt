/*
 * Checks the JSON decoding of the models and network types under the default Json settings.
 * FlexibleByteArraySerializer reads three input shapes and always writes base64. IAKData takes
 * numbers where it stores strings. Models fill missing fields from their constructor defaults,
 * while a field without a default makes decoding throw SerializationException.
 */
package snr.keikopos.models

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import snr.keikopos.shared.network.IAKData
import snr.keikopos.shared.network.IAKPostpaidProduct
import snr.keikopos.shared.network.IAKPrepaidRequest
import snr.keikopos.shared.network.IAKProduct
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFails
import kotlin.test.assertFailsWith

class JsonPayloadTest {

    /**
     * The default Json instance is not lenient and rejects unknown keys, so every payload here
     * must match the declared fields.
     */
    private inline fun <reified T> decode(text: String): T = Json.decodeFromString<T>(text)

    @Test
    fun flexibleByteArrayReadsBase64ANumberArrayAndPlainTextAndWritesBase64() {
        val bytes = byteArrayOf(1, 2, 3)
        // A quoted base64 string decodes to its bytes.
        assertContentEquals(bytes, Json.decodeFromString(FlexibleByteArraySerializer, "\"AQID\""))
        // A JSON array of numbers is read as the bytes themselves.
        assertContentEquals(bytes, Json.decodeFromString(FlexibleByteArraySerializer, "[1, 2, 3]"))
        // A quoted string that is not read as base64 falls back to its UTF-8 bytes.
        assertContentEquals("hello".encodeToByteArray(), Json.decodeFromString(FlexibleByteArraySerializer, "\"hello\""))
        // Writing always gives base64, whichever form was read.
        assertEquals("\"AQID\"", Json.encodeToString(FlexibleByteArraySerializer, bytes))
    }

    @Test
    fun iakDataDecodesWhenBalanceStatusRcAndTrIdComeAsNumbers() {
        // The numbers arrive as their text, for example 150000.5 becomes "150000.5". The same
        // holds inside the nested pasca list.
        val data = decode<IAKData>("""{"balance":150000.5,"status":1,"rc":0,"tr_id":9876,"message":"OK","pasca":[{"code":"PLN","status":1}]}""")
        // The constructor order differs from the JSON key order: balance, status, message, rc,
        // then tr_id sixth.
        assertEquals(IAKData("150000.5", "1", "OK", "0", null, "9876", pasca = listOf(IAKPostpaidProduct("PLN", status = "1"))), data)
        // An array where a scalar is expected fails rather than being turned into text.
        assertFails { decode<IAKData>("""{"status":[1]}""") }
    }

    @Test
    fun serializableModelsTakeTheirDefaultsWhenAFieldIsMissing() {
        // Neither details nor status appears in the payload, so both take their defaults.
        val pulsa = decode<MoPulPricelistModel>("""{"product_code":"T5","product_description":"TSEL","product_nominal":"5.000","product_price":5500,"product_type":"pulsa","active_period":"7","hpp":5200}""")
        assertEquals("-" to "active", pulsa.details to pulsa.status)
        val order = decode<ProductionOrderModel>("{}")
        assertEquals("OPEN" to "IN_HOUSE", order.status to order.tipeProduksi)
        // Where the JSON carries fields, the expected value is built with the same ones. The check
        // relies on data class equality.
        val cases = listOf<Pair<Any, Any>>(
            decode<AkunCategoryModel>("{}") to AkunCategoryModel(),
            decode<AkunGroupModel>("""{"categoryId":1,"nama":"Aktiva"}""") to AkunGroupModel(categoryId = 1, nama = "Aktiva"),
            decode<AkunHeaderModel>("""{"groupId":1,"nama":"Kas"}""") to AkunHeaderModel(groupId = 1, nama = "Kas"),
            decode<AkunModel>("{}") to AkunModel(),
            decode<BillOfMaterialsModel>("{}") to BillOfMaterialsModel(),
            decode<BoundedDeviceModel>("""{"id":"B1","deviceId":"D1","terminalId":"T1"}""") to BoundedDeviceModel("B1", "D1", "T1"),
            decode<DashboardModel>("{}") to DashboardModel(),
            decode<GenericResponse>("""{"success":true}""") to GenericResponse(true),
            decode<MopulPostpaidModel>("{}") to MopulPostpaidModel(),
            decode<MopulPrepaidModel>("{}") to MopulPrepaidModel(),
            decode<PagedResultModel<StockModel>>("{}") to PagedResultModel<StockModel>(),
            decode<ProductionMaterialUseModel>("{}") to ProductionMaterialUseModel(),
            decode<ProductionOverheadCostModel>("""{"id":"O1","noSpk":"SPK1","nama":"Listrik"}""") to ProductionOverheadCostModel("O1", "SPK1", "Listrik"),
            decode<ProductionResultModel>("{}") to ProductionResultModel(),
            decode<RekananModel>("{}") to RekananModel(),
            decode<StockModel>("{}") to StockModel(),
            decode<IAKData>("{}") to IAKData(),
            decode<IAKProduct>("{}") to IAKProduct(),
            decode<IAKPrepaidRequest>("""{"username":"u","commands":"topup","sign":"s"}""") to IAKPrepaidRequest("u", "topup", sign = "s"),
        )
        cases.forEach { (decoded, expected) -> assertEquals(expected, decoded) }
        // A lone success field is not enough here, so SimpleApiResponse has some other field
        // without a default.
        assertFailsWith<SerializationException> { decode<SimpleApiResponse>("""{"success":true}""") }
        // Without id, BoundedDeviceModel cannot be built, because id has no default.
        assertFailsWith<SerializationException> { decode<BoundedDeviceModel>("""{"deviceId":"D1","terminalId":"T1"}""") }
    }
}

/*
 * Holds, as one immutable value, what a receipt carries: its format, transaction and customer
 * fields, line items, totals, payment amounts and store details.
 */
package snr.keikopos.models

/**
 * Every field has a default, so callers name only what they know and can derive variants with
 * copy(); amounts start at 0.0, optional customer fields at null, and isReprint at false.
 */
data class ReceiptData(
    val format: ReceiptFormat = ReceiptFormat.POS,
    val noTrx: String = "",
    val customerNama: String = "",
    val customerAlamat: String? = null,
    val customerKtp: String? = null,
    val customerNpwp: String? = null,
    val jTempo: String? = null,
    val items: List<ReceiptItem> = emptyList(),
    val subtotal: Double = 0.0,
    val discAkhir: Double = 0.0,
    val discTotal: Double = 0.0,
    val nonBkpTotal: Double = 0.0,
    val dpp: Double = 0.0,
    val ppnRate: Double = 0.0,
    val ppnAmount: Double = 0.0,
    val grandTotal: Double = 0.0,
    val totalBayar: Double = 0.0,
    val cash: Double = 0.0,
    val card: Double = 0.0,
    val kembali: Double = 0.0,
    val berat: String? = null,
    val user: String = "",
    val isReprint: Boolean = false,
    val promoText: String? = null,
    val storeName: String = "",
    val storeAddress: String = "",
    val storePhone: String = "",
    val storeNpwp: String = "",
    val dateTimeStr: String = ""
)

package snr.keikopos.models

/**
 * One printed line of a receipt.
 */
data class ReceiptItem(
    val nama: String = "",
    val qty: Double = 0.0,
    val harga: Double = 0.0,
    val subtotal: Double = 0.0
)

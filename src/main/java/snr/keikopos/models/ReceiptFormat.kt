/*
 * Receipt layout choices; POS is the only value defined.
 */
package snr.keikopos.models

enum class ReceiptFormat {
    POS
}

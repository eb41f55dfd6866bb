/*
 * Checks that a ReceiptData built from items defaults to the POS format and is not a reprint. It
 * also checks that copying with isReprint changes only that flag, so turning it back restores
 * equality.
 */
package snr.keikopos.models

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ReceiptDataTest {

    @Test
    fun aReceiptWithItemsAndItsReprintCopy() {
        val items = listOf(ReceiptItem("Gula 1kg", 2.0, 15000.0, 30000.0), ReceiptItem("Teh", 1.0, 5000.0, 5000.0))
        val receipt = ReceiptData(noTrx = "PJ-001", items = items, subtotal = 35000.0, grandTotal = 35000.0, cash = 50000.0, kembali = 15000.0, user = "kasir1")
        val reprint = receipt.copy(isReprint = true)
        assertEquals(ReceiptFormat.POS, receipt.format)
        assertFalse(receipt.isReprint)
        assertTrue(reprint.isReprint)
        assertEquals(receipt, reprint.copy(isReprint = false))
    }
}

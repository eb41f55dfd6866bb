/*
 * Holds one named cost entry tied to a noSpk, with an amount, a payment account code, a version
 * number, and deleted and synced flags.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

/**
 * When decoding, any field with a default that is missing from the input takes the default shown
 * below.
 */
@Serializable
data class ProductionOverheadCostModel(
    val id: String,
    val noSpk: String,
    val nama: String,
    val biaya: Double = 0.0,
    val kodeAkunBayar: String = "",
    val rowVersion: Long = 0,
    val isDeleted: Boolean = false,
    val isSynced: Boolean = false
)

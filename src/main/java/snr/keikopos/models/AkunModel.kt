package snr.keikopos.models

import kotlinx.serialization.Serializable

/**
 * The flags are booleans here and 1/0 in AkunEntity.
 */
@Serializable
data class AkunModel(
    val kodeAkun: String = "",
    val headerId: Int = 0,
    val nama: String = "",
    val normalPost: String = "",
    val saldoAwal: Double = 0.0,
    val isBalanceSheet: Boolean = false,
    val isIncomeStatement: Boolean = false,
    val rowVersion: Long = 0,
    val isDeleted: Boolean = false
)

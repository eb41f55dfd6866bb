/*
 * Serializable prepaid transaction in camelCase. Every field has a default, so partial JSON
 * decodes, and isDeleted is a plain Boolean.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class MopulPrepaidModel(
    val id: String = "",
    val refId: String? = null,
    val tujuan: String? = null,
    val code: String? = null,
    val status: String? = null,
    val message: String? = null,
    val sn: String? = null,
    val balance: Double? = null,
    val trId: String? = null,
    val tglTrx: String? = null,
    val payTipe: String? = null,
    val isDeleted: Boolean = false
)

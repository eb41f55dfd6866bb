/*
 * Serializable category record in which every field has a default, so decoding accepts missing
 * keys.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class AkunCategoryModel(
    val id: Int = 0,
    val nama: String = "",
    val rowVersion: Long = 0
)

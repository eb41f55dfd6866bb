/*
 * Serializable record pairing a nama with a categoryId; id and rowVersion default to 0 when
 * omitted.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class AkunGroupModel(
    val id: Int = 0,
    val categoryId: Int,
    val nama: String,
    val rowVersion: Long = 0
)

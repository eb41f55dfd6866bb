/*
 * Same shape and defaults as AkunGroupModel, except it holds a groupId instead of a categoryId.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class AkunHeaderModel(
    val id: Int = 0,
    val groupId: Int,
    val nama: String,
    val rowVersion: Long = 0
)

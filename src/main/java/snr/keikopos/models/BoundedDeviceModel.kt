/*
 * Describes a device bound to a terminal as a record that kotlinx.serialization can encode and
 * decode.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take their defaults, for example unauthorized, not deleted and
 * row version zero.
 */
@Serializable
data class BoundedDeviceModel(
    val id: String,
    val deviceId: String,
    val terminalId: String,
    val deviceName: String? = null,
    val isAuthorized: Boolean = false,
    val rowVersion: Long = 0,
    val isDeleted: Boolean = false
)

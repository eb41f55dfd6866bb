/*
 * Serializable partner record that mirrors RekananEntity field for field, with isDeleted and
 * isSynced as Booleans instead of Int flags.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class RekananModel(
    val id: String = "",
    val nama: String = "",
    val alamat: String? = null,
    val telepon: String? = null,
    val kontak: String? = null,
    val jenisProses: String? = null,
    val keterangan: String? = null,
    val rowVersion: Long = 0,
    val isDeleted: Boolean = false,
    val isSynced: Boolean = false
)

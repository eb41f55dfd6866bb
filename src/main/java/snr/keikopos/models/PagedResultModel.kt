/*
 * Serializable page of results with counts, page position and that page's data list.
 */
package snr.keikopos.models

import kotlinx.serialization.Serializable

@Serializable
data class PagedResultModel<T>(
    val total: Int = 0,
    val rowPerPage: Int = 0,
    val currentPage: Int = 0,
    val totalPage: Int = 0,
    val data: List<T> = emptyList()
)

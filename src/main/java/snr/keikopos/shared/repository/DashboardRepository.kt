package snr.keikopos.shared.repository

import snr.keikopos.models.DashboardModel
import snr.keikopos.models.PagedResultModel
import snr.keikopos.models.StockModel

/**
 * Reads a dashboard summary for a from–to range, every stock row, and the stock alert list for an
 * optional lokasi.
 */
interface DashboardRepository {
    suspend fun getDashboardData(from: String, to: String): DashboardModel
    suspend fun getAllStock(): PagedResultModel<StockModel>
    suspend fun getStockAlert(lokasi: String?): PagedResultModel<StockModel>
}

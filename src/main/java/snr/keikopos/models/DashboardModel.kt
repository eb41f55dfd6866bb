package snr.keikopos.models

import kotlinx.serialization.Serializable

/**
 * LocalDashboardRepository fills the fields positionally, in this order, and passes null for
 * jumlahStok, jumlahPiutang and jumlahHutang.
 */
@Serializable
data class DashboardModel(
    val penjualanKotor: Double = 0.0,
    val diskon: Double = 0.0,
    val retur: Double = 0.0,
    val subTotal: Double = 0.0,
    val hppPenjualan: Double = 0.0,
    val hppRetur: Double = 0.0,
    val labaKotorPenjualan: Double = 0.0,
    val biaya: Double = 0.0,
    val opname: Double = 0.0,
    val labaBersih: Double = 0.0,
    val bayarKasPiutang: Double = 0.0,
    val bayarPiutang: Double = 0.0,
    val totalKartu: Double = 0.0,
    val penjualanKredit: Double = 0.0,
    val bayarHutang: Double = 0.0,
    val totalBeli: Double = 0.0,
    val transactionCount: Double = 0.0,
    val jumlahStok: Double? = null,
    val nilaiStok: Double = 0.0,
    val jumlahPiutang: Double? = null,
    val totalPiutang: Double = 0.0,
    val jumlahHutang: Double? = null,
    val totalHutang: Double = 0.0,
    val kasKeluar: Double = 0.0,
    val kasMasuk: Double = 0.0
)

package snr.keikopos.db.dao

/**
 * One row of ProductionMaterialUseDao.sumQtyByBarangAndPeriode: an item and its summed quantity.
 */
data class BarangQtySum(
    val kodeBarang: String,
    val totalQty: Double?
)

/*
 * Runs the production DAOs for orders, material use, plans and overhead costs against a new store
 * from openStore, one store per test. Each test upserts a few rows, some marked deleted or falling
 * outside the filter, then checks that the reads skip exactly those rows. Entities turned back
 * into models must equal the models they came from. The last test reads the raw table to show that
 * deleting overhead costs by SPK only flags the rows.
 */
package snr.keikopos.dao

import kotlinx.coroutines.runBlocking
import snr.keikopos.db.dao.BarangQtySum
import snr.keikopos.db.entities.ProductionPlanEntity
import snr.keikopos.models.ProductionMaterialUseModel
import snr.keikopos.models.ProductionOrderModel
import snr.keikopos.models.ProductionOverheadCostModel
import snr.keikopos.models.toEntity
import snr.keikopos.models.toModel
import snr.keikopos.openStore
import snr.keikopos.rows
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class ProductionTest {

    @Test
    fun ordersByStatusAndHighestSpkForAPrefix() = runBlocking {
        val dao = openStore().productionOrderDao()
        val open = ProductionOrderModel(id = "O1", noSpk = "SPK-2401-0002", tanggal = "2024-01-05", kodeProduk = "ROTI", qtyRencana = 10.0, tipeProduksi = "MAKLON", rekananId = "R1")
        // No status is passed, so O1 and O4 keep the model default "OPEN". O2 is DONE, O3 is
        // deleted, and O4 has a different month prefix.
        dao.upsert(listOf(
            open.toEntity(),
            open.copy(id = "O2", noSpk = "SPK-2401-0001", status = "DONE").toEntity(),
            open.copy(id = "O3", noSpk = "SPK-2401-0003", isDeleted = true).toEntity(),
            open.copy(id = "O4", noSpk = "SPK-2402-0009").toEntity(),
        ))
        // Only the open rows that are not deleted come back. The ids are sorted because the
        // query's order is not part of the check.
        assertEquals(listOf("O1", "O4"), dao.selectByStatus("OPEN").map { it.id }.sorted())
        // The entity-to-model round trip keeps every field, including the defaults.
        assertEquals(open, dao.selectById("O1")?.toModel())
        // The deleted O3 still gives the highest number for the prefix, so this query counts
        // deleted rows. O4's larger SPK-2402-0009 is excluded by the prefix.
        assertEquals("SPK-2401-0003", dao.getMaxNoSpkWithPrefix("SPK-2401"))
        // A prefix with no matching rows gives null rather than a default number.
        assertNull(dao.getMaxNoSpkWithPrefix("SPK-2403"))
    }

    @Test
    fun materialUseIsSummedPerItemInPeriodAndPlace() = runBlocking {
        val dao = openStore().productionMaterialUseDao()
        val use = ProductionMaterialUseModel(id = "M1", noSpk = "SPK1", kodeBahan = "TEPUNG", qty = 2.0, kodeLokasi = "TK", tanggal = "2024-01-01")
        // M2 sits on the last day of the period and M5 on the day after. M4 is at another place
        // and M6 is deleted.
        dao.upsert(listOf(
            use.toEntity(),
            use.copy(id = "M2", qty = 3.0, tanggal = "2024-01-31").toEntity(),
            use.copy(id = "M3", kodeBahan = "GULA", qty = 1.5, idx = 1).toEntity(),
            use.copy(id = "M4", qty = 7.0, kodeLokasi = "GD").toEntity(),
            use.copy(id = "M5", qty = 11.0, tanggal = "2024-02-01").toEntity(),
            use.copy(id = "M6", qty = 13.0, isDeleted = true).toEntity(),
        ))
        // At TK, TEPUNG sums M1 and M2 (2 + 3 = 5), so both ends of the period are included. M4,
        // M5 and M6 fall out.
        assertEquals(setOf(BarangQtySum("TEPUNG", 5.0), BarangQtySum("GULA", 1.5)),
            dao.sumQtyByBarangAndPeriode("2024-01-01", "2024-01-31", "TK").toSet())
        // A null place sums across every place: 2 + 3 + 7 at GD gives 12.
        assertEquals(12.0, dao.sumQtyByBarangAndPeriode("2024-01-01", "2024-01-31", null).single { it.kodeBarang == "TEPUNG" }.totalQty)
        // This is compared as a list, so M1 must come before M2.
        assertEquals(listOf("M1", "M2"), dao.selectByBarangAndPeriode("TEPUNG", "2024-01-01", "2024-01-31", "TK").map { it.id })
        assertEquals(use, dao.selectById("M1")?.toModel())
    }

    @Test
    fun plansAreReadAndDeletedBySpk() = runBlocking {
        val dao = openStore().productionPlanDao()
        // The entity marks deletion as the Int 1, where the models use a Boolean.
        dao.upsert(listOf(
            ProductionPlanEntity("P1", "SPK1", "ROTI", 10.0, null, "BOM1"),
            ProductionPlanEntity("P2", "SPK1", "KUE", 4.0, "V1", null),
            ProductionPlanEntity("P3", "SPK1", "DONAT", 1.0, null, null, isDeleted = 1),
            ProductionPlanEntity("P4", "SPK2", "ROTI", 5.0, null, null),
        ))
        assertEquals(setOf("P1", "P2"), dao.selectByNoSpk("SPK1").map { it.id }.toSet())
        // Only the SPK1 plans go away, and SPK2's P4 is untouched.
        dao.deleteByNoSpk("SPK1")
        assertEquals(emptyList(), dao.selectByNoSpk("SPK1"))
        assertEquals(listOf("P4"), dao.selectByNoSpk("SPK2").map { it.id })
    }

    @Test
    fun overheadCostsAreSoftDeletedBySpk() = runBlocking {
        val db = openStore()
        val dao = db.productionOverheadCostDao()
        val cost = ProductionOverheadCostModel(id = "C1", noSpk = "SPK1", nama = "Listrik", biaya = 25000.0, kodeAkunBayar = "1-1100")
        dao.upsert(cost.toEntity())
        dao.upsert(cost.copy(id = "C2", noSpk = "SPK2").toEntity())
        assertEquals(listOf(cost), dao.selectByNoSpk("SPK1").map { it.toModel() })
        dao.deleteByNoSpk("SPK1")
        assertEquals(emptyList(), dao.selectByNoSpk("SPK1"))
        // The delete is soft: C1 stays in the table with isDeleted 1, and raw rows come back as
        // text.
        assertEquals(listOf(listOf("C1", "1"), listOf("C2", "0")), db.rows("SELECT id, isDeleted FROM ProductionOverheadCost ORDER BY id"))
        db.close()
    }
}

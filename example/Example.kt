package snr.keikopos.example

import kotlinx.coroutines.runBlocking
import snr.keikopos.db.DatabaseHelper
import snr.keikopos.db.seeder.CoASeeder
import snr.keikopos.shared.repository.LocalDashboardRepository
import java.time.LocalDate

/**
 * Opens the store under user.home/.keikopos, seeds the chart of accounts if it has none and prints
 * today's dashboard.
 */
fun main() = runBlocking {
    val db = DatabaseHelper.database
    // Seeding rewrites the seeded accounts, so a store that already has a chart keeps its own.
    if (db.akunDao().selectCount() == 0L) CoASeeder.seed(db)
    println("Accounts: ${db.akunDao().selectCount()}")
    val today = LocalDate.now().toString()
    println("Dashboard $today: ${LocalDashboardRepository(db).getDashboardData(today, today)}")
    db.close()
}

package snr.keikopos.db

object DatabaseHelper {
    // Makes sure every platform uses one single database instance.
    val database: KeikoDatabase by lazy {
        // Runs once, on first access. Lazy's default lock makes concurrent first reads share one
        // instance.
        getDatabaseBuilder().build()
    }
}

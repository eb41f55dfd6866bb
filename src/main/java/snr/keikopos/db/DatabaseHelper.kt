package snr.keikopos.db

object DatabaseHelper {
    //ہر پلیٹ فارم میں ایک ہی ڈیٹا بیس کا اِنسٹینس (Instance) یقینی بنانے کے لیے
    val database: KeikoDatabase by lazy {
        // Runs once, on first access. Lazy's default lock makes concurrent first reads share one
        // instance.
        getDatabaseBuilder().build()
    }
}

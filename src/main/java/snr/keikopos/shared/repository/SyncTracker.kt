package snr.keikopos.shared.repository

import java.util.concurrent.ConcurrentHashMap

/**
 * Running count of rows retrieved by sync, per table name.
 */
object SyncTracker {
    private val counts = ConcurrentHashMap<String, Int>()

    fun addRetrieved(table: String, count: Int) {
        counts.merge(table, count, Int::plus)
    }

    fun retrieved(table: String): Int = counts[table] ?: 0
}

/*
 * Lists customers that are not marked deleted.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import snr.keikopos.db.entities.CustomerEntity

@Dao
interface CustomerDao {

    /**
     * Any isDeleted other than 0 is excluded; no order is set.
     */
    @Query("SELECT * FROM Customer WHERE isDeleted = 0")
    suspend fun selectAllList(): List<CustomerEntity>
}

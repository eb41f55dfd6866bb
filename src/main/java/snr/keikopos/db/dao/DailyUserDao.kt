/*
 * Room DAO for the per-user daily summary table R_Sales_DailyUser, with the aggregate queries over
 * the transaction tables that supply its figures. Every date filter compares only the first ten
 * characters of tanggal and of the date argument, so a full timestamp and a date-only string for
 * the same day match. Aggregate queries skip soft-deleted rows (isDeleted = 0). Summary rows carry
 * isSynced, serverId and version, which the sync queries at the end read and update.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.DailyUserEntity

/**
 * Every member is a suspend function, so callers must run in a coroutine; Room generates the
 * implementation.
 */
@Dao
interface DailyUserDao {

    /**
     * Inserts the row, or updates the existing row that has the same primary key, so a day's
     * summary can be rewritten without deleting it first.
     */
    @Upsert
    suspend fun upsert(entity: DailyUserEntity)

    /**
     * Returns the rows of every user for that day, not of one user.
     */
    @Query("SELECT * FROM R_Sales_DailyUser WHERE substr(tanggal,1,10) = substr(:date,1,10)")
    suspend fun selectByDate(date: String): List<DailyUserEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM R_Sales_DailyUser WHERE id = :id")
    suspend fun selectById(id: String): DailyUserEntity?

    @Query("SELECT DISTINCT userId FROM JualHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND isDeleted = 0 AND userId IS NOT NULL AND userId != ''")
    suspend fun selectDistinctJualUserIds(date: String): List<String>

    /**
     * Each sum query in this group totals one column for one user and day, comparing userId
     * through LOWER, so "Kasir" and "kasir" count as the same user. SQL SUM gives NULL when no row
     * matches, so callers get null, not 0, for a day with no activity. For example, invoices of
     * 100 and 50 give 150. sumJualKredit adds only invoices whose sisaFaktur is above zero.
     */
    @Query("SELECT SUM(total) FROM JualHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumJual(date: String, userId: String): Double?

    @Query("SELECT SUM(tunai) FROM JualHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumJualTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(nonTunai) FROM JualHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumJualNonTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(sisaFaktur) FROM JualHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0 AND sisaFaktur > 0")
    suspend fun sumJualKredit(date: String, userId: String): Double?

    @Query("SELECT SUM(bayar) FROM Piutang WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumPiutang(date: String, userId: String): Double?

    @Query("SELECT SUM(tunai) FROM Piutang WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumPiutangTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(nonTunai) FROM Piutang WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumPiutangNonTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(total) FROM BeliHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumBeli(date: String, userId: String): Double?

    @Query("SELECT SUM(tunai) FROM BeliHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumBeliTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(nonTunai) FROM BeliHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumBeliNonTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(bayar) FROM Hutang WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumHutang(date: String, userId: String): Double?

    @Query("SELECT SUM(tunai) FROM Hutang WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumHutangTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(nonTunai) FROM Hutang WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumHutangNonTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(jumlah) FROM BiayaOperasional WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumBiayaOperasional(date: String, userId: String): Double?

    @Query("SELECT SUM(tunai) FROM BiayaOperasional WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumBiayaOperasionalTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(nonTunai) FROM BiayaOperasional WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumBiayaOperasionalNonTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(nominal) FROM ReturJualHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumReturJual(date: String, userId: String): Double?

    @Query("SELECT SUM(tunai) FROM ReturJualHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumReturJualTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(nonTunai) FROM ReturJualHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumReturJualNonTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(total) FROM ReturBeliHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumReturBeli(date: String, userId: String): Double?

    @Query("SELECT SUM(tunai) FROM ReturBeliHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumReturBeliTunai(date: String, userId: String): Double?

    @Query("SELECT SUM(nonTunai) FROM ReturBeliHead WHERE substr(tanggal,1,10) = substr(:date,1,10) AND LOWER(userId) = LOWER(:userId) AND isDeleted = 0")
    suspend fun sumReturBeliNonTunai(date: String, userId: String): Double?

    @Query("DELETE FROM R_Sales_DailyUser")
    suspend fun deleteAll()

    /**
     * Rows still flagged 0 here are waiting for upload; updateSyncStatusDailyUser later sets the
     * flag and stores the serverId.
     */
    @Query("SELECT * FROM R_Sales_DailyUser WHERE isSynced = 0")
    suspend fun selectUnsyncedDailyUser(): List<DailyUserEntity>

    /**
     * The comparison is strict, so passing the highest version already seen returns only newer
     * rows.
     */
    @Query("SELECT * FROM R_Sales_DailyUser WHERE version > :version")
    suspend fun selectAfter(version: Long): List<DailyUserEntity>

    /**
     * Null when the table is empty, so callers need a starting value for selectAfter.
     */
    @Query("SELECT MAX(version) FROM R_Sales_DailyUser")
    suspend fun getMaxVersion(): Long?

    @Query("UPDATE R_Sales_DailyUser SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatusDailyUser(id: String, isSynced: Int, serverId: String?)

    /**
     * COALESCE turns an empty match into 0 instead of null. Unlike the sums above, userId is
     * matched exactly and case-sensitively. The arguments are also in the order userId, then date.
     */
    @Query("SELECT COALESCE(SUM(jumlah), 0) FROM KasKeluar WHERE userId = :userId AND substr(tanggal,1,10) = substr(:date,1,10) AND isDeleted = 0")
    suspend fun sumKasKeluarByUser(userId: String, date: String): Double?

    @Query("SELECT COALESCE(SUM(jumlah), 0) FROM KasMasuk WHERE userId = :userId AND substr(tanggal,1,10) = substr(:date,1,10) AND isDeleted = 0")
    suspend fun sumKasMasukByUser(userId: String, date: String): Double?
}

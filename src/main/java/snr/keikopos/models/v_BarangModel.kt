/*
 * Room view that joins each Barang item to its Stock rows and to the summed stock of its variants,
 * with the data class Room fills from each view row. An item with no Stock row still appears once,
 * with lokasi TK. An item with two Stock rows appears twice.
 */
package snr.keikopos.models

import androidx.room.DatabaseView

/**
 * One row per item and Stock row. The query is, character for character, the one MIGRATION_53_54
 * creates: Room compares the stored view SQL when it opens an upgraded file.
 */
@DatabaseView(
    viewName = "v_Barang",
    value = """SELECT 
            B.id, 
            B.kode, 
            B.nama, 
            B.jenis, 
            B.satuan, 
            B.hpp, 
            B.harga, 
            B.disc, 
            B.supplier, 
            B.stocked, 
            B.bkp, 
            B.status, 
            B.pointEnabled, 
            B.created, 
            B.modified, 
            B.userId, 
            COALESCE(S.lokasi, 'TK') AS lokasi, 
            COALESCE(BV_SUM.stok, S.stok, 0.0) AS stok, 
            B.isDeleted, 
            CASE WHEN S.rowVersion > B.rowVersion THEN S.rowVersion ELSE B.rowVersion END AS rowVersion,
            B.tipeProduk,
            COALESCE(S.lastHpp, B.hpp) AS lastHpp
        FROM Barang AS B 
        LEFT OUTER JOIN Stock AS S 
        ON B.kode = S.kode
        LEFT OUTER JOIN (
            SELECT kodeBarang, SUM(stok) AS stok FROM BarangVarian WHERE isDeleted = 0 GROUP BY kodeBarang
        ) AS BV_SUM ON B.kode = BV_SUM.kodeBarang"""
)
/**
 * stok takes the sum over the item's non-deleted BarangVarian rows, then the Stock row's stok,
 * then 0.0, so variants holding 3 and 4 show 7 at every location. rowVersion is the larger of the
 * Stock and Barang versions; with no Stock row the comparison is NULL and B.rowVersion is used.
 * lastHpp falls back to B.hpp.
 */
data class v_BarangModel(
    val id: String,
    val kode: String,
    val nama: String?,
    val jenis: String?,
    val satuan: String?,
    val hpp: Double?,
    val harga: Double?,
    val disc: Double?,
    val supplier: String?,
    val stocked: Int?,
    val bkp: Int?,
    val status: Int?,
    val pointEnabled: Int?,
    val created: String?,
    val modified: String?,
    val userId: String?,
    val lokasi: String,
    val stok: Double?,
    val isDeleted: Int,
    val rowVersion: Long,
    val tipeProduk: String?,
    val lastHpp: Double?
)

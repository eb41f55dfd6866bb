/*
 * Declares the Room schema, with entities that become tables, the v_Barang view, abstract DAO
 * accessors, and expect hooks that each platform fills with a builder, a constructor object and a
 * file path. The Migration objects carry a file from an older version up to 54 by raw SQL on the
 * open SQLiteConnection; Room links them by their start and end numbers, not by their order here.
 * Several steps drop v_Barang before rebuilding or renaming a table and make it again later, so
 * its SQL follows the columns of Barang, Stock and the price and varian tables at each version.
 */
package snr.keikopos.db

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.RoomDatabaseConstructor
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import snr.keikopos.db.dao.AkunCategoryDao
import snr.keikopos.db.dao.AkunDao
import snr.keikopos.db.dao.AkunGroupDao
import snr.keikopos.db.dao.AkunHeaderDao
import snr.keikopos.db.dao.BarangDao
import snr.keikopos.db.dao.BarangHargaCustomerDao
import snr.keikopos.db.dao.BarangMultiPriceDao
import snr.keikopos.db.dao.BarangVarianDao
import snr.keikopos.db.dao.BeliDao
import snr.keikopos.db.dao.BiayaDao
import snr.keikopos.db.dao.BiayaOperasionalDao
import snr.keikopos.db.dao.BillOfMaterialsDao
import snr.keikopos.db.dao.BoundedDeviceDao
import snr.keikopos.db.dao.ConnectedAccountDao
import snr.keikopos.db.dao.CustomerDao
import snr.keikopos.db.dao.CustomerTypeDao
import snr.keikopos.db.dao.DailyUserDao
import snr.keikopos.db.dao.DiskonOverrideDao
import snr.keikopos.db.dao.EDCDao
import snr.keikopos.db.dao.HakAksesDao
import snr.keikopos.db.dao.HutangDao
import snr.keikopos.db.dao.JenisDao
import snr.keikopos.db.dao.JualDao
import snr.keikopos.db.dao.JualVoidDao
import snr.keikopos.db.dao.JurnalDetailDao
import snr.keikopos.db.dao.JurnalHeadDao
import snr.keikopos.db.dao.KasKeluarDao
import snr.keikopos.db.dao.KasMasukDao
import snr.keikopos.db.dao.LokasiDao
import snr.keikopos.db.dao.ManifestDao
import snr.keikopos.db.dao.MoPulPriceListDao
import snr.keikopos.db.dao.MopulPostpaidDao
import snr.keikopos.db.dao.MopulPostpaidResponseDao
import snr.keikopos.db.dao.MopulPrepaidDao
import snr.keikopos.db.dao.MopulPricelistPostpaidDao
import snr.keikopos.db.dao.PeriodStatusDao
import snr.keikopos.db.dao.PerusahaanDao
import snr.keikopos.db.dao.PiutangDao
import snr.keikopos.db.dao.ProductionMaterialUseDao
import snr.keikopos.db.dao.ProductionOrderDao
import snr.keikopos.db.dao.ProductionOverheadCostDao
import snr.keikopos.db.dao.ProductionPlanDao
import snr.keikopos.db.dao.ProductionResultDao
import snr.keikopos.db.dao.RekananDao
import snr.keikopos.db.dao.ReturBeliDao
import snr.keikopos.db.dao.ReturJualDao
import snr.keikopos.db.dao.SaldoAkunDao
import snr.keikopos.db.dao.StockDao
import snr.keikopos.db.dao.StockOpnameDao
import snr.keikopos.db.dao.StockUseDao
import snr.keikopos.db.dao.SupplierDao
import snr.keikopos.db.dao.TenantInfoDao
import snr.keikopos.db.dao.TransferStockDao
import snr.keikopos.db.dao.UserDao
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity
import snr.keikopos.db.entities.BarangEntity
import snr.keikopos.db.entities.BarangHargaCustomerEntity
import snr.keikopos.db.entities.BarangMultiPriceEntity
import snr.keikopos.db.entities.BarangVarianEntity
import snr.keikopos.db.entities.BeliDetailEntity
import snr.keikopos.db.entities.BeliHeadEntity
import snr.keikopos.db.entities.BiayaEntity
import snr.keikopos.db.entities.BiayaOperasionalEntity
import snr.keikopos.db.entities.BillOfMaterialsEntity
import snr.keikopos.db.entities.BoundedDeviceEntity
import snr.keikopos.db.entities.ConnectedAccountEntity
import snr.keikopos.db.entities.CustomerEntity
import snr.keikopos.db.entities.CustomerTypeEntity
import snr.keikopos.db.entities.DailyUserEntity
import snr.keikopos.db.entities.DiskonOverrideEntity
import snr.keikopos.db.entities.EDCEntity
import snr.keikopos.db.entities.HakAksesEntity
import snr.keikopos.db.entities.HutangEntity
import snr.keikopos.db.entities.JenisEntity
import snr.keikopos.db.entities.JualDetailEntity
import snr.keikopos.db.entities.JualHeadEntity
import snr.keikopos.db.entities.JualVoidEntity
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity
import snr.keikopos.db.entities.KasKeluarEntity
import snr.keikopos.db.entities.KasMasukEntity
import snr.keikopos.db.entities.LokasiEntity
import snr.keikopos.db.entities.ManifestEntity
import snr.keikopos.db.entities.MoPulPriceListEntity
import snr.keikopos.db.entities.MopulPostpaidEntity
import snr.keikopos.db.entities.MopulPostpaidResponseEntity
import snr.keikopos.db.entities.MopulPrepaidEntity
import snr.keikopos.db.entities.MopulPricelistPostpaidEntity
import snr.keikopos.db.entities.PeriodStatusEntity
import snr.keikopos.db.entities.PerusahaanEntity
import snr.keikopos.db.entities.PiutangEntity
import snr.keikopos.db.entities.ProductionMaterialUseEntity
import snr.keikopos.db.entities.ProductionOrderEntity
import snr.keikopos.db.entities.ProductionOverheadCostEntity
import snr.keikopos.db.entities.ProductionPlanEntity
import snr.keikopos.db.entities.ProductionResultEntity
import snr.keikopos.db.entities.RekananEntity
import snr.keikopos.db.entities.ReturBeliDetailEntity
import snr.keikopos.db.entities.ReturBeliHeadEntity
import snr.keikopos.db.entities.ReturJualDetailEntity
import snr.keikopos.db.entities.ReturJualHeadEntity
import snr.keikopos.db.entities.SaldoAkunEntity
import snr.keikopos.db.entities.StockEntity
import snr.keikopos.db.entities.StockOpnameEntity
import snr.keikopos.db.entities.StockUseDetailEntity
import snr.keikopos.db.entities.StockUseHeadEntity
import snr.keikopos.db.entities.SupplierEntity
import snr.keikopos.db.entities.TenantInfoEntity
import snr.keikopos.db.entities.TransferStockDetailEntity
import snr.keikopos.db.entities.TransferStockHeadEntity
import snr.keikopos.db.entities.UserEntity
import snr.keikopos.models.v_BarangModel

/**
 * Every entity listed becomes a table, and the view becomes a SQL view. Room fingerprints this
 * whole schema. Any change to the list, to an entity's columns or indices, or to the view's query
 * must raise version below. Otherwise, opening a database file written under the old schema fails
 * with a schema-mismatch error. Raising the version also means Room needs a migration from the
 * previous number, or a destructive fallback on the builder, before an existing file will open.
 * Room's compiler generates the implementation of KeikoDatabaseConstructor. The builder uses it to
 * create this abstract class on targets without reflection, so @ConstructedBy cannot be dropped.
 */
@Database(
    // Masukkan SEMUA Entity kamu di sini
    entities = [
        BarangEntity::class,
        CustomerEntity::class,
        SupplierEntity::class,
        BarangMultiPriceEntity::class,
        BiayaEntity::class,
        JenisEntity::class,
        LokasiEntity::class,
        EDCEntity::class,
        PerusahaanEntity::class,
        UserEntity::class,
        HakAksesEntity::class,
        ManifestEntity::class,
        MopulPostpaidEntity::class,
        MopulPrepaidEntity::class,
        MopulPostpaidResponseEntity::class,
        MoPulPriceListEntity::class,
        MopulPricelistPostpaidEntity::class,
        JualHeadEntity::class,
        JualDetailEntity::class,
        BeliHeadEntity::class,
        BeliDetailEntity::class,
        StockEntity::class,
        StockOpnameEntity::class,
        StockUseHeadEntity::class,
        StockUseDetailEntity::class,
        ReturJualHeadEntity::class,
        ReturJualDetailEntity::class,
        ReturBeliHeadEntity::class,
        ReturBeliDetailEntity::class,
        BiayaOperasionalEntity::class,
        HutangEntity::class,
        PiutangEntity::class,
        TenantInfoEntity::class,
        DailyUserEntity::class,
        BoundedDeviceEntity::class,
        JualVoidEntity::class,
        DiskonOverrideEntity::class,
        TransferStockHeadEntity::class,
        TransferStockDetailEntity::class,
        KasKeluarEntity::class,
        KasMasukEntity::class,
        AkunCategoryEntity::class,
        AkunGroupEntity::class,
        AkunHeaderEntity::class,
        AkunEntity::class,
        ConnectedAccountEntity::class,
        JurnalHeadEntity::class,
        JurnalDetailEntity::class,
        BillOfMaterialsEntity::class,
        ProductionOrderEntity::class,
        ProductionMaterialUseEntity::class,
        ProductionResultEntity::class,
        ProductionOverheadCostEntity::class,
        RekananEntity::class,
        SaldoAkunEntity::class,
        PeriodStatusEntity::class,
        CustomerTypeEntity::class,
        BarangHargaCustomerEntity::class,
        BarangVarianEntity::class,
        ProductionPlanEntity::class
    ],
    views = [
        v_BarangModel::class
    ],
    version = 54 // PENTING: Waktu tambah tabel baru, angka ini harus DINAIKKAN
)
@ConstructedBy(KeikoDatabaseConstructor::class)
abstract class KeikoDatabase : RoomDatabase() {
    // Room's compiler writes the body of each accessor, and the DAO a call returns runs its
    // queries against this database.
    abstract fun barangDao(): BarangDao
    abstract fun customerDao(): CustomerDao
    abstract fun supplierDao(): SupplierDao
    abstract fun barangMultiPriceDao(): BarangMultiPriceDao
    abstract fun stockDao(): StockDao
    abstract fun biayaDao(): BiayaDao
    abstract fun jenisDao(): JenisDao
    abstract fun lokasiDao(): LokasiDao
    abstract fun edcDao(): EDCDao
    abstract fun perusahaanDao(): PerusahaanDao
    abstract fun userDao(): UserDao
    abstract fun hakAksesDao(): HakAksesDao
    abstract fun manifestDao(): ManifestDao
    abstract fun mopulPostpaidDao(): MopulPostpaidDao
    abstract fun mopulPrepaidDao(): MopulPrepaidDao
    abstract fun mopulPostpaidResponseDao(): MopulPostpaidResponseDao
    abstract fun moPulPriceListDao(): MoPulPriceListDao
    abstract fun mopulPricelistPostpaidDao(): MopulPricelistPostpaidDao
    abstract fun jualDao(): JualDao
    abstract fun beliDao(): BeliDao
    abstract fun stockOpnameDao(): StockOpnameDao
    abstract fun stockUseDao(): StockUseDao
    abstract fun returJualDao(): ReturJualDao
    abstract fun returBeliDao(): ReturBeliDao
    abstract fun biayaOperasionalDao(): BiayaOperasionalDao
    abstract fun hutangDao(): HutangDao
    abstract fun piutangDao(): PiutangDao
    abstract fun tenantInfoDao(): TenantInfoDao
    abstract fun dailyUserDao(): DailyUserDao
    abstract fun boundedDeviceDao(): BoundedDeviceDao
    abstract fun jualVoidDao(): JualVoidDao
    abstract fun diskonOverrideDao(): DiskonOverrideDao
    abstract fun transferStockDao(): TransferStockDao
    abstract fun kasKeluarDao(): KasKeluarDao
    abstract fun kasMasukDao(): KasMasukDao
    abstract fun akunCategoryDao(): AkunCategoryDao
    abstract fun akunGroupDao(): AkunGroupDao
    abstract fun akunHeaderDao(): AkunHeaderDao
    abstract fun akunDao(): AkunDao
    abstract fun connectedAccountDao(): ConnectedAccountDao
    abstract fun jurnalHeadDao(): JurnalHeadDao
    abstract fun jurnalDetailDao(): JurnalDetailDao
    abstract fun billOfMaterialsDao(): BillOfMaterialsDao
    abstract fun productionOrderDao(): ProductionOrderDao
    abstract fun productionMaterialUseDao(): ProductionMaterialUseDao
    abstract fun productionResultDao(): ProductionResultDao
    abstract fun productionOverheadCostDao(): ProductionOverheadCostDao
    abstract fun rekananDao(): RekananDao
    abstract fun productionPlanDao(): ProductionPlanDao
    abstract fun saldoAkunDao(): SaldoAkunDao
    abstract fun periodStatusDao(): PeriodStatusDao

    // Room finds accessors by their abstract return types, not by position, so a blank line or a
    // new group here changes nothing in the generated code.
    abstract fun customerTypeDao(): CustomerTypeDao
    abstract fun barangHargaCustomerDao(): BarangHargaCustomerDao
    abstract fun barangVarianDao(): BarangVarianDao
}

/**
 * Room writes the actual object; the builder calls it to create the database without reflection.
 */
expect object KeikoDatabaseConstructor : RoomDatabaseConstructor<KeikoDatabase> {
    override fun initialize(): KeikoDatabase
}

/**
 * Each platform supplies the actual builder. DatabaseHelper calls build() on it once, through a
 * lazy property, so the migrations or fallback this builder carries decide how an older file is
 * opened.
 */
internal expect fun getDatabaseBuilder(): RoomDatabase.Builder<KeikoDatabase>

/**
 * Each platform supplies the actual path string for the database file.
 */
internal expect fun getDatabasePath(): String

/**
 * Drops Transaksi when it is present. IF EXISTS lets a file that never had the table pass this
 * step, but any rows a present table held are lost.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        // Drop old Transaksi table
        connection.execSQL(
            "DROP TABLE IF EXISTS Transaksi",
        )
    }
}

/**
 * Rebuilds Supplier by copy and swap: create Supplier_new, copy the old rows, drop the old table,
 * then rename. The three new money columns are left out of the INSERT list, so every copied row
 * takes their DEFAULT. For example, a supplier with saldoAwal 150.0 arrives with saldoAwal 150.0,
 * kurangBayar 0.0, bayar 0.0 and saldo 0.0.
 */
val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        // Recreate Supplier with kurangBayar, bayar and saldo columns, then copy existing rows
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS Supplier_new (
    id TEXT NOT NULL PRIMARY KEY,
    kode TEXT NOT NULL,
    nama TEXT,
    alamat TEXT,
    telepon TEXT,
    email TEXT,
    cp TEXT,
    notes TEXT,
    saldoAwal REAL,
    kurangBayar REAL DEFAULT 0.0,
    bayar REAL DEFAULT 0.0,
    saldo REAL DEFAULT 0.0,
    created TEXT,
    modified TEXT,
    userId TEXT,
    rowVersion INTEGER NOT NULL DEFAULT 0,
    isDeleted INTEGER NOT NULL DEFAULT 0,
    isSynced INTEGER NOT NULL DEFAULT 0,
    serverId TEXT
)""",
        )
        // The SELECT names all sixteen columns it reads, so the old Supplier must have each of
        // them. If one is missing, this statement throws before anything has been dropped.
        connection.execSQL(
            """INSERT INTO Supplier_new (id,kode,nama,alamat,telepon,email,cp,notes,saldoAwal,created,modified,userId,rowVersion,isDeleted,isSynced,serverId)
SELECT id,kode,nama,alamat,telepon,email,cp,notes,saldoAwal,created,modified,userId,rowVersion,isDeleted,isSynced,serverId FROM Supplier""",
        )
        // The drop comes only after the copy has returned, so a copy that throws never reaches
        // this line, and the old table with its rows stays in place.
        connection.execSQL("DROP TABLE IF EXISTS Supplier")
        // The rename gives Supplier_new the old name, so every read of Supplier from here on sees
        // the new columns. This step creates no index on the rebuilt table.
        connection.execSQL("ALTER TABLE Supplier_new RENAME TO Supplier")
    }
}

/**
 * Changes nothing in the file. Room needs a migration for each step it crosses, so this object
 * gives an upgrade a path from 8 to 9; without one, an upgrade across that number has no path.
 */
val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(connection: SQLiteConnection) {
        // No-op migration
    }
}

/**
 * Drops UsersMaster when present. MIGRATION_1_10 runs the same statement for a file that jumps
 * straight from 1 to 10, so both routes reach 10 without that table.
 */
val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(connection: SQLiteConnection) {
        // Remove old UsersMaster table
        connection.execSQL("DROP TABLE IF EXISTS UsersMaster")
    }
}

/**
 * No schema change. It lets the version advance from 10 to 11, so Room has an unbroken chain
 * through this number.
 */
val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(connection: SQLiteConnection) {
        // No-op migration
    }
}

/**
 * Adds a nullable syncError TEXT column to each table in the list. Each ALTER sits in its own try,
 * so when a table is missing or already has the column, the catch drops that error and the loop
 * goes on to the next name. With one shared try, the first failure would skip every table after
 * it.
 */
val MIGRATION_11_12 = object : Migration(11, 12) {
    override fun migrate(connection: SQLiteConnection) {
        // Add syncError column to all functional tables
        val tables =
            listOf(
                "Barang",
                "Stock",
                "Customer",
                "Supplier",
                "JualHead",
                "JualDetail",
                "BeliHead",
                "BeliDetail",
                "StockOpname",
                "StockUseHead",
                "StockUseDetail",
                "ReturJualHead",
                "ReturJualDetail",
                "ReturBeliHead",
                "ReturBeliDetail",
                "Biaya",
                "Jenis",
                "Lokasi",
                "EDC",
                "HakAkses",
                "Users",
                "Perusahaan",
                "MopulPostpaid",
                "MopulPrepaid",
                "BiayaOperasional",
                "Hutang",
                "Piutang",
                "R_Sales_DailyUser",
            )
        // The table name is put into the SQL with a string template, one fixed list entry per
        // pass. For example, "Hutang" gives ALTER TABLE Hutang ADD COLUMN syncError TEXT.
        for (table in tables) {
            try {
                // No DEFAULT is given, so every existing row reads NULL in the new column.
                connection.execSQL("ALTER TABLE $table ADD COLUMN syncError TEXT")
            } catch (_: Exception) {
            }
        }
    }
}

/**
 * Creates IAK keyed by phone, so it holds at most one row per phone value. IF NOT EXISTS makes the
 * step do nothing on a file that already has a table of that name, whatever its columns are.
 */
val MIGRATION_12_13 = object : Migration(12, 13) {
    override fun migrate(connection: SQLiteConnection) {
        // Create IAK table
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS IAK (
    phone TEXT NOT NULL PRIMARY KEY,
    apiKey TEXT,
    pulsaUpsell REAL,
    dataUpsell REAL,
    gameUpsell REAL,
    voucherUpsell REAL,
    postpaidUpsell REAL,
    pgnUpsell REAL,
    plnUpsell REAL,
    etollUpsell REAL,
    emeteraiUpsell REAL,
    otherUpsell REAL,
    rowVersion INTEGER NOT NULL DEFAULT 0,
    isDeleted INTEGER NOT NULL DEFAULT 0
)""",
        )
    }
}

/**
 * Takes a file at version 1 straight to 10, doing only what 9→10 does. When this and the 6→7 to
 * 9→10 steps are all registered, Room picks from each start version the migration that reaches
 * farthest. A version-1 file therefore takes this one, while a file at 6 still walks 6→7, 7→8, 8→9
 * and 9→10.
 */
val MIGRATION_1_10 = object : Migration(1, 10) {
    override fun migrate(connection: SQLiteConnection) {
        // Remove old UsersMaster table
        connection.execSQL(
            "DROP TABLE IF EXISTS UsersMaster",
        )
    }
}

/**
 * Creates BoundedDevice with a unique deviceId, then adds point columns to Perusahaan and
 * JualHead. The table and its index rely on IF NOT EXISTS and have no try, while the ALTERs sit in
 * try blocks, so a column that already exists does not stop the step.
 */
val MIGRATION_13_14 = object : Migration(13, 14) {
    override fun migrate(connection: SQLiteConnection) {
        // 1. Create BoundedDevice table
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS BoundedDevice (
    id TEXT NOT NULL PRIMARY KEY,
    deviceId TEXT NOT NULL,
    terminalId TEXT NOT NULL,
    deviceName TEXT,
    isAuthorized INTEGER NOT NULL DEFAULT 0,
    rowVersion INTEGER NOT NULL DEFAULT 0,
    isDeleted INTEGER NOT NULL DEFAULT 0,
    isSynced INTEGER NOT NULL DEFAULT 0,
    serverId TEXT,
    syncError TEXT
)""",
        )
        // Create Unique Index for deviceId
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_BoundedDevice_deviceId ON BoundedDevice (deviceId)",
        )

        // 2. Add pointKonversi to Perusahaan
        try {
            // If Perusahaan already has pointKonversi, this ALTER throws, the catch swallows the
            // error, and the step goes on to JualHead. Existing company rows read 0.0.
            connection.execSQL(
                "ALTER TABLE Perusahaan ADD COLUMN pointKonversi REAL DEFAULT 0.0",
            )
        } catch (_: Exception) {}

        // 3. Add pointPay/pointGet to JualHead
        try {
            // Both JualHead ALTERs share one try. When the pointPay ALTER throws, the pointGet
            // ALTER below is not run.
            connection.execSQL(
                "ALTER TABLE JualHead ADD COLUMN pointPay REAL DEFAULT 0.0",
            )
            // Runs only after the pointPay ALTER above has succeeded. Existing sales heads then
            // read 0.0 in both new columns.
            connection.execSQL(
                "ALTER TABLE JualHead ADD COLUMN pointGet REAL DEFAULT 0.0",
            )
        } catch (_: Exception) {}
    }
}

/**
 * Adds pointEnabled to JualDetail. With DEFAULT 1, every existing detail row reads 1 rather than
 * NULL.
 */
val MIGRATION_14_15 = object : Migration(14, 15) {
    override fun migrate(connection: SQLiteConnection) {
        // Add pointEnabled column to JualDetail — default 1 (true)
        try {
            // If the column is already there, the ALTER throws and the catch discards the error,
            // so the version still moves to 15.
            connection.execSQL(
                "ALTER TABLE JualDetail ADD COLUMN pointEnabled INTEGER DEFAULT 1",
            )
        } catch (_: Exception) {}
    }
}

/**
 * The try discards any error from the ALTER, so this step reaches 16 whether or not the statement
 * succeeds.
 */
val MIGRATION_15_16 = object : Migration(15, 16) {
    override fun migrate(connection: SQLiteConnection) {
        // Add licenseToken to UsersMaster
        try {
            connection.execSQL(
                "ALTER TABLE UsersMaster ADD COLUMN licenseToken TEXT",
            )
        } catch (_: Exception) {}
    }
}

/**
 * No schema change. It keeps the chain of steps unbroken from 16 to 17.
 */
val MIGRATION_16_17 = object : Migration(16, 17) {
    override fun migrate(connection: SQLiteConnection) {
        // No-op migration
    }
}

// v17 → v18: tambah tabel JualVoid
val MIGRATION_17_18 = object : Migration(17, 18) {
    // Creates JualVoid. voidType, voidReason and voidAt are NOT NULL but carry defaults, so an
    // insert may leave them out, while noTrx has no default and must always be given.
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS JualVoid (
    id TEXT NOT NULL PRIMARY KEY,
    voidType TEXT NOT NULL DEFAULT 'VOID',
    noTrx TEXT NOT NULL,
    tanggalJual TEXT,
    total REAL NOT NULL DEFAULT 0.0,
    totalItem INTEGER NOT NULL DEFAULT 0,
    tunai REAL DEFAULT 0.0,
    nonTunai REAL DEFAULT 0.0,
    discAkhir REAL DEFAULT 0.0,
    charge REAL DEFAULT 0.0,
    customer TEXT,
    namaCustomer TEXT,
    userIdJual TEXT,
    userIdVoid TEXT,
    voidReason TEXT NOT NULL DEFAULT '',
    voidAt TEXT NOT NULL DEFAULT '',
    cartSnapshot TEXT,
    isDeleted INTEGER NOT NULL DEFAULT 0,
    isSynced INTEGER NOT NULL DEFAULT 0,
    serverId TEXT,
    syncError TEXT,
    rowVersion INTEGER NOT NULL DEFAULT 0
)""",
        )
        // The unique index allows one JualVoid row per noTrx. A second insert with the same noTrx
        // fails unless that insert names a conflict strategy.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_JualVoid_noTrx ON JualVoid (noTrx)",
        )
    }
}

// v18 → v19: tambah tabel DiskonOverride
val MIGRATION_18_19 = object : Migration(18, 19) {
    // Creates DiskonOverride with no index, so several rows may share a noTrx and kodeBarang pair.
    // Its sync columns are added in the next step, 19→20.
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS DiskonOverride (
    id TEXT NOT NULL PRIMARY KEY,
    noTrx TEXT NOT NULL,
    kodeBarang TEXT NOT NULL,
    namaBarang TEXT,
    userId TEXT,
    hargaAsli REAL NOT NULL DEFAULT 0.0,
    hargaBaru REAL NOT NULL DEFAULT 0.0,
    discAsli REAL NOT NULL DEFAULT 0.0,
    discBaru REAL NOT NULL DEFAULT 0.0,
    selisih REAL NOT NULL DEFAULT 0.0,
    alasan TEXT NOT NULL DEFAULT '',
    createdAt TEXT NOT NULL DEFAULT '',
    isDeleted INTEGER NOT NULL DEFAULT 0,
    rowVersion INTEGER NOT NULL DEFAULT 0
)""",
        )
    }
}

// v19 → v20: tambah kolom sync (isSynced, serverId, syncError) ke tabel DiskonOverride
val MIGRATION_19_20 = object : Migration(19, 20) {
    // Adds the sync columns to DiskonOverride with bare ALTERs, so a column that is already there
    // throws and stops the upgrade at 19. isSynced gets NOT NULL DEFAULT 0 because SQLite refuses
    // to add a NOT NULL column whose default is NULL.
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE DiskonOverride ADD COLUMN isSynced INTEGER NOT NULL DEFAULT 0",
        )
        // Existing DiskonOverride rows read NULL in serverId and in syncError below.
        connection.execSQL(
            "ALTER TABLE DiskonOverride ADD COLUMN serverId TEXT DEFAULT NULL",
        )
        connection.execSQL(
            "ALTER TABLE DiskonOverride ADD COLUMN syncError TEXT DEFAULT NULL",
        )
    }
}

/**
 * Creates TransferStockHead and TransferStockDetail with their unique indexes, then adds
 * hargaGrosir and hargaSpecial to Barang. 47→48 and 49→50 later copy those two prices into
 * BarangHargaCustomer, and 49→50 rebuilds Barang without them.
 */
val MIGRATION_20_21 = object : Migration(20, 21) {
    override fun migrate(connection: SQLiteConnection) {
        // 1. Create TransferStockHead
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS TransferStockHead (
    id TEXT NOT NULL PRIMARY KEY,
    noTrx TEXT NOT NULL,
    tanggal TEXT,
    lokasiAsal TEXT,
    lokasiTujuan TEXT,
    total REAL DEFAULT 0.0,
    totalItem INTEGER DEFAULT 0,
    keterangan TEXT,
    userId TEXT,
    rowVersion INTEGER NOT NULL DEFAULT 0,
    isDeleted INTEGER NOT NULL DEFAULT 0,
    isSynced INTEGER NOT NULL DEFAULT 0,
    serverId TEXT,
    syncError TEXT
)""",
        )
        // Allows one transfer head per noTrx. A duplicate noTrx fails the insert.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_TransferStockHead_noTrx ON TransferStockHead (noTrx)",
        )

        // 2. Create TransferStockDetail
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS TransferStockDetail (
    id TEXT NOT NULL PRIMARY KEY,
    noTrx TEXT NOT NULL,
    idx INTEGER NOT NULL,
    tanggal TEXT,
    kodeBarang TEXT,
    namaBarang TEXT,
    hpp REAL,
    qty REAL,
    satuan TEXT,
    lokasiAsal TEXT,
    lokasiTujuan TEXT,
    rowVersion INTEGER NOT NULL DEFAULT 0,
    isDeleted INTEGER NOT NULL DEFAULT 0,
    isSynced INTEGER NOT NULL DEFAULT 0,
    serverId TEXT,
    syncError TEXT
)""",
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_TransferStockDetail_noTrx_idx ON TransferStockDetail (noTrx, idx)",
        )

        // 3. Add price columns to Barang
        try {
            // Each price ALTER has its own try, so a failure on hargaGrosir does not keep
            // hargaSpecial from being added. Existing items read NULL in both.
            connection.execSQL("ALTER TABLE Barang ADD COLUMN hargaGrosir REAL DEFAULT NULL")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE Barang ADD COLUMN hargaSpecial REAL DEFAULT NULL")
        } catch (_: Exception) {}
    }
}

// Migration 21 → 22: Tambah kolom satuan2 dan konversi ke TransferStockDetail
val MIGRATION_21_22 = object : Migration(21, 22) {
    // Adds satuan2 and konversi to TransferStockDetail, each in its own try. Existing lines read
    // NULL in both.
    override fun migrate(connection: SQLiteConnection) {
        try {
            connection.execSQL("ALTER TABLE TransferStockDetail ADD COLUMN satuan2 TEXT DEFAULT NULL")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE TransferStockDetail ADD COLUMN konversi REAL DEFAULT NULL")
        } catch (_: Exception) {}
    }
}

// Migration 22 → 23: Update v_Barang view to take wholesale prices from BarangHargaCustomer
val MIGRATION_22_23 = object : Migration(22, 23) {
    // Replaces v_Barang. CREATE VIEW without IF NOT EXISTS fails when a view of that name already
    // exists, so the drop has to run first.
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP VIEW IF EXISTS v_Barang")
        // Each Barang joins every Stock row with the same kode, so an item stocked at two lokasi
        // gives two view rows, and an item with no Stock row gives one row with lokasi 'TK' and
        // stok 0.0. hargaGrosir prefers a live BarangHargaCustomer row of type 'Grosir': a price
        // of 9000 there beats Barang's own 9500. rowVersion is the larger of the two; with no
        // Stock row the comparison is NULL, and the CASE falls back to Barang's value.
        connection.execSQL(
            """CREATE VIEW `v_Barang` AS SELECT 
            B.id, 
            B.kode, 
            B.nama, 
            B.jenis, 
            B.satuan, 
            B.hpp, 
            B.harga, 
            COALESCE(BHC_G.harga, B.hargaGrosir) AS hargaGrosir,
            COALESCE(BHC_S.harga, B.hargaSpecial) AS hargaSpecial,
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
            COALESCE(S.stok, 0.0) AS stok, 
            B.isDeleted, 
            CASE WHEN S.rowVersion > B.rowVersion THEN S.rowVersion ELSE B.rowVersion END AS rowVersion
        FROM Barang AS B 
        LEFT OUTER JOIN Stock AS S 
        ON B.kode = S.kode
        LEFT OUTER JOIN BarangHargaCustomer AS BHC_G ON B.kode = BHC_G.kodeBarang AND BHC_G.customerTypeId = 'Grosir' AND BHC_G.isDeleted = 0
        LEFT OUTER JOIN BarangHargaCustomer AS BHC_S ON B.kode = BHC_S.kodeBarang AND BHC_S.customerTypeId = 'Grosir Spesial' AND BHC_S.isDeleted = 0
        """,
        )
    }
}

/**
 * Adds npwp to Supplier, replaces Stock's index on kode with a unique one on (kode, lokasi), and
 * writes v_Barang again with the same SQL as 22→23. Each of the three parts has its own try, so a
 * failure in one is discarded and the next part still runs.
 */
val MIGRATION_23_24 = object : Migration(23, 24) {
    override fun migrate(connection: SQLiteConnection) {
        // 1. Add npwp to Supplier
        try {
            connection.execSQL("ALTER TABLE Supplier ADD COLUMN npwp TEXT DEFAULT NULL")
        } catch (_: Exception) {}
        
        // 2. Update Stock Index to Unique Composite
        try {
            // The drop and the create share one try. If duplicate (kode, lokasi) rows make the
            // unique index fail, index_Stock_kode is already gone and the step ends with neither
            // index. SQLite counts NULLs as distinct here, so rows with a NULL lokasi never clash.
            connection.execSQL("DROP INDEX IF EXISTS index_Stock_kode")
            connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_Stock_kode_lokasi ON Stock (kode, lokasi)")
        } catch (_: Exception) {}


        // 3. Recreate v_Barang view
        try {
            // The view is dropped before it is created again, as 22→23 does, because CREATE VIEW
            // here has no IF NOT EXISTS.
            connection.execSQL("DROP VIEW IF EXISTS v_Barang")
            connection.execSQL(
                """CREATE VIEW `v_Barang` AS SELECT 
            B.id, 
            B.kode, 
            B.nama, 
            B.jenis, 
            B.satuan, 
            B.hpp, 
            B.harga, 
            COALESCE(BHC_G.harga, B.hargaGrosir) AS hargaGrosir,
            COALESCE(BHC_S.harga, B.hargaSpecial) AS hargaSpecial,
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
            COALESCE(S.stok, 0.0) AS stok, 
            B.isDeleted, 
            CASE WHEN S.rowVersion > B.rowVersion THEN S.rowVersion ELSE B.rowVersion END AS rowVersion
        FROM Barang AS B 
        LEFT OUTER JOIN Stock AS S 
        ON B.kode = S.kode
        LEFT OUTER JOIN BarangHargaCustomer AS BHC_G ON B.kode = BHC_G.kodeBarang AND BHC_G.customerTypeId = 'Grosir' AND BHC_G.isDeleted = 0
        LEFT OUTER JOIN BarangHargaCustomer AS BHC_S ON B.kode = BHC_S.kodeBarang AND BHC_S.customerTypeId = 'Grosir Spesial' AND BHC_S.isDeleted = 0
        """,
            )
        } catch (_: Exception) {}
    }
}

/**
 * Adds dpp, ppnRate, ppnAmount and totalBayar to JualHead and BeliHead, and bkp to BeliDetail.
 * Each ALTER has its own try, so any single failure is skipped on its own. Existing rows read 0.0,
 * or 0 for bkp, not NULL.
 */
val MIGRATION_24_25 = object : Migration(24, 25) {
    override fun migrate(connection: SQLiteConnection) {
        // JualHead
        try { connection.execSQL("ALTER TABLE JualHead ADD COLUMN dpp REAL DEFAULT 0.0") } catch (_: Exception) {}
        // ppnRate is stored as its own column beside ppnAmount, so existing sales keep both at 0.0
        // until they are written again.
        try { connection.execSQL("ALTER TABLE JualHead ADD COLUMN ppnRate REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE JualHead ADD COLUMN ppnAmount REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE JualHead ADD COLUMN totalBayar REAL DEFAULT 0.0") } catch (_: Exception) {}
        
        // BeliHead
        try { connection.execSQL("ALTER TABLE BeliHead ADD COLUMN dpp REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE BeliHead ADD COLUMN ppnRate REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE BeliHead ADD COLUMN ppnAmount REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE BeliHead ADD COLUMN totalBayar REAL DEFAULT 0.0") } catch (_: Exception) {}
        
        // BeliDetail
        try { connection.execSQL("ALTER TABLE BeliDetail ADD COLUMN bkp INTEGER DEFAULT 0") } catch (_: Exception) {}
    }
}

/**
 * Gives ReturJualHead and ReturBeliHead the same four tax columns that 24→25 gave the sales and
 * purchase heads, and bkp to both return detail tables. Each ALTER has its own try, and existing
 * rows read the DEFAULT.
 */
val MIGRATION_25_26 = object : Migration(25, 26) {
    override fun migrate(connection: SQLiteConnection) {
        // ReturJualHead
        try { connection.execSQL("ALTER TABLE ReturJualHead ADD COLUMN dpp REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE ReturJualHead ADD COLUMN ppnRate REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE ReturJualHead ADD COLUMN ppnAmount REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE ReturJualHead ADD COLUMN totalBayar REAL DEFAULT 0.0") } catch (_: Exception) {}
        
        // ReturBeliHead
        try { connection.execSQL("ALTER TABLE ReturBeliHead ADD COLUMN dpp REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE ReturBeliHead ADD COLUMN ppnRate REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE ReturBeliHead ADD COLUMN ppnAmount REAL DEFAULT 0.0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE ReturBeliHead ADD COLUMN totalBayar REAL DEFAULT 0.0") } catch (_: Exception) {}
        
        // Details
        try { connection.execSQL("ALTER TABLE ReturJualDetail ADD COLUMN bkp INTEGER DEFAULT 0") } catch (_: Exception) {}
        try { connection.execSQL("ALTER TABLE ReturBeliDetail ADD COLUMN bkp INTEGER DEFAULT 0") } catch (_: Exception) {}
    }
}

/**
 * Creates KasKeluar and KasMasuk with tanggal as INTEGER, adds kodeAkun to BiayaOperasional and
 * four kas totals to R_Sales_DailyUser, then overwrites the permissions of the Admin and Kasir
 * levels. The two tables and their indexes have no try, while every ALTER and UPDATE has one.
 * 30→31 later turns tanggal into TEXT.
 */
val MIGRATION_26_27 = object : Migration(26, 27) {
    override fun migrate(connection: SQLiteConnection) {
        // 1. Create KasKeluar
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS KasKeluar (
                id TEXT NOT NULL PRIMARY KEY,
                noTrx TEXT NOT NULL,
                tanggal INTEGER NOT NULL,
                kodeAkun TEXT,
                jumlah REAL NOT NULL,
                keterangan TEXT NOT NULL,
                userId TEXT NOT NULL,
                lokasi TEXT NOT NULL,
                rowVersion INTEGER NOT NULL DEFAULT 0,
                isDeleted INTEGER NOT NULL DEFAULT 0,
                isSynced INTEGER NOT NULL DEFAULT 0,
                serverId TEXT,
                syncError TEXT
            )
        """,
        )
        // noTrx is unique within each table. kodeAkun is indexed but may repeat, and the same pair
        // of indexes is made for KasMasuk below.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_KasKeluar_noTrx ON KasKeluar(noTrx)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS index_KasKeluar_kodeAkun ON KasKeluar(kodeAkun)")

        // 2. Create KasMasuk
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS KasMasuk (
                id TEXT NOT NULL PRIMARY KEY,
                noTrx TEXT NOT NULL,
                tanggal INTEGER NOT NULL,
                kodeAkun TEXT,
                jumlah REAL NOT NULL,
                keterangan TEXT NOT NULL,
                userId TEXT NOT NULL,
                lokasi TEXT NOT NULL,
                rowVersion INTEGER NOT NULL DEFAULT 0,
                isDeleted INTEGER NOT NULL DEFAULT 0,
                isSynced INTEGER NOT NULL DEFAULT 0,
                serverId TEXT,
                syncError TEXT
            )
        """,
        )
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_KasMasuk_noTrx ON KasMasuk(noTrx)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS index_KasMasuk_kodeAkun ON KasMasuk(kodeAkun)")

        // 3. Update BiayaOperasional
        try {
            // Existing BiayaOperasional rows read NULL in kodeAkun.
            connection.execSQL("ALTER TABLE BiayaOperasional ADD COLUMN kodeAkun TEXT")
        } catch (_: Exception) {}

        // 4. Update R_Sales_DailyUser
        try {
            // The table name is double-quoted in the SQL. Each of the four kas columns has its own
            // try and a DEFAULT 0, so existing daily rows read 0 in each.
            connection.execSQL("ALTER TABLE \"R_Sales_DailyUser\" ADD COLUMN kasKeluar REAL DEFAULT 0")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE \"R_Sales_DailyUser\" ADD COLUMN kasKeluarTunai REAL DEFAULT 0")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE \"R_Sales_DailyUser\" ADD COLUMN kasMasuk REAL DEFAULT 0")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE \"R_Sales_DailyUser\" ADD COLUMN kasMasukTunai REAL DEFAULT 0")
        } catch (_: Exception) {}

        // 5. Update Default Access
        try {
            // The permissions are stored as JSON array text of 46 module keys, each spelled
            // exactly as a value in HakAksesKeys. They are 46 of the 69 that getAllKeys returns;
            // the LS report keys and the three PRODUKSI keys are not among them.
            val adminPerms = "[\"Barang\",\"Jenis\",\"Customer\",\"Supplier\",\"EDC\",\"Biaya\",\"Lokasi\",\"Users\",\"Akses\",\"Perusahaan\",\"Penjualan\",\"Pembelian\",\"ReturJual\",\"ReturBeli\",\"Piutang\",\"Hutang\",\"Penggunaan\",\"Penyesuaian\",\"ByOperasional\",\"KasKeluar\",\"KasMasuk\",\"CoA\",\"ConnectedAccount\",\"JurnalUmum\",\"JurnalList\",\"ProsesJurnal\",\"Neraca\",\"LabaRugi\",\"BukuBesar\",\"LPenjualan\",\"LPembelian\",\"LPiutang\",\"LHutang\",\"LReturJual\",\"LReturBeli\",\"LPenyesuaian\",\"LCustomer\",\"LSupplier\",\"LStock\",\"LaporanRekapKasir\",\"Dashboard\",\"SyncData\",\"Editing\",\"ManualPrice\",\"Setting\",\"PrinterTest\"]"
            // Replaces the whole permissions text, without merging, on every row whose level is
            // exactly 'Admin'. A file with no such row is left unchanged. The list is placed
            // between single quotes, which holds together because no entry contains a quote.
            connection.execSQL(
                "UPDATE HakAkses SET permissions = '$adminPerms' WHERE level = 'Admin'",
            )
        } catch (_: Exception) {}
        try {
            // 14 keys: eleven from the TRANSAKSI group of HakAksesKeys, Dashboard and SyncData
            // from UTILITY, and LaporanRekapKasir from LAPORAN. None come from MASTER DATA.
            val kasirPerms = "[\"Penjualan\",\"Pembelian\",\"ReturJual\",\"ReturBeli\",\"Piutang\",\"Hutang\",\"Penggunaan\",\"Penyesuaian\",\"ByOperasional\",\"KasKeluar\",\"KasMasuk\",\"Dashboard\",\"SyncData\",\"LaporanRekapKasir\"]"
            // Does the same overwrite as for Admin, on rows with level 'Kasir'. It has its own
            // try, so a failed Admin UPDATE does not keep this one from running.
            connection.execSQL(
                "UPDATE HakAkses SET permissions = '$kasirPerms' WHERE level = 'Kasir'",
            )
        } catch (_: Exception) {}
    }
}

/**
 * Creates AkunCategory, AkunGroup, AkunHeader and Akun. AkunGroup.categoryId, AkunHeader.groupId
 * and Akun.headerId each hold the id of a row one table up. No FOREIGN KEY clause ties them
 * together, so a child row may name an id that does not exist.
 */
val MIGRATION_27_28 = object : Migration(27, 28) {
    override fun migrate(connection: SQLiteConnection) {
        // Create Akun-related tables
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS AkunCategory (
                id INTEGER NOT NULL PRIMARY KEY,
                nama TEXT NOT NULL
            )
        """,
        )

        // Every column here is NOT NULL with no DEFAULT, so an insert must give id, categoryId and
        // nama.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS AkunGroup (
                id INTEGER NOT NULL PRIMARY KEY,
                categoryId INTEGER NOT NULL,
                nama TEXT NOT NULL
            )
        """,
        )
        // A plain index, so many groups may share one categoryId.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS index_AkunGroup_categoryId ON AkunGroup(categoryId)",
        )

        // Built the same way as AkunGroup, with groupId pointing one level up.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS AkunHeader (
                id INTEGER NOT NULL PRIMARY KEY,
                groupId INTEGER NOT NULL,
                nama TEXT NOT NULL
            )
        """,
        )
        // A plain index on groupId; Akun.headerId below gets no index in this step.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS index_AkunHeader_groupId ON AkunHeader(groupId)",
        )

        // Every Akun column except serverId and syncError is NOT NULL with no DEFAULT, so each
        // insert must supply all of them, rowVersion and the three flags included.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS Akun (
                kodeAkun TEXT NOT NULL PRIMARY KEY,
                headerId INTEGER NOT NULL,
                nama TEXT NOT NULL,
                normalPost TEXT NOT NULL,
                saldoAwal REAL NOT NULL,
                isBalanceSheet INTEGER NOT NULL,
                isIncomeStatement INTEGER NOT NULL,
                rowVersion INTEGER NOT NULL,
                isDeleted INTEGER NOT NULL,
                isSynced INTEGER NOT NULL,
                serverId TEXT,
                syncError TEXT
            )
        """,
        )
        // kodeAkun is already the primary key, so this unique index repeats the same rule under a
        // separate name.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_Akun_kodeAkun ON Akun(kodeAkun)",
        )
    }
}

/**
 * Creates ConnectedAccount. The unique index lets each functionCode map to one row and so one
 * kodeAkun. The table has rowVersion and the sync columns but no isDeleted.
 */
val MIGRATION_28_29 = object : Migration(28, 29) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS ConnectedAccount (
                id TEXT NOT NULL PRIMARY KEY,
                functionCode TEXT NOT NULL,
                kodeAkun TEXT NOT NULL,
                keterangan TEXT NOT NULL,
                rowVersion INTEGER NOT NULL DEFAULT 0,
                isSynced INTEGER NOT NULL DEFAULT 0,
                serverId TEXT,
                syncError TEXT
            )
        """,
        )
        // A second row with the same functionCode fails the insert unless that insert names a
        // conflict strategy.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_ConnectedAccount_functionCode ON ConnectedAccount(functionCode)",
        )
    }
}

/**
 * Creates JurnalHead and JurnalDetail. Detail rows point to their head through headId, which is
 * indexed but has no FOREIGN KEY. debet and kredit default to 0.0, so a line may set only one
 * side. JurnalHead.tanggal starts as INTEGER and is turned into TEXT by 44→45.
 */
val MIGRATION_29_30 = object : Migration(29, 30) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS JurnalHead (
                id TEXT NOT NULL PRIMARY KEY,
                noTrx TEXT NOT NULL,
                tanggal INTEGER NOT NULL,
                jenisTrx TEXT NOT NULL,
                nominal REAL NOT NULL,
                keterangan TEXT NOT NULL,
                sourceTable TEXT NOT NULL,
                sourceId TEXT NOT NULL,
                isPosted INTEGER NOT NULL DEFAULT 0,
                isAuto INTEGER NOT NULL DEFAULT 0,
                userId TEXT NOT NULL,
                rowVersion INTEGER NOT NULL DEFAULT 0,
                isDeleted INTEGER NOT NULL DEFAULT 0,
                isSynced INTEGER NOT NULL DEFAULT 0,
                serverId TEXT,
                syncError TEXT
            )
        """,
        )
        // One journal head per noTrx.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_JurnalHead_noTrx ON JurnalHead(noTrx)",
        )
        // A plain index on tanggal; 44→45 creates it again after its table swap.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS index_JurnalHead_tanggal ON JurnalHead(tanggal)",
        )

        // Every detail row needs headId, idx, kodeAkun, namaAkun and keterangan, none of which has
        // a default.
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS JurnalDetail (
                id TEXT NOT NULL PRIMARY KEY,
                headId TEXT NOT NULL,
                idx INTEGER NOT NULL,
                kodeAkun TEXT NOT NULL,
                namaAkun TEXT NOT NULL,
                debet REAL NOT NULL DEFAULT 0.0,
                kredit REAL NOT NULL DEFAULT 0.0,
                keterangan TEXT NOT NULL,
                rowVersion INTEGER NOT NULL DEFAULT 0,
                isDeleted INTEGER NOT NULL DEFAULT 0,
                isSynced INTEGER NOT NULL DEFAULT 0,
                serverId TEXT,
                syncError TEXT
            )
        """,
        )
        // Lets the lines of one head be found through the index instead of a full table scan.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS index_JurnalDetail_headId ON JurnalDetail(headId)",
        )
        // Indexes kodeAkun, so lines posted to one account can be found without a full scan.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS index_JurnalDetail_kodeAkun ON JurnalDetail(kodeAkun)",
        )
    }
}

/**
 * Turns tanggal in KasKeluar and KasMasuk from INTEGER to TEXT by copy and swap, because SQLite
 * cannot change a column's type in place.
 */
val MIGRATION_30_31 = object : Migration(30, 31) {
    override fun migrate(connection: SQLiteConnection) {
        // A RENAME checks every view, and v_Barang may join BarangHargaCustomer, which comes only
        // with 47→48; 39→40 creates the view again.
        connection.execSQL("DROP VIEW IF EXISTS v_Barang")
        // Recreate KasKeluar with tanggal as TEXT instead of INTEGER; existing tanggal values become ''
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS KasKeluar_new (
                id TEXT NOT NULL PRIMARY KEY,
                noTrx TEXT NOT NULL,
                tanggal TEXT,
                kodeAkun TEXT,
                jumlah REAL NOT NULL,
                keterangan TEXT NOT NULL,
                userId TEXT NOT NULL,
                lokasi TEXT NOT NULL,
                rowVersion INTEGER NOT NULL DEFAULT 0,
                isDeleted INTEGER NOT NULL DEFAULT 0,
                isSynced INTEGER NOT NULL DEFAULT 0,
                serverId TEXT,
                syncError TEXT
            )
        """,
        )
        // Index names stay the same when their table is renamed. After this step each table
        // therefore carries both these _new indexes and the plain-named ones created again below,
        // until 33→34 drops the tables and with them all four indexes.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_KasKeluar_new_noTrx ON KasKeluar_new(noTrx)")
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS index_KasKeluar_new_kodeAkun ON KasKeluar_new(kodeAkun)",
        )
        // The SELECT names each column, syncError included, so the old table must have them all. A
        // missing column throws here, before the old table is dropped.
        connection.execSQL(
            "INSERT INTO KasKeluar_new (id, noTrx, tanggal, kodeAkun, jumlah, keterangan, userId, lokasi, rowVersion, isDeleted, isSynced, serverId, syncError) " +
                "SELECT id, noTrx, '', kodeAkun, jumlah, keterangan, userId, lokasi, rowVersion, isDeleted, isSynced, serverId, syncError FROM KasKeluar",
        )
        // Dropping KasKeluar also drops its indexes, which frees the names index_KasKeluar_noTrx
        // and index_KasKeluar_kodeAkun for the statements after the rename.
        connection.execSQL("DROP TABLE KasKeluar")
        connection.execSQL("ALTER TABLE KasKeluar_new RENAME TO KasKeluar")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_KasKeluar_noTrx ON KasKeluar(noTrx)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS index_KasKeluar_kodeAkun ON KasKeluar(kodeAkun)")

        // Recreate KasMasuk with tanggal as TEXT instead of INTEGER; existing tanggal values become ''
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS KasMasuk_new (
                id TEXT NOT NULL PRIMARY KEY,
                noTrx TEXT NOT NULL,
                tanggal TEXT,
                kodeAkun TEXT,
                jumlah REAL NOT NULL,
                keterangan TEXT NOT NULL,
                userId TEXT NOT NULL,
                lokasi TEXT NOT NULL,
                rowVersion INTEGER NOT NULL DEFAULT 0,
                isDeleted INTEGER NOT NULL DEFAULT 0,
                isSynced INTEGER NOT NULL DEFAULT 0,
                serverId TEXT,
                syncError TEXT
            )
        """,
        )
        // Same pattern as KasKeluar: the _new index names stay on the table after the rename.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_KasMasuk_new_noTrx ON KasMasuk_new(noTrx)")
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS index_KasMasuk_new_kodeAkun ON KasMasuk_new(kodeAkun)",
        )
        // All old KasMasuk rows are copied with the same column list; only tanggal is replaced.
        connection.execSQL(
            "INSERT INTO KasMasuk_new (id, noTrx, tanggal, kodeAkun, jumlah, keterangan, userId, lokasi, rowVersion, isDeleted, isSynced, serverId, syncError) " +
                "SELECT id, noTrx, '', kodeAkun, jumlah, keterangan, userId, lokasi, rowVersion, isDeleted, isSynced, serverId, syncError FROM KasMasuk",
        )
        // Follows the same order as KasKeluar: drop, rename, then create the plain-named indexes
        // again.
        connection.execSQL("DROP TABLE KasMasuk")
        connection.execSQL("ALTER TABLE KasMasuk_new RENAME TO KasMasuk")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_KasMasuk_noTrx ON KasMasuk(noTrx)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS index_KasMasuk_kodeAkun ON KasMasuk(kodeAkun)")
    }
}

/**
 * Adds bank to BiayaOperasional with a bare ALTER, so a column that is already present stops the
 * upgrade at 31. Existing rows read NULL.
 */
val MIGRATION_31_32 = object : Migration(31, 32) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE BiayaOperasional ADD COLUMN bank TEXT DEFAULT NULL")
    }
}

/**
 * Any rows still in KasKeluar and KasMasuk are lost. Both tables are made again, empty, in the
 * shape 30→31 leaves, since KasKeluarEntity and KasMasukEntity still map them.
 */
val MIGRATION_33_34 = object : Migration(33, 34) {
    override fun migrate(connection: SQLiteConnection) {
        // Remove legacy Kas Keluar and Kas Masuk tables
        try {
            // IF EXISTS already covers a missing table, and the try also swallows any other
            // failure of the drop.
            connection.execSQL("DROP TABLE IF EXISTS KasKeluar")
        } catch (_: Exception) {}
        try {
            connection.execSQL("DROP TABLE IF EXISTS KasMasuk")
        } catch (_: Exception) {}
        // Each name in the fixed list gets a table and two indexes. For example, KasMasuk gives
        // index_KasMasuk_noTrx and index_KasMasuk_kodeAkun, the same names that 30→31 left.
        for (table in listOf("KasKeluar", "KasMasuk")) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS $table (id TEXT NOT NULL PRIMARY KEY, noTrx TEXT NOT NULL, tanggal TEXT, kodeAkun TEXT, jumlah REAL NOT NULL, keterangan TEXT NOT NULL, userId TEXT NOT NULL, lokasi TEXT NOT NULL, rowVersion INTEGER NOT NULL DEFAULT 0, isDeleted INTEGER NOT NULL DEFAULT 0, isSynced INTEGER NOT NULL DEFAULT 0, serverId TEXT, syncError TEXT)")
            connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_${table}_noTrx ON $table(noTrx)")
            connection.execSQL("CREATE INDEX IF NOT EXISTS index_${table}_kodeAkun ON $table(kodeAkun)")
        }
    }
}

/**
 * Adds rowVersion, isDeleted and isSynced to AkunCategory, AkunGroup and AkunHeader, each in its
 * own try, then rebuilds R_Sales_DailyUser with tanggal as TEXT NOT NULL. Existing rows in the
 * three Akun tables read 0 in every new column.
 */
val MIGRATION_34_35 = object : Migration(34, 35) {
    override fun migrate(connection: SQLiteConnection) {
        // As in 30→31: the RENAME below would fail on a view that joins a table not made yet.
        connection.execSQL("DROP VIEW IF EXISTS v_Barang")
        // 1. Add sync columns to Akun parent hierarchy tables
        try {
            // SQLite accepts NOT NULL on an added column only because a non-null DEFAULT comes
            // with it.
            connection.execSQL("ALTER TABLE AkunCategory ADD COLUMN rowVersion INTEGER NOT NULL DEFAULT 0")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE AkunCategory ADD COLUMN isDeleted INTEGER NOT NULL DEFAULT 0")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE AkunCategory ADD COLUMN isSynced INTEGER NOT NULL DEFAULT 0")
        } catch (_: Exception) {}

        // The same three columns and defaults as AkunCategory, each in its own try.
        try {
            connection.execSQL("ALTER TABLE AkunGroup ADD COLUMN rowVersion INTEGER NOT NULL DEFAULT 0")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE AkunGroup ADD COLUMN isDeleted INTEGER NOT NULL DEFAULT 0")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE AkunGroup ADD COLUMN isSynced INTEGER NOT NULL DEFAULT 0")
        } catch (_: Exception) {}

        // The same for AkunHeader, finishing the three levels above Akun.
        try {
            connection.execSQL("ALTER TABLE AkunHeader ADD COLUMN rowVersion INTEGER NOT NULL DEFAULT 0")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE AkunHeader ADD COLUMN isDeleted INTEGER NOT NULL DEFAULT 0")
        } catch (_: Exception) {}
        try {
            connection.execSQL("ALTER TABLE AkunHeader ADD COLUMN isSynced INTEGER NOT NULL DEFAULT 0")
        } catch (_: Exception) {}

        // 2. Recreate R_Sales_DailyUser with tanggal TEXT NOT NULL
        connection.execSQL(
            """
            CREATE TABLE IF NOT EXISTS R_Sales_DailyUser_new (
                id TEXT NOT NULL PRIMARY KEY,
                tanggal TEXT NOT NULL,
                userId TEXT NOT NULL,
                modal REAL,
                jual REAL,
                jualTunai REAL,
                jualNonTunai REAL,
                jualKredit REAL,
                piutang REAL,
                piutangTunai REAL,
                piutangNonTunai REAL,
                returBeli REAL,
                returBeliTunai REAL,
                returBeliNonTunai REAL,
                beli REAL,
                beliTunai REAL,
                beliNonTunai REAL,
                hutang REAL,
                hutangTunai REAL,
                hutangNonTunai REAL,
                biayaOperasional REAL,
                biayaOperasionalTunai REAL,
                biayaOperasionalNonTunai REAL,
                returJual REAL,
                returJualTunai REAL,
                returJualNonTunai REAL,
                kasKeluar REAL,
                kasMasuk REAL,
                tunai REAL,
                nonTunai REAL,
                setoran REAL,
                selisih REAL,
                version INTEGER NOT NULL DEFAULT 0,
                isDeleted INTEGER NOT NULL DEFAULT 0,
                isSynced INTEGER NOT NULL DEFAULT 0,
                serverId TEXT,
                syncError TEXT
            )
        """,
        )

        // Copy existing records
        connection.execSQL(
            """
            INSERT INTO R_Sales_DailyUser_new (
                id, tanggal, userId, modal, jual, jualTunai, jualNonTunai, jualKredit,
                piutang, piutangTunai, piutangNonTunai,
                returBeli, returBeliTunai, returBeliNonTunai,
                beli, beliTunai, beliNonTunai,
                hutang, hutangTunai, hutangNonTunai,
                biayaOperasional, biayaOperasionalTunai, biayaOperasionalNonTunai,
                returJual, returJualTunai, returJualNonTunai,
                kasKeluar, kasMasuk,
                tunai, nonTunai, setoran, selisih,
                version, isDeleted, isSynced, serverId, syncError
            ) SELECT
                id, tanggal, userId, modal, jual, jualTunai, jualNonTunai, jualKredit,
                piutang, piutangTunai, piutangNonTunai,
                returBeli, returBeliTunai, returBeliNonTunai,
                beli, beliTunai, beliNonTunai,
                hutang, hutangTunai, hutangNonTunai,
                biayaOperasional, biayaOperasionalTunai, biayaOperasionalNonTunai,
                returJual, returJualTunai, returJualNonTunai,
                kasKeluar, kasMasuk,
                tunai, nonTunai, setoran, selisih,
                version, isDeleted, isSynced, serverId, syncError
            FROM "R_Sales_DailyUser"
        """,
        )

        // The copy lists kasKeluar and kasMasuk but not kasKeluarTunai or kasMasukTunai from
        // 26→27, so after this drop those two columns and their values are gone. A copied row with
        // a NULL tanggal would fail NOT NULL and stop the step before this line.
        connection.execSQL("DROP TABLE \"R_Sales_DailyUser\"")
        // Both forms of the name refer to the same table. No index is created on the rebuilt table
        // in this step.
        connection.execSQL("ALTER TABLE R_Sales_DailyUser_new RENAME TO \"R_Sales_DailyUser\"")
    }
}

/**
 * Adds tipeProduk to Barang and creates the first BillOfMaterials, ProductionOrder,
 * ProductionMaterialUse and ProductionResult tables. The statements here are bare, so any one that
 * fails stops the upgrade at 35. 40→41 drops all four tables and creates them again without
 * copying.
 */
val MIGRATION_35_36 = object : Migration(35, 36) {
    override fun migrate(connection: SQLiteConnection) {
        // Tambah kolom tipeProduk ke Barang
        connection.execSQL(
            "ALTER TABLE Barang ADD COLUMN tipeProduk TEXT DEFAULT 'PERSEDIAAN'",
        )

        // Buat tabel BillOfMaterials
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS BillOfMaterials (
            id TEXT NOT NULL PRIMARY KEY,
            produkJadi TEXT NOT NULL,
            kodeBahan TEXT NOT NULL,
            qty REAL NOT NULL DEFAULT 0,
            satuan TEXT DEFAULT NULL,
            urutanProses INTEGER NOT NULL DEFAULT 0,
            namaProses TEXT DEFAULT NULL,
            rowVersion INTEGER NOT NULL DEFAULT 0,
            isDeleted INTEGER NOT NULL DEFAULT 0,
            isSynced INTEGER NOT NULL DEFAULT 0
        )""",
        )
        // This index on (produkJadi, kodeBahan) is not unique, so a material may appear twice
        // under one product; 40→41 makes it unique.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_bom_produkJadi ON BillOfMaterials(produkJadi, kodeBahan)",
        )

        // Buat tabel ProductionOrder
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS ProductionOrder (
            id TEXT NOT NULL PRIMARY KEY,
            noSpk TEXT NOT NULL,
            tanggal TEXT DEFAULT NULL,
            kodeProduk TEXT NOT NULL,
            qtyRencana REAL NOT NULL DEFAULT 0,
            qtySelesai REAL NOT NULL DEFAULT 0,
            qtyGagal REAL NOT NULL DEFAULT 0,
            status TEXT NOT NULL DEFAULT 'OPEN',
            userId TEXT DEFAULT NULL,
            lokasi TEXT DEFAULT NULL,
            keterangan TEXT DEFAULT NULL,
            tglMulai TEXT DEFAULT NULL,
            tglSelesai TEXT DEFAULT NULL,
            rowVersion INTEGER NOT NULL DEFAULT 0,
            isDeleted INTEGER NOT NULL DEFAULT 0,
            isSynced INTEGER NOT NULL DEFAULT 0
        )""",
        )
        // Each noSpk may appear once in ProductionOrder.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS idx_spk_noSpk ON ProductionOrder(noSpk)",
        )

        // Buat tabel ProductionMaterialUse
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS ProductionMaterialUse (
            id TEXT NOT NULL PRIMARY KEY,
            noSpk TEXT NOT NULL,
            kodeBahan TEXT NOT NULL,
            qty REAL NOT NULL DEFAULT 0,
            satuan TEXT DEFAULT NULL,
            kodeLokasi TEXT DEFAULT NULL,
            tanggal TEXT DEFAULT NULL,
            userId TEXT DEFAULT NULL,
            idx INTEGER NOT NULL DEFAULT 0,
            rowVersion INTEGER NOT NULL DEFAULT 0,
            isDeleted INTEGER NOT NULL DEFAULT 0,
            isSynced INTEGER NOT NULL DEFAULT 0
        )""",
        )

        // Buat tabel ProductionResult
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS ProductionResult (
            id TEXT NOT NULL PRIMARY KEY,
            noSpk TEXT NOT NULL,
            kodeProduk TEXT NOT NULL,
            qty REAL NOT NULL DEFAULT 0,
            qtyGagal REAL NOT NULL DEFAULT 0,
            kodeLokasi TEXT DEFAULT NULL,
            tanggal TEXT DEFAULT NULL,
            userId TEXT DEFAULT NULL,
            keterangan TEXT DEFAULT NULL,
            rowVersion INTEGER NOT NULL DEFAULT 0,
            isDeleted INTEGER NOT NULL DEFAULT 0,
            isSynced INTEGER NOT NULL DEFAULT 0
        )""",
        )
    }
}

/**
 * Adds tipeUsaha to Perusahaan, and existing rows read 'RETAIL'. The ALTER is bare, so a column
 * that is already there stops the upgrade.
 */
val MIGRATION_36_37 = object : Migration(36, 37) {
    override fun migrate(connection: SQLiteConnection) {
        // Tambah kolom tipeUsaha ke Perusahaan
        connection.execSQL(
            "ALTER TABLE Perusahaan ADD COLUMN tipeUsaha TEXT DEFAULT 'RETAIL'",
        )
    }
}

/**
 * Adds produksi to Stock. The DEFAULT 0 is required, because SQLite refuses to add a NOT NULL
 * column whose default is NULL. Existing stock rows read 0.
 */
val MIGRATION_37_38 = object : Migration(37, 38) {
    override fun migrate(connection: SQLiteConnection) {
        // Tambah kolom produksi ke tabel Stock
        connection.execSQL(
            "ALTER TABLE Stock ADD COLUMN produksi REAL NOT NULL DEFAULT 0",
        )
    }
}

/**
 * Adds tipeProduk to Stock with the same default that Barang got in 35→36, so existing stock rows
 * read 'PERSEDIAAN'.
 */
val MIGRATION_38_39 = object : Migration(38, 39) {
    override fun migrate(connection: SQLiteConnection) {
        // Tambah kolom tipeProduk ke tabel Stock
        connection.execSQL(
            "ALTER TABLE Stock ADD COLUMN tipeProduk TEXT DEFAULT 'PERSEDIAAN'",
        )
    }
}

/**
 * Adds lastHpp to Barang and Stock, fills it from hpp, and rebuilds v_Barang with tipeProduk and
 * lastHpp appended at the end of its column list.
 */
val MIGRATION_39_40 = object : Migration(39, 40) {
    override fun migrate(connection: SQLiteConnection) {
        // Track last HPP value
        connection.execSQL("ALTER TABLE Barang ADD COLUMN lastHpp REAL DEFAULT NULL")
        // Both ALTERs must run before the UPDATEs below, which read and write the new column.
        connection.execSQL("ALTER TABLE Stock ADD COLUMN lastHpp REAL DEFAULT NULL")
        
        // Initialize with current HPP
        connection.execSQL("UPDATE Barang SET lastHpp = hpp WHERE lastHpp IS NULL")
        // Every row of a freshly added column is NULL, so each row takes its current hpp: for
        // example, hpp 12500 gives lastHpp 12500. A row whose hpp is NULL keeps NULL.
        connection.execSQL("UPDATE Stock SET lastHpp = hpp WHERE lastHpp IS NULL")
        
        // Recreate view with tipeProduk and lastHpp columns
        connection.execSQL("DROP VIEW IF EXISTS v_Barang")
        // Uses the same joins as 22→23 plus two columns. lastHpp takes Stock's value and falls
        // back to Barang.hpp, so an item with no Stock row shows its hpp. The drop above must run
        // first because there is no IF NOT EXISTS.
        connection.execSQL(
            """CREATE VIEW `v_Barang` AS SELECT 
            B.id, 
            B.kode, 
            B.nama, 
            B.jenis, 
            B.satuan, 
            B.hpp, 
            B.harga, 
            COALESCE(BHC_G.harga, B.hargaGrosir) AS hargaGrosir,
            COALESCE(BHC_S.harga, B.hargaSpecial) AS hargaSpecial,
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
            COALESCE(S.stok, 0.0) AS stok, 
            B.isDeleted, 
            CASE WHEN S.rowVersion > B.rowVersion THEN S.rowVersion ELSE B.rowVersion END AS rowVersion,
            B.tipeProduk,
            COALESCE(S.lastHpp, B.hpp) AS lastHpp
        FROM Barang AS B 
        LEFT OUTER JOIN Stock AS S 
        ON B.kode = S.kode
        LEFT OUTER JOIN BarangHargaCustomer AS BHC_G ON B.kode = BHC_G.kodeBarang AND BHC_G.customerTypeId = 'Grosir' AND BHC_G.isDeleted = 0
        LEFT OUTER JOIN BarangHargaCustomer AS BHC_S ON B.kode = BHC_S.kodeBarang AND BHC_S.customerTypeId = 'Grosir Spesial' AND BHC_S.isDeleted = 0
        """
        )
    }
}

// ── Migration 40 → 41: Total perombakan tabel produksi ───────────
val MIGRATION_40_41 = object : Migration(40, 41) {
    // Drops the four production tables and creates them again. No rows are copied, so every
    // material line, order, material use and result recorded before this version is lost. The new
    // tables have NOT NULL columns with no defaults, so inserts must supply rowVersion and the
    // flags.
    override fun migrate(connection: SQLiteConnection) {
        // Drop tabel produksi lama
        connection.execSQL("DROP TABLE IF EXISTS ProductionResult")
        // DROP TABLE IF EXISTS passes even if a table is absent, so a file that skipped 35→36
        // still gets through.
        connection.execSQL("DROP TABLE IF EXISTS ProductionMaterialUse")
        connection.execSQL("DROP TABLE IF EXISTS ProductionOrder")
        connection.execSQL("DROP TABLE IF EXISTS BillOfMaterials")

        // BillOfMaterials — versi baru (satu baris per bahan, urutanProses + namaProses)
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS BillOfMaterials (
            id TEXT NOT NULL PRIMARY KEY,
            produkJadi TEXT NOT NULL,
            kodeBahan TEXT NOT NULL,
            qty REAL NOT NULL,
            satuan TEXT,
            urutanProses INTEGER NOT NULL,
            namaProses TEXT,
            lokasi TEXT,
            rowVersion INTEGER NOT NULL,
            isDeleted INTEGER NOT NULL,
            isSynced INTEGER NOT NULL
        )""",
        )
        // This index is now UNIQUE on (produkJadi, kodeBahan): each material appears once per
        // product, and a second insert of the same pair fails unless that insert names a conflict
        // strategy.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS idx_bom_produkJadi ON BillOfMaterials(produkJadi, kodeBahan)",
        )

        // ProductionOrder
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS ProductionOrder (
            id TEXT NOT NULL PRIMARY KEY,
            noSpk TEXT NOT NULL,
            tanggal TEXT,
            kodeProduk TEXT NOT NULL,
            qtyRencana REAL NOT NULL,
            qtySelesai REAL NOT NULL,
            qtyGagal REAL NOT NULL,
            status TEXT NOT NULL,
            userId TEXT,
            lokasi TEXT,
            keterangan TEXT,
            tglMulai TEXT,
            tglSelesai TEXT,
            rowVersion INTEGER NOT NULL,
            isDeleted INTEGER NOT NULL,
            isSynced INTEGER NOT NULL
        )""",
        )
        // Keeps one order per noSpk, as in 35→36.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS idx_spk_noSpk ON ProductionOrder(noSpk)",
        )

        // ProductionMaterialUse
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS ProductionMaterialUse (
            id TEXT NOT NULL PRIMARY KEY,
            noSpk TEXT NOT NULL,
            kodeBahan TEXT NOT NULL,
            qty REAL NOT NULL,
            satuan TEXT,
            kodeLokasi TEXT,
            tanggal TEXT,
            userId TEXT,
            idx INTEGER NOT NULL,
            rowVersion INTEGER NOT NULL,
            isDeleted INTEGER NOT NULL,
            isSynced INTEGER NOT NULL
        )""",
        )

        // ProductionResult — kodeLokasi
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS ProductionResult (
            id TEXT NOT NULL PRIMARY KEY,
            noSpk TEXT NOT NULL,
            kodeProduk TEXT NOT NULL,
            qty REAL NOT NULL,
            qtyGagal REAL NOT NULL,
            kodeLokasi TEXT,
            tanggal TEXT,
            userId TEXT,
            keterangan TEXT,
            rowVersion INTEGER NOT NULL,
            isDeleted INTEGER NOT NULL,
            isSynced INTEGER NOT NULL
        )""",
        )
    }
}

// M41 -> M42: Add biayaProduksi column on ProductionOrder
val MIGRATION_41_42 = object : Migration(41, 42) {
    // Adds biayaProduksi to ProductionOrder, and existing orders read 0. The DEFAULT is what lets
    // SQLite add a NOT NULL column.
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE ProductionOrder ADD COLUMN biayaProduksi REAL NOT NULL DEFAULT 0",
        )
    }
}

// ── Migration 42 → 43: Rincian BiayaProduksi per SPK ───────────────
val MIGRATION_42_43 = object : Migration(42, 43) {
    // Creates ProductionOverheadCost. Its rows tie to an order only through the noSpk text, which
    // has no index or foreign key, so several rows may share one noSpk. Every column is NOT NULL
    // with no default, so inserts must supply them all.
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS ProductionOverheadCost (
            id TEXT NOT NULL PRIMARY KEY,
            noSpk TEXT NOT NULL,
            nama TEXT NOT NULL,
            biaya REAL NOT NULL,
            rowVersion INTEGER NOT NULL,
            isDeleted INTEGER NOT NULL,
            isSynced INTEGER NOT NULL
        )""",
        )
    }
}

/**
 * Creates saldoAkun and periodStatus. periodStatus is keyed on (bulan, tahun), so each period has
 * at most one status row. saldoAkun has an AUTOINCREMENT id, which SQLite never hands out twice
 * even after a row is deleted.
 */
val MIGRATION_43_44 = object : Migration(43, 44) {
    override fun migrate(connection: SQLiteConnection) {
        // 1. Create saldoAkun table
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS saldoAkun (
    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
    kodeAkun TEXT NOT NULL,
    bulan INTEGER NOT NULL,
    tahun INTEGER NOT NULL,
    saldoAwal REAL NOT NULL DEFAULT 0.0,
    debit REAL NOT NULL DEFAULT 0.0,
    kredit REAL NOT NULL DEFAULT 0.0,
    saldoAkhir REAL NOT NULL DEFAULT 0.0,
    isClosed INTEGER NOT NULL DEFAULT 0,
    rowVersion INTEGER NOT NULL DEFAULT 0,
    isDeleted INTEGER NOT NULL DEFAULT 0,
    isSynced INTEGER NOT NULL DEFAULT 0
)""",
        )
        // Keeps one saldoAkun row per kodeAkun, bulan and tahun. A second insert for the same
        // account in bulan 3 of the same tahun fails unless that insert names a conflict strategy.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_saldoAkun_kodeAkun_bulan_tahun ON saldoAkun (kodeAkun, bulan, tahun)",
        )

        // 2. Create periodStatus table
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS periodStatus (
    bulan INTEGER NOT NULL,
    tahun INTEGER NOT NULL,
    isClosed INTEGER NOT NULL DEFAULT 0,
    tglTutup INTEGER,
    rowVersion INTEGER NOT NULL DEFAULT 0,
    isDeleted INTEGER NOT NULL DEFAULT 0,
    isSynced INTEGER NOT NULL DEFAULT 0,
    PRIMARY KEY (bulan, tahun)
)""",
        )
    }
}

/**
 * Room orders migrations by their numbers, so this object, declared after 43→44, runs between
 * 31→32 and 33→34. The six ALTERs are bare, so a table that already has bank stops the upgrade at
 * 32. Existing rows read NULL.
 */
val MIGRATION_32_33 = object : Migration(32, 33) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE BeliHead ADD COLUMN bank TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE JualHead ADD COLUMN bank TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE ReturJualHead ADD COLUMN bank TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE ReturBeliHead ADD COLUMN bank TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE Hutang ADD COLUMN bank TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE Piutang ADD COLUMN bank TEXT DEFAULT NULL")
    }
}

/**
 * Worked cases for the CASE below. 1700000000000 is above the bound, so it is divided by 1000 and
 * read as seconds. 1700000000 is read as seconds directly. Exactly 1000000000000 is not above the
 * bound, so it is also read as seconds. Text of ten characters with dashes at positions three and
 * six is copied unchanged.
 */
val MIGRATION_44_45 = object : Migration(44, 45) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite doesn't support ALTER COLUMN, so recreate JurnalHead with tanggal TEXT.
        // Values shaped like '__-__-____' are kept; epoch milliseconds or seconds become datetime text.
        // v_Barang goes first, as in 30→31: 39→40 made it join BarangHargaCustomer, which comes only
        // with 47→48, and the RENAME below checks every view. 49→50 creates it again.
        connection.execSQL("DROP VIEW IF EXISTS v_Barang")
        // The new table lists every column in the order the INSERT below relies on, with tanggal
        // now TEXT NOT NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `JurnalHead_new` (`id` TEXT NOT NULL, `noTrx` TEXT NOT NULL, `tanggal` TEXT NOT NULL, `jenisTrx` TEXT NOT NULL, `nominal` REAL NOT NULL, `keterangan` TEXT NOT NULL, `sourceTable` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `isPosted` INTEGER NOT NULL, `isAuto` INTEGER NOT NULL, `userId` TEXT NOT NULL, `rowVersion` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `serverId` TEXT, `syncError` TEXT, PRIMARY KEY(`id`))",
        )
        // INSERT without a column list fills columns by position, so the SELECT order must match
        // JurnalHead_new one for one. SQLite ranks any TEXT above any number, so text of another
        // shape passes the > test and takes the millisecond branch.
        connection.execSQL(
            "INSERT INTO `JurnalHead_new` SELECT `id`,`noTrx`,CASE WHEN CAST(`tanggal` AS TEXT) LIKE '__-__-____' THEN `tanggal` WHEN `tanggal` > 1000000000000 THEN datetime(`tanggal`/1000,'unixepoch') ELSE datetime(`tanggal`,'unixepoch') END AS `tanggal`,`jenisTrx`,`nominal`,`keterangan`,`sourceTable`,`sourceId`,`isPosted`,`isAuto`,`userId`,`rowVersion`,`isDeleted`,`isSynced`,`serverId`,`syncError` FROM `JurnalHead`",
        )
        // Dropping the old table also drops index_JurnalHead_noTrx and index_JurnalHead_tanggal,
        // which is why both are created again after the rename.
        connection.execSQL("DROP TABLE `JurnalHead`")
        connection.execSQL("ALTER TABLE `JurnalHead_new` RENAME TO `JurnalHead`")
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_JurnalHead_noTrx` ON `JurnalHead` (`noTrx`)",
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_JurnalHead_tanggal` ON `JurnalHead` (`tanggal`)",
        )
    }
}

/**
 * Adds kodeAkunBayar to ProductionOverheadCost as NOT NULL with a default, which SQLite requires
 * when it adds a NOT NULL column. Cost rows from before this version take that default.
 */
val MIGRATION_45_46 = object : Migration(45, 46) {
    override fun migrate(connection: SQLiteConnection) {
        // Tambah kolom kodeAkunBayar ke tabel overhead biaya produksi
        connection.execSQL(
            "ALTER TABLE ProductionOverheadCost ADD COLUMN kodeAkunBayar TEXT NOT NULL DEFAULT ''",
        )
    }
}

// ── Migration 46 → 47: Alih Daya / Rekanan Produksi ──────────────
val MIGRATION_46_47 = object : Migration(46, 47) {
    // Creates Rekanan and adds four columns to ProductionOrder. Existing orders read 'IN_HOUSE' in
    // tipeProduksi and NULL in rekananId, tglKirim and tglTerima. The ALTERs are bare, so a column
    // that is already there stops the upgrade at 46.
    override fun migrate(connection: SQLiteConnection) {
        // Tabel rekanan maklon
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS Rekanan (
            id TEXT NOT NULL PRIMARY KEY,
            nama TEXT NOT NULL,
            alamat TEXT,
            telepon TEXT,
            kontak TEXT,
            jenisProses TEXT,
            keterangan TEXT,
            rowVersion INTEGER NOT NULL,
            isDeleted INTEGER NOT NULL,
            isSynced INTEGER NOT NULL
        )""",
        )

        // Tambah kolom maklon ke ProductionOrder
        // tipeProduksi: default 'IN_HOUSE'
        connection.execSQL(
            "ALTER TABLE ProductionOrder ADD COLUMN tipeProduksi TEXT NOT NULL DEFAULT 'IN_HOUSE'",
        )
        // rekananId is plain text with no FOREIGN KEY to Rekanan.
        connection.execSQL(
            "ALTER TABLE ProductionOrder ADD COLUMN rekananId TEXT DEFAULT NULL",
        )
        connection.execSQL(
            "ALTER TABLE ProductionOrder ADD COLUMN tglKirim TEXT DEFAULT NULL",
        )
        connection.execSQL(
            "ALTER TABLE ProductionOrder ADD COLUMN tglTerima TEXT DEFAULT NULL",
        )
    }
}

// ── Migration 47 → 48: Customer Type & Harga per Customer Type ─────
val MIGRATION_47_48 = object : Migration(47, 48) {
    // Creates CustomerType and BarangHargaCustomer, seeds three customer types, and copies
    // positive hargaGrosir and hargaSpecial values from live Barang rows into BarangHargaCustomer
    // under the seeded type ids.
    override fun migrate(connection: SQLiteConnection) {
        // Tabel master tipe pelanggan
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS CustomerType (
            id TEXT NOT NULL PRIMARY KEY,
            nama TEXT NOT NULL,
            isDefault INTEGER NOT NULL DEFAULT 0,
            sortOrder INTEGER NOT NULL DEFAULT 0,
            isActive INTEGER NOT NULL DEFAULT 1,
            rowVersion INTEGER NOT NULL,
            isDeleted INTEGER NOT NULL,
            isSynced INTEGER NOT NULL
        )""",
        )

        // Tabel harga barang per tipe pelanggan
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS BarangHargaCustomer (
            id TEXT NOT NULL PRIMARY KEY,
            kodeBarang TEXT NOT NULL,
            customerTypeId TEXT NOT NULL,
            harga REAL NOT NULL,
            rowVersion INTEGER NOT NULL,
            isDeleted INTEGER NOT NULL,
            isSynced INTEGER NOT NULL
        )""",
        )

        // Allows at most one price per kodeBarang and customerTypeId pair.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_BarangHargaCustomer_kodeBarang_customerTypeId ON BarangHargaCustomer(kodeBarang, customerTypeId)",
        )

        // Wall-clock milliseconds, read once, so every seeded and copied row carries the same
        // rowVersion. In the copies below, Barang id B1 with hargaGrosir 9000 and hargaSpecial 0
        // gives one row, BHC-B1-GROSIR for CT_GROSIR at 9000, and no SPESIAL row, because 0 fails
        // the > 0 test.
        val now = System.currentTimeMillis()

        // Seed default customer types
        connection.execSQL(
            "INSERT INTO CustomerType (id, nama, isDefault, sortOrder, isActive, rowVersion, isDeleted, isSynced) VALUES ('CT_STANDARD', 'Standard', 1, 0, 1, $now, 0, 0)",
        )
        // These seeds are plain INSERTs, not OR IGNORE, so a CustomerType row already holding one
        // of these ids makes the statement throw and stops the upgrade at 47.
        connection.execSQL(
            "INSERT INTO CustomerType (id, nama, isDefault, sortOrder, isActive, rowVersion, isDeleted, isSynced) VALUES ('CT_GROSIR', 'Grosir', 0, 1, 1, $now, 0, 0)",
        )
        connection.execSQL(
            "INSERT INTO CustomerType (id, nama, isDefault, sortOrder, isActive, rowVersion, isDeleted, isSynced) VALUES ('CT_GROSIR_SPESIAL', 'Grosir Spesial', 0, 2, 1, $now, 0, 0)",
        )

        // Migrate existing hargaGrosir → BarangHargaCustomer(CT_GROSIR)
        connection.execSQL(
            """INSERT OR IGNORE INTO BarangHargaCustomer (id, kodeBarang, customerTypeId, harga, rowVersion, isDeleted, isSynced)
            SELECT 'BHC-' || id || '-GROSIR', kode, 'CT_GROSIR', hargaGrosir, $now, 0, 0
            FROM Barang WHERE hargaGrosir IS NOT NULL AND hargaGrosir > 0 AND isDeleted = 0""",
        )

        // Migrate existing hargaSpecial → BarangHargaCustomer(CT_GROSIR_SPESIAL)
        connection.execSQL(
            """INSERT OR IGNORE INTO BarangHargaCustomer (id, kodeBarang, customerTypeId, harga, rowVersion, isDeleted, isSynced)
            SELECT 'BHC-' || id || '-SPESIAL', kode, 'CT_GROSIR_SPESIAL', hargaSpecial, $now, 0, 0
            FROM Barang WHERE hargaSpecial IS NOT NULL AND hargaSpecial > 0 AND isDeleted = 0""",
        )
    }
}

// v48 → v49: hapus CustomerType selain tiga tipe bawaan
val MIGRATION_48_49 = object : Migration(48, 49) {
    // Deletes every CustomerType whose id is not one of the three seeded in 47→48.
    // BarangHargaCustomer is not touched, so price rows naming a deleted type id stay in place.
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DELETE FROM CustomerType WHERE id NOT IN ('CT_STANDARD', 'CT_GROSIR', 'CT_GROSIR_SPESIAL')")
    }
}

// v49 → v50: isi BarangHargaCustomer dengan customerTypeId 'Grosir'/'Grosir Spesial',
// lalu buat ulang Barang tanpa hargaGrosir/hargaSpecial dan buat ulang v_Barang
val MIGRATION_49_50 = object : Migration(49, 50) {
    // Order matters here: the two copies read hargaGrosir and hargaSpecial from Barang, and those
    // columns no longer exist once Barang is rebuilt below.
    override fun migrate(connection: SQLiteConnection) {
        // One timestamp in milliseconds, shared as rowVersion by both copies.
        val now = System.currentTimeMillis()
        // Builds ids the same way as 47→48. When that id already exists, for example one made
        // there from the same Barang id, OR IGNORE skips the row and leaves the existing one as it
        // is.
        connection.execSQL(
            """INSERT OR IGNORE INTO BarangHargaCustomer (id, kodeBarang, customerTypeId, harga, rowVersion, isDeleted, isSynced)
            SELECT 'BHC-' || id || '-GROSIR', kode, 'Grosir', hargaGrosir, $now, 0, 0
            FROM Barang WHERE hargaGrosir IS NOT NULL AND hargaGrosir > 0 AND isDeleted = 0""",
        )
        // Same rule for hargaSpecial with the -SPESIAL suffix. A value of 0 or NULL adds no row.
        connection.execSQL(
            """INSERT OR IGNORE INTO BarangHargaCustomer (id, kodeBarang, customerTypeId, harga, rowVersion, isDeleted, isSynced)
            SELECT 'BHC-' || id || '-SPESIAL', kode, 'Grosir Spesial', hargaSpecial, $now, 0, 0
            FROM Barang WHERE hargaSpecial IS NOT NULL AND hargaSpecial > 0 AND isDeleted = 0""",
        )

        // Buat ulang tabel Barang tanpa kolom hargaGrosir/hargaSpecial
        connection.execSQL("DROP VIEW IF EXISTS v_Barang")
        // Barang_new keeps every Barang column except the two prices. rowVersion, isDeleted and
        // isSynced are NOT NULL with no defaults.
        connection.execSQL(
            """CREATE TABLE Barang_new (
            id TEXT NOT NULL, kode TEXT NOT NULL, nama TEXT, jenis TEXT, satuan TEXT,
            hpp REAL, harga REAL, disc REAL, supplier TEXT, stocked INTEGER, bkp INTEGER,
            status INTEGER, pointEnabled INTEGER, created TEXT, modified TEXT, userId TEXT,
            rowVersion INTEGER NOT NULL, isDeleted INTEGER NOT NULL, isSynced INTEGER NOT NULL,
            serverId TEXT, syncError TEXT, tipeProduk TEXT,
            lastHpp REAL, PRIMARY KEY(`id`))""",
        )
        // Copies by named columns, so all 23 listed must exist in the old Barang; tipeProduk and
        // lastHpp come from 35→36 and 39→40.
        connection.execSQL(
            """INSERT INTO Barang_new (id, kode, nama, jenis, satuan, hpp, harga, disc, supplier,
            stocked, bkp, status, pointEnabled, created, modified, userId, rowVersion, isDeleted, isSynced,
            serverId, syncError, tipeProduk, lastHpp)
            SELECT id, kode, nama, jenis, satuan, hpp, harga, disc, supplier,
            stocked, bkp, status, pointEnabled, created, modified, userId, rowVersion, isDeleted, isSynced,
            serverId, syncError, tipeProduk, lastHpp FROM Barang""",
        )
        // Dropping Barang also drops all of its indexes, and index_Barang_kode is the only one
        // this step creates again.
        connection.execSQL("DROP TABLE Barang")
        connection.execSQL("ALTER TABLE Barang_new RENAME TO Barang")
        // A unique index on kode. If two copied rows share a kode, this statement throws and the
        // upgrade stops at 49.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_Barang_kode ON Barang(kode)")

        // Buat ulang v_Barang tanpa kolom harga grosir
        connection.execSQL(
            """CREATE VIEW `v_Barang` AS SELECT 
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
            COALESCE(S.stok, 0.0) AS stok, 
            B.isDeleted, 
            CASE WHEN S.rowVersion > B.rowVersion THEN S.rowVersion ELSE B.rowVersion END AS rowVersion,
            B.tipeProduk,
            COALESCE(S.lastHpp, B.hpp) AS lastHpp
        FROM Barang AS B 
        LEFT OUTER JOIN Stock AS S 
        ON B.kode = S.kode
        """,
        )
    }
}

// v50 → v51: Tabel BarangVarian + kolom varianId di tabel detail transaksi
val MIGRATION_50_51 = object : Migration(50, 51) {
    // Creates BarangVarian and adds varianId to eight detail tables with bare ALTERs, so each of
    // those tables must exist and must not already have the column, or the upgrade stops at 50.
    // Existing detail rows read NULL in varianId.
    override fun migrate(connection: SQLiteConnection) {
        // Tabel baru
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS BarangVarian (
            id TEXT NOT NULL PRIMARY KEY,
            kodeBarang TEXT NOT NULL,
            barcode TEXT,
            atribut1 TEXT, nilai1 TEXT,
            atribut2 TEXT, nilai2 TEXT,
            atribut3 TEXT, nilai3 TEXT,
            stok REAL NOT NULL DEFAULT 0,
            hpp REAL NOT NULL DEFAULT 0,
            harga REAL,
            rowVersion INTEGER NOT NULL DEFAULT 0,
            isDeleted INTEGER NOT NULL DEFAULT 0,
            isSynced INTEGER NOT NULL DEFAULT 0,
            serverId TEXT,
            syncError TEXT
        )""",
        )
        // Unique on barcode, but SQLite counts NULLs as distinct, so any number of varians may
        // have no barcode, while two with the same barcode clash.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_BarangVarian_barcode ON BarangVarian(barcode)",
        )
        // A plain index, since one kodeBarang may have many varians.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS index_BarangVarian_kodeBarang ON BarangVarian(kodeBarang)",
        )

        // Tambah kolom varianId ke 8 tabel transaksi detail
        connection.execSQL("ALTER TABLE JualDetail ADD COLUMN varianId TEXT")
        connection.execSQL("ALTER TABLE BeliDetail ADD COLUMN varianId TEXT")
        connection.execSQL("ALTER TABLE ReturJualDetail ADD COLUMN varianId TEXT")
        connection.execSQL("ALTER TABLE ReturBeliDetail ADD COLUMN varianId TEXT")
        connection.execSQL("ALTER TABLE StockOpname ADD COLUMN varianId TEXT")
        connection.execSQL("ALTER TABLE TransferStockDetail ADD COLUMN varianId TEXT")
        connection.execSQL("ALTER TABLE ProductionMaterialUse ADD COLUMN varianId TEXT")
        connection.execSQL("ALTER TABLE ProductionResult ADD COLUMN varianId TEXT")
    }
}

// v51 → v52: varianId di BillOfMaterials + kodeProduk di ProductionMaterialUse + ProductionPlan
val MIGRATION_51_52 = object : Migration(51, 52) {
    // Adds varianId to BillOfMaterials and kodeProduk to ProductionMaterialUse, both NULL on
    // existing rows. It then creates ProductionPlan with no index on noSpk, so several rows may
    // share one noSpk.
    override fun migrate(connection: SQLiteConnection) {
        // Kolom baru
        connection.execSQL("ALTER TABLE BillOfMaterials ADD COLUMN varianId TEXT")
        // Bare ALTER, so a ProductionMaterialUse that already has kodeProduk stops the upgrade at
        // 51.
        connection.execSQL("ALTER TABLE ProductionMaterialUse ADD COLUMN kodeProduk TEXT")

        // Tabel baru ProductionPlan
        connection.execSQL(
            """CREATE TABLE IF NOT EXISTS ProductionPlan (
            id TEXT NOT NULL PRIMARY KEY,
            noSpk TEXT NOT NULL,
            kodeProduk TEXT NOT NULL,
            qtyRencana REAL NOT NULL DEFAULT 0,
            varianId TEXT,
            kodeBom TEXT,
            rowVersion INTEGER NOT NULL DEFAULT 0,
            isDeleted INTEGER NOT NULL DEFAULT 0,
            isSynced INTEGER NOT NULL DEFAULT 0
        )""",
        )
    }
}

// v52 → v53: tambah kolom tipeBom di BillOfMaterials
val MIGRATION_52_53 = object : Migration(52, 53) {
    // Adds tipeBom to BillOfMaterials, and existing lines read 'PRODUKSI'. The unique index from
    // 40→41 still covers only produkJadi and kodeBahan, so each pair holds a single tipeBom.
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE BillOfMaterials ADD COLUMN tipeBom TEXT DEFAULT 'PRODUKSI'")
    }
}

// ── Migration 53 → 54: v_Barang stok shows total across all varians ──
//
// When a Barang has varians, v_Barang.stok is the sum of BarangVarian.stok,
// otherwise Stock.stok.
//
val MIGRATION_53_54 = object : Migration(53, 54) {
    // Worked cases for the new stok. An item whose live varians have stok 2 and 3 shows 5,
    // whatever Stock holds. If all its varians are deleted, the derived table has no row for it
    // and Stock.stok shows instead; with neither, the value is 0.0. The sum joins on kodeBarang
    // alone, so an item with Stock rows at two lokasi shows the same varian total on both rows.
    override fun migrate(connection: SQLiteConnection) {
        // The old view must be gone before it is created again, because CREATE VIEW here has no IF
        // NOT EXISTS.
        connection.execSQL("DROP VIEW IF EXISTS v_Barang")
        // rowVersion still compares only Stock and Barang, so a change in BarangVarian alone
        // leaves the view's rowVersion unchanged. The joins to BarangHargaCustomer, removed from
        // the view in 49→50, stay out.
        connection.execSQL(
            // Varian stock is pre-aggregated per kodeBarang in a derived table.
            """CREATE VIEW `v_Barang` AS SELECT 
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
        ) AS BV_SUM ON B.kode = BV_SUM.kodeBarang""",
        )
    }
}

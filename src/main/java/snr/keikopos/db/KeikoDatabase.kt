package snr.keikopos.db

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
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
/**
 * Room's compiler generates the implementation of KeikoDatabaseConstructor. The builder uses it to
 * create this abstract class on targets without reflection, so this annotation cannot be dropped.
 */
@ConstructedBy(KeikoDatabaseConstructor::class)
abstract class KeikoDatabase : RoomDatabase() {
    // Room generates each getter's body. Every query in these DAOs is checked at build time
    // against the entities and view listed above. A DAO touching a table absent from that list
    // stops compilation instead of failing at run time. Getter order carries no meaning.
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
    // Head and detail entities such as JualHeadEntity and JualDetailEntity have no separate
    // getters here; their tables are reached through shared DAOs like this one. A new entity needs
    // its own getter only if it gets its own DAO.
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

    // Room hands out a DAO from this database only through an abstract getter declared here. A DAO
    // interface that no getter returns cannot be obtained from KeikoDatabase.
    abstract fun customerTypeDao(): CustomerTypeDao
    abstract fun barangHargaCustomerDao(): BarangHargaCustomerDao
    abstract fun barangVarianDao(): BarangVarianDao
}

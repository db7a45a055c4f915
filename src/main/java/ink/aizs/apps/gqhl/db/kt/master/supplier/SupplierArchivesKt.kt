package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * 供应商档案
 */
data class SupplierArchivesKt(
    val code: Int,
    val data: SupplierArchivesKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)

package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * 供应商档案详情
 */
data class SupplierArchivesDetailKt(
    val code: Int,
    val data: SupplierArchivesDetailKtData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)

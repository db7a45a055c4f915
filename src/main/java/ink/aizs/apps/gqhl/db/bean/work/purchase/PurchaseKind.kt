package ink.aizs.apps.gqhl.db.bean.work.purchase

//采购中种类
data class PurchaseKind(
    val code: Int,
    val data: List<KindItem>,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)

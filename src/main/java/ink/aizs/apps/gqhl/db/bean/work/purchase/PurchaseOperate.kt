package ink.aizs.apps.gqhl.db.bean.work.purchase

//采购中操作状态
data class PurchaseOperate(
    val code: Int,
    val data: List<OperateItem>,
    val message: Any,
    val singleObject: Boolean,
    val systemId: Any
)

package ink.aizs.apps.gqhl.db.bean.work.purchase

import ink.aizs.apps.gqhl.db.kt.pur.PurOperateKtItem

//采购中操作状态
data class PurchaseOperate(
    val code: Int,
    val data: List<PurOperateKtItem>,
    val message: Any,
    val singleObject: Boolean,
    val systemId: Any
)

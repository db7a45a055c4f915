package ink.aizs.apps.gqhl.db.kt.pur

import ink.aizs.apps.gqhl.db.bean.work.purchase.WareHouseData

//货单仓库
data class PurWareHouseKt(
    val code: Int,
    val data: WareHouseData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)

package ink.aizs.apps.gqhl.db.bean.work.purchase

//货单仓库
data class WareHouseBean(
    val code: Int,
    val data: WareHouseData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)

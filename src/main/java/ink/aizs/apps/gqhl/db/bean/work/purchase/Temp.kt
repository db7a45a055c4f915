package ink.aizs.apps.gqhl.db.bean.work.purchase

//采购单间敏感资料
data class Temp(
    val code: Int,
    val data: TempData,
    val message: String,
    val singleObject: Boolean,
    val systemId: String
)

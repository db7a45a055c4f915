package ink.aizs.apps.gqhl.db.kt.log

/**
 * 用于返回商品结构信息
 * */
data class DeliverDetailKtSku(
    val ccgUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val dnDetailUid: String,
    val dnHeaderPid: String,
    val itemCode: String,
    val itemImage: String,
    val itemName: String,
    val itemUid: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val minUomDesc: String,
    val minUomUid: String,
    val orderQty: Int,
    val packageUomDesc: String,
    val packageUomUid: String,
    val shipQty: Int,
    val specification: String
)

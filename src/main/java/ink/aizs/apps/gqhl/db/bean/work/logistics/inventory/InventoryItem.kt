package ink.aizs.apps.gqhl.db.bean.work.logistics.inventory

import kotlinx.serialization.Serializable

/**
 * 物流 > 库存 > 商品库存 的返回对象
 * 包含数据：
 * brandName：　品牌名称
 * itemAttribute: 商品属性
 * itemCode：　商品编号
 * itemImage：　商品图片
 * itemName：　商品名称
 * onhandQty: 现有库存
 * warehouseName：仓库名称
 */
@Serializable
data class InventoryItem(
    val brandName: String = "",
    val itemAttribute: String = "",
    val itemCode: String = "",
    val itemImage: String = "",
    val itemName: String = "",
    val onhandQty: Int = 0,
    val warehouseName: String = ""
)

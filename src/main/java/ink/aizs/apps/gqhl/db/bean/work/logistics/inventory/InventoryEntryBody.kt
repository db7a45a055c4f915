package ink.aizs.apps.gqhl.db.bean.work.logistics.inventory

/**
 * 物流 > 库存 > 入库记录 请求对象 body
 * 包含以下数据：
 * lotkey：批次
 * itemCode：商品编号
 * itemName：商品名称
 * warehouseName: 仓库名称
 * createDateStart：入库创建开始时间
 * createDateEnd：入库创建结束时间
 * productionDateStart：生产开始时间
 * productionDateEnd: 生产结束时间
 */
data class InventoryEntryBody(
    val createDateEnd: String,
    val createDateStart: String,
    val itemCode: String,
    val itemName: String,
    val lotkey: String,
    val productionDateEnd: String,
    val productionDateStart: String,
    val warehouseName: String
)

/*
 * Holds one immutable item record whose fields are all non-null, so every value must be supplied
 * when it is built. Only monthnum and serial are typed as Int; every other value, counts included,
 * is a String. Being a data class, it derives equals, hashCode, copy and toString from all
 * constructor fields.
 */
package ink.aizs.apps.gqhl.db.kt.log

/**
 * Quantity-like fields such as quantity, outNumber and storageNumber are Strings, so callers must
 * parse them before any arithmetic or numeric comparison.
 */
data class DeliveryKtItem(
    val alternatelyStatic: String,    // 是否可替代：1可替代 | 0不可替代
    val alternatelydate: String,      // 可替代推荐物料（多个用·分隔开）
    val customerContractor: String,
    val customerOrganizationCode: String,
    val customernum: String,          // 周转类型：数量
    val image: String,
    val itemCode: String,
    val itemName: String,
    val itemUid: String,
    val monthnum: Int,                // 周转类型：周期
    val mpsPlanHeadeDid: String,
    val netVolume: String,
    val oneMonthBFNumber: String,
    val oneMonthNumber: String,
    val oneMonthRkNumber: String,        // 累计入库
    val oneMonthSCNumber: String,
    val orderAmout: String,
    val orderTime: String,
    val outNumber: String,
    val percentOfPass: String,
    val pmcNumber: String,
    val pmcTotal: String,
    val quantity: String,
    val remark: String,
    val resourceStatic: String,
    val saleOrderUid: String,
    val scing: String,
    val scrapNumber: String,
    val serial: Int,                // 第…次
    val statePlan: String,
    val storageNumber: String,
)

/*
 * Holds one sale order's details as a flat, read-only record: order and status codes, customer and
 * receiver contact fields, warehouse data, tax-inclusive and tax-free totals, and the order's line
 * items in detailVoList. No code here parses or checks the values, so dates and times stay as raw
 * strings and amounts stay as Doubles.
 */
package ink.aizs.apps.gqhl.db.kt.sale

/**
 * As a data class it gets equals, hashCode, toString, copy and componentN over every property in
 * declaration order. Each property is a non-null val with no default, so Kotlin callers must
 * supply all values, and changing one needs copy, which shares the same list instances.
 */
data class SaleDetailKtData(
    // 业务类型名称
    val businessType: String,
    val ccgUid: String,
    val confirmTime: String,
    val contractCode: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val customerContractor: String,
    val customerEmail: String,
    val customerEnterpriseName: String,
    val customerMobile: String,
    val customerOrganizationCode: String,
    val customerPhone: String,
    val customerPosition: String,
    // 送货计划信息
    val deliverSchedule: Int,
    val deliverStatus: String,
    val deliveryStatus: String,
    val detailVoList: List<SaleDetailKtSku>,
    val distributionMethod: String,
    // 期望签收日期
    val expectedArrivalDate: String,
    val expiryDate: String,
    // 文件列表
    val fileList: List<String>,
    // 附件
    val files: String,
    // 含税总金额
    val includingTaxAmount: Double,
    val lastAcceptanceTime: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val makeMethod: String,
    val memo: String,
    val noTaxTotalAmount: Double,
    val orderStatus: String,
    val orderTime: String,
    val orderType: String,
    val procurementPlanOrder: String,
    val purchaseType: String,
    val quantityAcceptance: Int,
    val receiverAddress: String,
    val receiverCity: String,
    val receiverContractor: String,
    val receiverDistrict: String,
    val receiverEmail: String,
    val receiverMobile: String,
    val receiverProvince: String,
    val referenceNumberId: String,
    val saleOrderUid: String,
    val saleSource: String,
    val settlementMethod: String,
    val settlementTermName: String,
    val settlementTermUid: String,
    val totalQty: Int,
    val urgentMark: String,
    val warehouseAddress: String,
    val warehouseName: String,
)

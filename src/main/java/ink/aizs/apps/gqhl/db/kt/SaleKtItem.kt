package ink.aizs.apps.gqhl.db.kt

/**
 * Sale order record. Every property is non-null and has no default, so each must be given when an
 * instance is built. The generated equals, hashCode and copy cover all properties, including the
 * detailVoList line items. Times and dates are held as String, so sorting or comparing them
 * follows the text, not the time. Tax-inclusive and tax-exclusive totals are separate Double
 * values.
 */
data class SaleKtItem(
    val businessType: String,
    val ccgUid: String,
    val confirmTime: String,//订单确认时间
    val contractCode: String,//合同编号
    val createdBy: String,//创建人
    val createdByCode: String,//创建人编码
    val createdByUid: String,//创建人UID
    val createdDatetime: String,//创建时间
    val customerContractor: String,//客户联系人
    val customerEmail: String,//客户邮箱
    val customerEnterpriseName: String,//客户企业名称
    val customerMobile: String,//客户手机
    val customerOrganizationCode: String,//客户企业码
    val customerPhone: String,//客户电话
    val customerPosition: String,//客户的对接人职务
    val deliverSchedule: Int,
    val deliverStatus: String,
    val deliveryStatus: String,//配送状态
    val detailVoList: List<SaleKtItemSku>,//交易明细
    val distributionMethod: String,
    val expectedArrivalDate: String,//期望到货时间
    val expiryDate: String,//失效时间
    val fileList: List<String>, //附件
    val files: String, //附件
    val includingTaxAmount: Double,// 含税总金额
    val lastAcceptanceTime: String,//最晚验收时间
    val lastModifiedBy: String,//最后修改人
    val lastModifiedByCode: String,//最后修改人编码
    val lastModifiedByUid: String,//最后修改人UID
    val lastModifiedDatetime: String,//最后修改时间
    val makeMethod: String, // 下单方式
    val memo: String,//备注
    val noTaxTotalAmount: Double,// 不含税总金额
    val orderStatus: String,
    val orderTime: String,//下单时间
    val orderType: String,//订单类型
    val procurementPlanOrder: String,//采购计划单
    val purchaseType: String,
    val quantityAcceptance: Int,
    val receiverAddress: String,//收货地址
    val receiverCity: String,//收货-市
    val receiverContractor: String,//收件人
    val receiverDistrict: String,//收货-区
    val receiverEmail: String,//收件人邮箱
    val receiverMobile: String,//收件人手机
    val receiverProvince: String,//收货-省
    val referenceNumberId: String,//参考编号或id
    val saleOrderUid: String,//销售订单uid
    val saleSource: String,
    val settlementMethod: String,//结算方式
    val settlementTermName: String,//结算期限名称
    val settlementTermUid: String,//结算期限uid
    val totalQty: Int,//总数量
    val urgentMark: String,//紧急程度
    val warehouseAddress: String,//发货仓库地址
    val warehouseName: String//发货仓库名称
)

package ink.aizs.apps.gqhl.db.kt.pur

/**
 * Every property is non-null and has no default, so Kotlin callers must pass all of them.
 * Data-class equals, hashCode and copy cover every property, including the details and fileList
 * lists, so two orders that differ in a single detail line are not equal. Money fields are Double
 * and carry binary rounding (0.1 + 0.2 gives 0.30000000000000004), while receiptQty and totalQty
 * are Int. The date and time fields are plain Strings, so comparing or sorting them
 * compares text, not time. isVendorConfirmed is a String, unlike the Boolean flags beside it.
 */
data class PurBeanKtItem(
    val acceptanceOrganization: String,
    //协议code
    val agreementCode: String,
    //协议DID
    val agreementDid: String,
    //合计金额
    val amount: Double,
    //审批时间
    val approvedDate: String,
    //经办人
    val businessPersonnel: String,
    //经办人邮箱
    val businessPersonnelEmail: String,
    val businessType: String,
    val businessTypeDesc: String,
    //采购单位
    val buyer: String,
    val buyerUid: String,
    val ccgUid: String,
    val companyCodeCode: String,
    val companyCodeUid: String,
    val contractCode: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    //创建时间
    val createdDatetime: String,
    val customerName: String,
    val datePlanned: String,
    val deliveryMethods: String,
    val details: List<PurBeanKtItemDetail>,
    //发运方式
    val distributionMethod: String,

    val documentType: String,
    val documentTypeDesc: String,
    val effectiveTime: String,
    //是否ERP同步
    val erp: Boolean,
    //预计到货时间
    val expectedArrivalDate: String,
    //过期时间
    val expiryDate: String,
    val fileList: List<String>,
    val files: String,
    val includingTaxAmount: Double,
    //含税小计
    val includingTaxSubtotal: Double,
    //国际贸易条款编码
    val incotermUid: String,
    val invalidDate: String,
    val isDate: Boolean,
    val isShowToVendor: Boolean,
    val isVendorConfirmed: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val makeMethod: String,
    val memo: String,
    //运营模式
    val modeOfOperation: String,
    val noTaxSubtotal: Double,
    val orderTime: String,

    val orderType: String,
    //组织类型
    val organizationType: String,
    val paymentTermName: String,
    val paymentTermUid: String,
    val poDid: String,
    //状态
    val poStatus: String,
    val poStatusDesc: String,
    val procurementPlanOrder: String,
    val publisher: String,
    val purchaseId: String,
    val purchaseType: String,
    val purchaseTypeDesc: String,
    val receiptQty: Int,
    val receiverAddress: String,
    val receiverCity: String,
    val receiverContractor: String,
    val receiverDistrict: String,
    val receiverEmail: String,
    val receiverMobile: String,
    val receiverProvince: String,
    val reference01: String,
    val reference02: String,
    val releaseDate: String,
    val reqDid: String,
    val reviewRelease: Boolean,
    val rootCategoryCode: String,
    val rootCategoryName: String,
    val rootCategoryUid: String,

    val salesModel: String,
    val settlementMethod: String,
    //结算条件
    val settlementTermName: String,
    //结算条件状态
    val settlementTermStatus: Boolean,
    //结算条件编码
    val settlementTermUid: String,
    val shipperOrganization: String,
    val sourceCode: String,
    val sourceType: String,
    val sourceTypeDesc: String,
    val status: String,
    val statusDesc: String,
    val storeAddress: String,
    val storeName: String,
    val storeUid: String,
    //供应商编码
    val supplierCode: String,
    val supplierContractor: String,
    val supplierEmail: String,
    val supplierMobile: String,
    val supplierName: String,
    val supplierUid: String,
    val termName: String,
    val totalQty: Int,
    val warehouseAddress: String,
    val warehouseName: String,
    val warehouseUid: String,
)

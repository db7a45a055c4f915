/*
 * A plain mutable bean describing a purchase publication: a header of supplier, receiver, store,
 * warehouse and status fields plus a list of detail lines. There is no behaviour. Every property
 * is a non-null var with a default of an empty string, zero, false or an empty list, so an
 * unfilled field reads as that default rather than null.
 */
package ink.aizs.apps.gqhl.db.bean.work.purchase

/**
 * Only the implicit no-argument constructor exists, so instances start empty and are filled
 * through property setters.
 */
class PurPublishBody {
    /**
     * Each instance gets its own new ArrayList, so adding lines to one body never changes another
     * body's details.
     */
    var details: MutableList<PurPublishBodySku> = ArrayList()
    var publisher = ""
    /**
     * Because the name starts with "is", the JVM accessors are isDate() and setDate(), not
     * getIsDate().
     */
    var isDate: Boolean = false
    /**
     * Quantities and money figures in this group are Int, so they hold only whole numbers up to
     * 2,147,483,647.
     */
    var amount: Int = 0
    var procurementProgress: Int = 0
    /**
     * The JVM accessors are isShowToVendor() and setShowToVendor().
     */
    var isShowToVendor: Boolean = false
    var receiptQty: Int = 0
    var reviewRelease: Boolean = false
    var settlementTermStatus: Boolean = false
    var totalQty: Int = 0
    var noTaxSubtotal: Int = 0
    var includingTaxSubtotal: Int = 0

    var acceptanceOrganization: String = ""
    var agreementCode: String = ""
    var agreementDid: String = ""
    var businessPersonnel: String = ""
    var businessPersonnelEmail: String = ""
    var businessType: String = ""
    var businessTypeDesc: String = ""
    var buyer: String = ""
    var buyerUid: String = ""
    var ccgUid: String = ""
    var companyCodeCode: String = ""
    var companyCodeUid: String = ""
    var contractCode: String = ""
    /**
     * These dates are plain strings, and no format or ordering between from and to is checked
     * here.
     */
    var createDateFrom: String = ""
    var createDateTo: String = ""
    var createdBy: String = ""
    var createdByCode: String = ""
    var createdByUid: String = ""
    var createdDatetime: String = ""
    var customerName: String = ""
    var datePlanned: String = ""
    var deliveryMethods: String = ""
    var distributionMethod: String = ""
    var documentType: String = ""
    var documentTypeDesc: String = ""
    var effectiveTime: String = ""
    var expectedArrivalDate: String = ""
    var expiryDate: String = ""
    /**
     * This amount is a String, unlike the Int subtotals above, so it can carry text such as
     * decimals but is never parsed here.
     */
    var includingTaxAmount: String = ""
    var incotermUid: String = ""
    var invalidDate: String = ""
    /**
     * This is a String even though it is named like a flag, and its accessors are
     * isVendorConfirmed() and setVendorConfirmed().
     */
    var isVendorConfirmed: String = ""
    var lastModifiedBy: String = ""
    var lastModifiedByCode: String = ""
    var lastModifiedByUid: String = ""
    var lastModifiedDatetime: String = ""
    /**
     * Like details, this list is created separately for each instance.
     */
    var fileList: MutableList<String> = ArrayList()
    var makeMethod: String = ""
    var memo: String = ""
    var modeOfOperation: String = ""
    var orderTime: String = ""
    var orderType: String = ""
    var organizationType: String = ""
    var paymentTermName: String = ""
    var paymentTermUid: String = ""
    var planOrderStatusUid: String = ""
    var poDid: String = ""
    var poStatus: String = ""
    var poStatusDesc: String = ""
    var procurementPlanOrder: String = ""
    var purchaseId: String = ""
    var purchaseType: String = ""
    var purchaseTypeDesc: String = ""
    var receiverAddress: String = ""
    var receiverCity: String = ""
    var receiverContractor: String = ""
    var receiverDistrict: String = ""
    var receiverEmail: String = ""
    var receiverMobile: String = ""
    var receiverProvince: String = ""
    var reference01: String = ""
    var reference02: String = ""
    var releaseDate: String = ""
    var reqDid: String = ""
    var rootCategoryCode: String = ""
    var rootCategoryName: String = ""
    var rootCategoryUid: String = ""
    var salesModel: String = ""
    var settlementMethod: String = ""
    var settlementTermName: String = ""
    var settlementTermUid: String = ""
    var shipperOrganization: String = ""
    var sourceCode: String = ""
    var sourceType: String = ""
    var sourceTypeDesc: String = ""
    var status: String = ""
    var statusDesc: String = ""
    var storeAddress: String = ""
    var storeName: String = ""
    var storeUid: String = ""
    var supplierCode: String = ""
    var supplierContractor: String = ""
    var supplierEmail: String = ""
    var supplierMobile: String = ""
    var supplierName: String = ""
    var supplierUid: String = ""
    var termName: String = ""
    var warehouseAddress: String = ""
    var warehouseName: String = ""
    var warehouseUid: String = ""
}

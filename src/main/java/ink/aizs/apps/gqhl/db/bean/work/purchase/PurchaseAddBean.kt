package ink.aizs.apps.gqhl.db.bean.work.purchase

/**
 * Holds the header fields plus the line items in details. All properties start as empty strings,
 * zero, false or empty lists, so none is null.
 */
class PurchaseAddBean {

    /**
     * businessPersonnel : string
     * businessPersonnelEmail : string
     * businessType : string
     * contractCode : string
     * details : [{"brandName":"string","brandUid":"string","categoriesName":"string","categoryUid":"string","count":0,"ean":"string","image01":"string","includingTaxSubtotal":"string","includingVatPrice":0,"itemBarcode":"string","itemCode":"string","itemName":"string","itemUid":"string","minQty":0,"minUomDesc":"string","minUomQty":0,"minUomUid":"string","netVolume":"string","noTaxSubtotal":"string","notVatPrice":0,"packQty":0,"packageUomDesc":"string","packageUomUid":"string","supplierBrandName":"string","supplierBrandUid":"string","supplierItemCode":"string","supplierItemImage":"string","supplierItemName":"string","supplierItemUid":"string","supplierMinUomDesc":"string","supplierMinUomUid":"string","supplierPackageUomDesc":"string","supplierPackageUomUid":"string","tax":"string","taxName":"string","taxUid":"string"}]
     * distributionMethod : string
     * expectedArrivalDate : string
     * expiryDate : string
     * fileList : ["string"]
     * includingTaxAmount : string
     * isDisabled : true
     * makeMethod : string
     * memo : string
     * orderTime : string
     * paymentTermUid : string
     * procurementPlanOrder : string
     * purchaseType : string
     * receiverAddress : string
     * receiverCity : string
     * receiverContractor : string
     * receiverDistrict : string
     * receiverEmail : string
     * receiverMobile : string
     * receiverProvince : string
     * reviewRelease : true
     * rootCategoryCode : string
     * rootCategoryName : string
     * rootCategoryUid : string
     * salesModel : string
     * settlementMethod : string
     * settlementTermName : string
     * settlementTermUid : string
     * supplierCode : string
     * supplierContractor : string
     * supplierEmail : string
     * supplierMobile : string
     * supplierName : string
     * supplierUid : string
     * termName : string
     * totalQty : 0
     * warehouseAddress : string
     * warehouseName : string
     * warehouseUid : string
     */
    var businessPersonnel = ""
    var businessPersonnelEmail = ""
    var businessType =""
    var contractCode = ""
    /**
     * Starts as an empty mutable list, so items can be added straight away. Nothing here sums
     * their counts into totalQty; for counts 3 and 2 it would have to be set to 5 separately.
     */
    var details = mutableListOf<PurSkuItem>()
    var distributionMethod = ""
    var expectedArrivalDate = ""
    var expiryDate = ""
    var fileList = mutableListOf<String>()
    /**
     * Kept as a string, unlike the Double prices in PurSkuItem.
     */
    var includingTaxAmount =""
    /**
     * Defaults to false even though the sample above shows true. reviewRelease behaves the same
     * way, so either flag must be set explicitly when true is wanted.
     */
    var isDisabled = false
    var makeMethod = ""
    var memo = ""
    var orderTime = ""
    var paymentTermUid = ""
    var procurementPlanOrder = ""
    var purchaseType = ""
    var receiverAddress = ""
    var receiverCity = ""
    var receiverContractor = ""
    var receiverDistrict = ""
    var receiverEmail = ""
    var receiverMobile = ""
    var receiverProvince = ""
    var reviewRelease = false
    var rootCategoryCode = ""
    var rootCategoryName = ""
    var rootCategoryUid = ""
    var salesModel = ""
    var settlementMethod =""
    var settlementTermName =""
    var settlementTermUid = ""
    var supplierCode = ""
    var supplierContractor = ""
    var supplierEmail = ""
    var supplierMobile = ""
    var supplierName = ""
    var supplierUid = ""
    var termName = ""
    var totalQty = 0
    var warehouseAddress = ""
    var warehouseName = ""
    var warehouseUid = ""

}

package ink.aizs.apps.gqhl.db.bean.work.purchase

/**
 * One entry of PurchaseAddBean.details. Every property starts as an empty string or zero, so no
 * field is ever null before it is filled.
 */
class PurSkuItem {
    /**
     * brandName : string
     * brandUid : string
     * categoriesName : string
     * categoryUid : string
     * count : 0
     * ean : string
     * image01 : string
     * includingTaxSubtotal : string
     * includingVatPrice : 0
     * itemBarcode : string
     * itemCode : string
     * itemName : string
     * itemUid : string
     * minQty : 0
     * minUomDesc : string
     * minUomQty : 0
     * minUomUid : string
     * netVolume : string
     * noTaxSubtotal : string
     * notVatPrice : 0
     * packQty : 0
     * packageUomDesc : string
     * packageUomUid : string
     * supplierBrandName : string
     * supplierBrandUid : string
     * supplierItemCode : string
     * supplierItemImage : string
     * supplierItemName : string
     * supplierItemUid : string
     * supplierMinUomDesc : string
     * supplierMinUomUid : string
     * supplierPackageUomDesc : string
     * supplierPackageUomUid : string
     * tax : string
     * taxName : string
     * taxUid : string
     */
    var brandName = ""
    var brandUid = ""
    var categoriesName = ""
    var categoryUid = ""
    var count = 0
    var ean = ""
    var image01 = ""
    var includingTaxSubtotal = ""
    /**
     * Declared as Double by its 0.0 initializer, although the sample above shows 0. The subtotal
     * fields stay strings, so a price like 12.5 fits here but a subtotal must be text.
     */
    var includingVatPrice = 0.0
    var itemBarcode = ""
    var itemCode = ""
    var itemName = ""
    var itemUid = ""
    var minQty = 0
    var minUomDesc = ""
    var minUomQty = 0
    var minUomUid = ""
    var netVolume = ""
    var noTaxSubtotal = ""
    var notVatPrice  = 0.0
    var packQty = 0
    var packageUomDesc = ""
    var packageUomUid = ""
    var supplierBrandName = ""
    var supplierBrandUid = ""
    var supplierItemCode = ""
    var supplierItemImage = ""
    var supplierItemName = ""
    var supplierItemUid = ""
    var supplierMinUomDesc = ""
    var supplierMinUomUid = ""
    var supplierPackageUomDesc = ""
    var supplierPackageUomUid = ""
    var tax = ""
    var taxName = ""
    var taxUid = ""

}

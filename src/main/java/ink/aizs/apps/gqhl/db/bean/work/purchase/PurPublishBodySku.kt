/*
 * Holds the data for one item line as a plain mutable object with no methods or logic. Every
 * property has a default, so an instance can be made with no arguments and filled field by field.
 * Numbers start at zero, text at empty strings and flags at false, so an unset field looks the
 * same as a real zero or blank.
 */
package ink.aizs.apps.gqhl.db.bean.work.purchase

class PurPublishBodySku {
    /**
     * The money and quantity fields are typed Int, so they hold whole numbers only.
     */
    var amountTaxed: Int = 0
    var amountUntax: Int = 0
    /**
     * Dates and datetimes are kept as raw strings here and are never parsed or checked.
     */
    var bindingDate: String = ""
    var brandName: String = ""
    var brandUid: String = ""
    var categoriesName: String = ""
    var categoryCode: String = ""
    var categoryUid: String = ""
    var chineseName: String = ""
    var comment: String = ""
    var count: Int = 0
    var createdBy: String = ""
    var createdByCode: String = ""
    var createdByUid: String = ""
    var createdDatetime: String = ""
    var ean: String = ""
    var expectedMinUomQty: Int = 0
    var expectedQty: Int = 0
    var giftRemark: String = ""
    var image01: String = ""
    var includingTaxSubtotal: Int = 0
    var includingVatPrice: Int = 0
    var inventory: Int = 0
    /**
     * Both flags default to false, so an unset line reads as a non-gift.
     */
    var isGift: Boolean = false
    var isIncludePrice: Boolean = false
    var itemCode: String = ""
    var itemDisplayName: String = ""
    var itemName: String = ""
    var itemStatusName: String = ""
    var itemStatusUid: String = ""
    var itemUid: String = ""
    var lastModifiedBy: String = ""
    var lastModifiedByCode: String = ""
    var lastModifiedByUid: String = ""
    var lastModifiedDatetime: String = ""
    /**
     * The line number is a String, not an Int, so it sorts and compares as text.
     */
    var lineNumber: String = ""
    var minQty: Int = 0
    var minUomDesc: String = ""
    var minUomName: String = ""
    var minUomQty: Int = 0
    var minUomUid: String = ""
    var netVolume: String = ""
    var noTaxSubtotal: Int = 0
    var notVatPrice: Int = 0
    var onhandQty: Int = 0
    var packQty: Int = 0
    var packageUomDesc: String = ""
    var packageUomUid: String = ""
    var poDetailUid: String = ""
    var poDid: String = ""
    var price: Int = 0
    var purchaseUomDesc: String = ""
    var purchaseUomUid: String = ""
    var receivedQty: Int = 0
    var reorderMaxQty: Int = 0
    var reorderMinQty: Int = 0
    var salesModel: String = ""
    var salesModelName: String = ""
    var supplierBrandName: String = ""
    var supplierBrandUid: String = ""
    var supplierItemCode: String = ""
    var supplierItemImage: String = ""
    var supplierItemName: String = ""
    var supplierItemUid: String = ""
    var supplierMinUomDesc: String = ""
    var supplierMinUomUid: String = ""
    var supplierPackageUomDesc: String = ""
    var supplierPackageUomUid: String = ""
    var tax: Int = 0
    var taxName: String = ""
    var taxUid: String = ""
    var uomName: String = ""
    var uomUid: String = ""
}

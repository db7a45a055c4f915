package ink.aizs.apps.gqhl.db.kt

/**
 * Every property is non-null with no default, so all thirty must be supplied; subtotals and unit
 * prices are Double, and equality compares every field.
 */
data class SaleKtItemSku(
    val brandName: String,
    val brandUid: String,
    val ccgUid: String,
    val count: Int,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val ean: String,
    val image01: String,
    val includingTaxSubtotal: Double,
    val includingVatPrice: Double,
    val itemCode: String,
    val itemName: String,
    val itemUid: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val minUomDesc: String,
    val minUomUid: String,
    val netVolume: String,
    val noTaxSubtotal: Double,
    val notVatPrice: Double,
    val packQty: Int,
    val packageUomDesc: String,
    val packageUomUid: String,
    val quantityAcceptance: Int,
    val saleOrderItemUid: String,
    val saleOrderUid: String
)

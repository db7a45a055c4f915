/*
 * Holds one line of an acceptance record as immutable values: item identity, units, lot and
 * production date, quantities, prices and subtotals with and without tax, and audit fields.
 */
package ink.aizs.apps.gqhl.db.kt.pur

/**
 * As a data class, equality, hashCode and copy cover every property; dates stay strings and money
 * stays Double, so nothing here parses or rounds.
 */
data class AcceptanceDetailKtItem(
    val ccgUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val fisDetailUid: String,
    val fisReceiptDid: String,
    val fisReceiptUid: String,
    val includingTaxSubtotal: Double,
    val includingVatPrice: Double,
    val itemCode: String,
    val itemImage: String,
    val itemMono: String,
    val itemName: String,
    val itemUid: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val lotkey: String,
    val minUomDesc: String,
    val minUomUid: String,
    val noTaxSubtotal: Double,
    val notVatPrice: Double,
    val orderQty: Int,
    val packageUomDesc: String,
    val packageUomUid: String,
    val productionDate: String,
    val repQty: Int,
    val specification: String
)

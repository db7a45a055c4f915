/*
 * Holds one acceptance record as immutable, non-null values: creator and last-modifier details,
 * customer, fisReceipt fields, mono, purchase and sale ids, sale enterprise, and totals.
 */
package ink.aizs.apps.gqhl.db.kt.sale

/**
 * Dates and datetimes stay plain strings; only totalAmount (Double) and totalQty (Int) are
 * numeric.
 */
data class AcceptanceKtItem(
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val customerCode: String,
    val customerName: String,
    val fisReceiptDate: String,
    val fisReceiptDid: String,
    val fisReceiptUid: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val mono: String,
    val purchaseDid: String,
    val saleDid: String,
    val saleEnterpriseCcg: String,
    val saleEnterpriseCode: String,
    val saleEnterpriseName: String,
    val totalAmount: Double,
    val totalQty: Int
)

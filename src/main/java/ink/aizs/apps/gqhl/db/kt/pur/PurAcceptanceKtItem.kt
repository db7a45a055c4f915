/*
 * Immutable holder for one acceptance record: creation and modification audit strings, receipt,
 * purchase, sale and supplier identifiers, and numeric totals, with equality and copy derived from
 * all fields.
 */
package ink.aizs.apps.gqhl.db.kt.pur

/**
 * All twenty-one values must be supplied, since none are nullable or defaulted; datetimes stay as
 * strings.
 */
data class PurAcceptanceKtItem(
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val fisReceiptDate: String,
    val fisReceiptDid: String,
    val fisReceiptUid: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val mono: String,
    val purchaseDid: String,
    val purchaseEnterpriseCcg: String,
    val purchaseEnterpriseCode: String,
    val purchaseEnterpriseName: String,
    val saleDid: String,
    val supplierCode: String,
    val supplierName: String,
    val totalAmount: Double,
    val totalQty: Int
)

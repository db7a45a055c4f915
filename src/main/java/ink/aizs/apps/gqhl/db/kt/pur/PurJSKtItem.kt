/*
 * Immutable record of one contract: identifiers, effective and expiry dates, status, type, sales
 * model, settlement terms, attached file and audit fields.
 */
package ink.aizs.apps.gqhl.db.kt.pur

/**
 * All 22 fields are non-null Strings, dates included, so the generated equals, hashCode and copy
 * compare them as plain text.
 */
data class PurJSKtItem(
    val contractCode: String,
    val contractDocUid: String,
    val contractEffectiveDate: String,
    val contractExpireDate: String,
    val contractNo: String,
    val contractStatus: String,
    val contractStatusDesc: String,
    val contractType: String,
    val contractTypeDesc: String,
    val createdBy: String,
    val createdDatetime: String,
    val fileName: String,
    val fileUri: String,
    val lastModifiedBy: String,
    val lastModifiedDatetime: String,
    val paymentTermUid: String,
    val salesModel: String,
    val salesModelDesc: String,
    val settlementMethod: String,
    val settlementTermName: String,
    val settlementTermUid: String,
    val termName: String
)

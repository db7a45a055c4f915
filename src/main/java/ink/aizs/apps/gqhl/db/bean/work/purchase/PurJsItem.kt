/*
 * Holds one contract record as plain immutable values, with no logic beyond what a Kotlin data
 * class generates.
 */
package ink.aizs.apps.gqhl.db.bean.work.purchase

/**
 * All 22 properties are non-null Strings, so dates and statuses stay unparsed text; construction
 * needs a value for each, and the generated equals, hashCode and copy cover every field.
 */
data class PurJsItem(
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

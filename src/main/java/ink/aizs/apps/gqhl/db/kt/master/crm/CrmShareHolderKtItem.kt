/*
 * Holds one shareholder record as immutable values, with creator and last-modifier name, code, uid
 * and datetime, subscription and paid-in amounts and times kept as strings, and whole-number
 * proportion and ratio fields.
 */
package ink.aizs.apps.gqhl.db.kt.master.crm

/**
 * None of the 21 properties is nullable or has a default, so every value must be supplied; tags
 * appear both as a list and as one string.
 */
data class CrmShareHolderKtItem(
    val ccgUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val customer_uid: String,
    val incomeProportion: Int,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val paidInAmount: String,
    val paidInTime: String,
    val relationProductMechanism: String,
    val shareholderName: String,
    val shareholderTagList: List<String>,
    val shareholderTags: String,
    val shareholderUid: String,
    val shareholdingRatio: Int,
    val subscriptionAmount: String,
    val subscriptionTime: String
)

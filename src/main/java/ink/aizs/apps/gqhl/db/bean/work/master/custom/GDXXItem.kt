/*
 * Holds one shareholder entry as an immutable value with no logic of its own; equality, hashing,
 * copy and toString come from the data class over all constructor properties.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.custom

/**
 * Every property is non-null and has no default, so each must be given. Ratios are whole numbers,
 * while amounts and times stay strings. Nothing here keeps shareholderTagList and shareholderTags
 * in step.
 */
data class GDXXItem(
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

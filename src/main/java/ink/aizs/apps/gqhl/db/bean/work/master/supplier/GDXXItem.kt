/*
 * Immutable record of one shareholder entry, holding audit fields, subscribed and paid-in amounts
 * and times, ratios and tags, all stored as plain values with no parsing.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

/**
 * Every String field defaults to empty, but incomeProportion, shareholdingRatio and
 * shareholderTagList have no default, so each constructor call must pass them; equality and copy
 * cover all fields.
 */
data class GDXXItem(
    val business_party_uid: String = "",
    val ccgUid: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val incomeProportion: Int,
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = "",
    val paidInAmount: String = "",
    val paidInTime: String = "",
    val relationProductMechanism: String = "",
    val shareholderName: String = "",
    val shareholderTagList: List<String>,
    val shareholderTags: String = "",
    val shareholderUid: String = "",
    val shareholdingRatio: Int,
    val subscriptionAmount: String = "",
    val subscriptionTime: String = ""
)

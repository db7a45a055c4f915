/*
 * Holds one CRM member record as an immutable data class, with equals, hashCode and copy generated
 * from its properties.
 */
package ink.aizs.apps.gqhl.db.kt.master.crm

/**
 * Every property is non-nullable and has no default, so each constructor call must supply all
 * fields, including the tag list.
 */
data class CrmMemberKtItem(
    val ccgUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
    val customer_uid: String,
    val lastModifiedBy: String,
    val lastModifiedByCode: String,
    val lastModifiedByUid: String,
    val lastModifiedDatetime: String,
    val leadingMemberUid: String,
    val memberIncome: Int,
    val memberName: String,
    val memberPost: String,
    val memberShare: Int,
    val memberTag: String,
    val memberTags: List<String>
)

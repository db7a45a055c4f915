/*
 * Immutable record of one member: who created and last modified it (name, code, uid, datetime as
 * text), linked uids, integer income and share, post, and tags both as one string and as a list.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

data class MasterCustomerKtItem(
    val business_party_uid: String,
    val ccgUid: String,
    val createdBy: String,
    val createdByCode: String,
    val createdByUid: String,
    val createdDatetime: String,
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

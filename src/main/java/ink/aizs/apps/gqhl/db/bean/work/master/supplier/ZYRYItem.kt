/*
 * Describes one member entry with its name, post, tags, income and share, and who created and last
 * changed it and when, for use with kotlinx serialization.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

import kotlinx.serialization.Serializable

/**
 * Decoding fails when memberIncome, memberShare or memberTags is absent, since they have no
 * defaults; every other field falls back to an empty string.
 */
@Serializable
data class ZYRYItem(
    val business_party_uid: String = "",
    val ccgUid: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = "",
    val leadingMemberUid: String = "",
    val memberIncome: Int,
    val memberName: String = "",
    val memberPost: String = "",
    val memberShare: Int,
    val memberTag: String = "",
    val memberTags: List<String>
)

/*
 * Holds one patent record as an immutable data class of nineteen string properties, with patent
 * details plus creator and last-modifier audit fields.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

/**
 * All properties are val with empty-string defaults, so a no-argument constructor exists and
 * changed values need copy(); times are plain strings with no parsing here.
 */
data class PatentKtItem(
    val applyNumber: String = "",
    val applyTime: String = "",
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
    val lawStatus: String = "",
    val openNumber: String = "",
    val openPatentPeople: String = "",
    val openTime: String = "",
    val patentName: String = "",
    val patentType: String = "",
    val patentUid: String = ""
)

/*
 * Holds one customer record as a flat set of serializable string fields, each read from a key
 * named exactly like its property.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

import kotlinx.serialization.Serializable

/**
 * When decoding, any absent field falls back to an empty string, but source has no default, so
 * input without it fails.
 */
@Serializable
data class CustomerKtItem(
    val announcementTime: String = "",
    val association: String = "",
    val businessCustomerUid: String = "",
    val business_party_uid: String = "",
    val ccgUid: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val customerName: String = "",
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = "",
    val saleAmount: String = "",
    val salePercentage: String = "",
    val source: String
)

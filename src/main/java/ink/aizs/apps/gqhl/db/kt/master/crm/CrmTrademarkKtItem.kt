/*
 * Holds one trademark record and its creation and modification audit fields as an immutable value
 * that kotlinx.serialization can read and write.
 */
package ink.aizs.apps.gqhl.db.kt.master.crm

import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so decoding accepts input that lacks any key.
 * Serialized key names match the property names exactly, including the underscores in
 * business_party_uid.
 */
@Serializable
data class CrmTrademarkKtItem(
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
    val trademarkApply: String = "",
    val trademarkIntClassification: String = "",
    val trademarkLogo: String = "",
    val trademarkName: String = "",
    val trademarkStatus: String = "",
    val trademarkTime: String = "",
    val trademarkUid: String = "",
)

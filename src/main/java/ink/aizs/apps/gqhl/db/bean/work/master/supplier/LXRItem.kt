/*
 * Holds one contact record tied to a business party, with its contact channels, map coordinates
 * and audit fields, as a kotlinx.serialization data class that other code encodes and decodes.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.supplier

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a field still succeeds; an omitted
 * location becomes 0.0, 0.0. defaultContractPeople and isDefault are independent flags, and
 * nothing here keeps them consistent.
 */
@Serializable
data class LXRItem(
    val addressLatitude: Double = 0.0,
    val addressLongitude: Double = 0.0,
    val businessPartyContractUid: String = "",
    val businessPartyUid: String = "",
    val contractAli: String = "",
    val contractEmail: String = "",
    val contractMobile: String = "",
    val contractName: String = "",
    val contractPosition: String = "",
    val contractTel: String = "",
    val contractWechat: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val defaultContractPeople: Boolean = false,
    val isDefault: Boolean = false,
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = ""
)

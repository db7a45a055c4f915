/*
 * Holds one party's business-license certificate record as plain strings, serializable with
 * kotlinx.serialization.
 */
package ink.aizs.apps.gqhl.db.kt.master.supplier

import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so decoding input that omits a field yields an empty
 * string instead of failing, and dates stay as unparsed text.
 */
@Serializable
data class PartyCertificateKtItem(
    val businessLicenseEndDate: String = "",
    val businessLicenseNo: String = "",
    val businessLicenseStartDate: String = "",
    val businessPartyCertificateUid: String = "",
    val businessPartyUid: String = "",
    val issuingAuthority: String = "",
    val issuingDate: String = "",
    val license: String = "",
    val licenseFormat: String = "",
    val licenseName: String = "",
    val licenseType: String = "",
)

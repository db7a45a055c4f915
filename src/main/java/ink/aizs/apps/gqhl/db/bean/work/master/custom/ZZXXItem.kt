/*
 * Holds one record of license, issuing-authority, customer and audit fields as plain strings, with
 * no parsing or checks, so kotlinx.serialization can read and write it.
 */
package ink.aizs.apps.gqhl.db.bean.work.master.custom

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so decoding input that lacks a key gives "" instead of
 * failing, and dates stay unparsed text.
 */
@Serializable
data class ZZXXItem(
    val businessLicenseEndDate: String = "",
    val businessLicenseStartDate: String = "",
    val ccgUid: String = "",
    val companyCodeCode: String = "",
    val companyCodeUid: String = "",
    val createdBy: String = "",
    val createdByCode: String = "",
    val createdByUid: String = "",
    val createdDatetime: String = "",
    val customerCertificateUid: String = "",
    val customerUid: String = "",
    val issuingAuthority: String = "",
    val issuingDate: String = "",
    val lastModifiedBy: String = "",
    val lastModifiedByCode: String = "",
    val lastModifiedByUid: String = "",
    val lastModifiedDatetime: String = "",
    val license: String = "",
    val licenseCode: String = "",
    val licenseName: String = "",
    val licenseType: String = ""
)

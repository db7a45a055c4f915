/*
 * Holds one user's profile and account record as an immutable value that kotlinx.serialization can
 * decode from and encode to formats such as JSON.
 */
package ink.aizs.apps.gqhl.db.bean.my

import kotlinx.serialization.Serializable

/**
 * Every property except deleted has a default, so input without those keys still decodes to empty
 * strings, zero or false, but a missing deleted key makes decoding fail; with default Json
 * settings, values equal to their defaults are left out when encoding.
 */
@Serializable
data class UserInfoBean(
    val address: String = "",
    val addressDetails: String = "",
    val appId: String = "",
    val appleId: String = "",
    val avatar: String = "",
    val birthday: String = "",
    val ccgUid: String = "",
    val companyCodeUid: String = "",
    val createdBy: String = "",
    val createdDatetime: String = "",
    val deleted: Boolean,
    val departmentCode: String = "",
    val departmentUid: String = "",
    val email: String = "",
    val encryptLoginName: String = "",
    val gender: Int = 0,
    val isActive: Boolean = false,
    val isAdmin: Boolean = false,
    val lastModifiedBy: String = "",
    val lastModifiedDatetime: String = "",
    val loginName: String = "",
    val loginPassword: String = "",
    val mobilePhone: String = "",
    val name: String = "",
    val nickName: String = "",
    val openId: String = "",
    val orgUnitUid: String = "",
    val pushCid: String = "",
    val referenceCode: String = "",
    val referenceUid: String = "",
    val remark: String = "",
    val staffCode: String = "",
    val staffUid: String = "",
    val tel: String = "",
    val title: String = "",
)

/*
 * Holds one user's account and profile record as an immutable Kotlin data class, so two instances
 * with equal fields compare equal and a changed copy is made with copy().
 */
package ink.aizs.apps.gqhl.db.kt.login

/**
 * All 35 properties are non-null with no defaults, so every field must be passed when
 * constructing; gender is an Int and the datetime fields are plain strings.
 */
data class UserInfoBeanKtData(
    val address: String,
    val addressDetails: String,
    val appId: String,
    val appleId: String,
    val avatar: String,
    val birthday: String,
    val ccgUid: String,
    val companyCodeUid: String,
    val createdBy: String,
    val createdDatetime: String,
    val deleted: Boolean,
    val departmentCode: String,
    val departmentUid: String,
    val email: String,
    val encryptLoginName: String,
    val gender: Int,
    val isActive: Boolean,
    val isAdmin: Boolean,
    val lastModifiedBy: String,
    val lastModifiedDatetime: String,
    val loginName: String,
    val loginPassword: String,
    val mobilePhone: String,
    val name: String,
    val nickName: String,
    val openId: String,
    val orgUnitUid: String,
    val pushCid: String,
    val referenceCode: String,
    val referenceUid: String,
    val remark: String,
    val staffCode: String,
    val staffUid: String,
    val tel: String,
    val title: String
)

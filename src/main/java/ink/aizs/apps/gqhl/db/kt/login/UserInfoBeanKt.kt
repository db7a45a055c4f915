package ink.aizs.apps.gqhl.db.kt.login

/**
 * The signed-in user's profile.
 */
data class UserInfoBeanKt(
    val code: Int,
    val data: UserInfoBeanKtData,
    val message: String
)

package ink.aizs.apps.gqhl.db.kt.login

import ink.aizs.apps.gqhl.db.bean.my.LoginBean

/**
 * The login result; data holds the ticket and the user's organisation.
 */
data class LoginBeanKt(
    val code: Int,
    val data: LoginBean,
    val message: String
)

/*
 * Request body sending code, mobile, password, pushCId and softwareId in one object.
 */
package ink.aizs.apps.gqhl.db.bean.my

data class RegisterBody(
    val code: String,
    val mobile: String,
    val password: String,
    val pushCId: String,
    val softwareId: String
)

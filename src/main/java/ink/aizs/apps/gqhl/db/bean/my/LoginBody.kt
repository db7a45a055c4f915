/*
 * Request body sending a mobile number with an smsType and softwareId.
 */
package ink.aizs.apps.gqhl.db.bean.my

data class LoginBody(
    val mobile: String,
    val smsType: String,
    val softwareId: String
)

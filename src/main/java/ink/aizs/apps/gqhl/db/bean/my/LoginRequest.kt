/*
 * Request body sending username and password credentials together with a softwareId.
 */
package ink.aizs.apps.gqhl.db.bean.my

data class LoginRequest(
    val username: String,
    val password: String,
    val softwareId: String,
)

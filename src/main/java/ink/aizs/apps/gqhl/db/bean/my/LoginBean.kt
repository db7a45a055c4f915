/*
 * Holds login result fields: department code and uid, staff name and uid, ticket and URL.
 */
package ink.aizs.apps.gqhl.db.bean.my

data class LoginBean(
    val departmentCode: String,
    val departmentUid: String,
    val realName: String,
    val staffUid: String,
    val ticket: String,
    val url: String
)

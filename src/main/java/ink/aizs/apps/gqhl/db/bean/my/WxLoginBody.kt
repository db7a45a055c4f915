/*
 * Immutable holder for an app id plus three WeChat login strings.
 */
package ink.aizs.apps.gqhl.db.bean.my

data class WxLoginBody(
    val appId: String,
    val wechatAppID: String,
    val wechatCode: String,
    val wechatSecret: String
)

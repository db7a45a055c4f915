/*
 * Receives the results that the WeChat SDK sends back to the app and routes them by type. Both
 * onCreate and onNewIntent pass the intent to App.iwxapi.handleIntent, which calls onReq or
 * onResp. Both of those finish the activity, so it never stays on screen. A successful login posts
 * the auth code on EventBus with the tag "wxLogin" for whoever subscribes to it. A mini-program
 * return is shown as a toast, and payment results are only logged.
 */
package ink.aizs.apps.gqhl.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import ink.aizs.apps.gqhl.App

import org.simple.eventbus.EventBus

//微信返回界面
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.iwxapi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            //登录回调
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // Failed or cancelled logins post nothing, so a waiting subscriber gets no event.
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        EventBus.getDefault().post((resp as SendAuth.Resp).code, "wxLogin")
                        Logger.d("code======${resp.code}")
                    }
                }
            }
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM ->{
                val launchMiniProResp = resp as WXLaunchMiniProgram.Resp
                val extraData = launchMiniProResp.extMsg
                val  msg = String.format(
                    "openid=%s\nextMsg=%s\nerrStr=%s",
                    launchMiniProResp.openId, extraData,launchMiniProResp.errStr
                )
                ToastUtils.showShort(msg)
            }
            ConstantsAPI.COMMAND_PAY_BY_WX -> { // 支付
                // Codes other than 0, -1 and -2 fall through without a log.
                when (resp.errCode) {
                    0 -> runOnUiThread {
                        Logger.d("支付成功")
                    }
                    -1 -> runOnUiThread {
                        Logger.d("支付配置错误")
                    }
                    -2 -> runOnUiThread {
                        Logger.d("支付取消")
                    }
                }
            }
        }
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newest result rather than the one that first
        // started the activity.
        setIntent(intent)
        App.iwxapi.handleIntent(intent, this)
    }
}

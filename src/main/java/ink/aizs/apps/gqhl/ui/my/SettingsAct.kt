/*
 * Shows the settings menu. Two rows open the account-security and about screens, and the third
 * signs the user out. Logout calls the server first. Only when a response body arrives does it
 * drop the stored "uid", open LoginAct flagged as a log-off and close this screen. A failed call
 * only logs, so the user stays signed in.
 */
package ink.aizs.apps.gqhl.ui.my

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.SPStaticUtils
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.remote.ApiStore

import kotlinx.android.synthetic.main.settings_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Description：设置界面
 */
class SettingsAct : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_act)
        setKtToolbar("设置")
        account_security.setOnClickListener(this)
        rl_about.setOnClickListener(this)
        rl_logout.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.account_security -> {
                startActivity(Intent(activity, AccountSecurityAct::class.java))
            }
            //关于我们
            R.id.rl_about -> {
                startActivity(Intent(activity, AboutAct::class.java))
            }
            R.id.rl_logout -> {
                logout()
            }
        }
    }

    /**
     * 注销登录
     */
    private fun logout() {
        ApiStore.create().logout().enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d(javaClass.name + "：" + t.message)
            }

            // A null body, which Retrofit returns for non-2xx responses, leaves the user signed in
            // without any message.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val json = response.body()?.string()
                if (json != null) {
                    Logger.d("退出登录=$json")
                    SPStaticUtils.remove("uid")
                    val intent = Intent(activity, LoginAct::class.java)
                    // The "class" extra tells LoginAct that it was opened by a log-off.
                    intent.putExtra("class", "logOff")
                    startActivity(intent)
                    finish()
                }
            }
        })
    }
}

/*
 * Picks the first screen at launch. onCreate styles the system bars; then, only when a network is
 * connected, it either sends a first-time user to WelcomeActivity or calls validate. validate asks
 * ApiStore's validate endpoint and routes to MainActivity or LoginAct based on the parsed Result,
 * finishing the splash so Back does not return to it. With no connection it only shows a toast and
 * stays on screen.
 */
package ink.aizs.apps.gqhl.ui.my.welcome

import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.Result
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.MainActivity
import ink.aizs.apps.gqhl.ui.my.LoginAct

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_act)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarColor(R.color.black)
            init()
        }

        // Nothing in this class retries after the toast, so with no network the user stays on the
        // splash.
        if (NetworkUtils.isConnected()) {
            // WelcomeActivity writes this key as true. getBoolean returns false for an absent key,
            // so a fresh install goes to the welcome pages first.
            if (SPStaticUtils.getBoolean("welcome")) {
                validate()
            } else {
                startActivity(Intent(getActivity(), WelcomeActivity::class.java))
                finish()
            }
        } else {
            ToastUtils.showShort("网络异常，请检查网络")
        }

    }

    private fun validate() {
        proShow()
        // proDismiss runs in both callbacks, so the progress indicator closes whether the call
        // fails or gets a response; a failure shows the same toast as an empty reply.
        ApiStore.create().validate().enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                proDismiss()
                Logger.d("validate ${javaClass.name}：${t.message}")
                ToastUtils.showShort("系统繁忙，请稍后重试～")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                proDismiss()
                // string() consumes the response body, so it is read once and reused. Retrofit
                // gives a null body for non-2xx responses, which leads to the toast branch below.
                val body = response.body()?.string()
                Logger.d("validate=${body}")
                if (body != null)  {
                    val result = Gson().fromJson(body, Result::class.java)
                    // Only code 200 with data equal to true opens MainActivity. For example,
                    // {code:200, data:false}, a null data or any other code all go to LoginAct.
                    if (result.code == 200) {
                        if (result.data == true) {
                            startActivity(Intent(getActivity(), MainActivity::class.java))
                            finish()
                        } else {
                            startActivity(Intent(getActivity(), LoginAct::class.java))
                            finish()
                        }
                    } else {
                        startActivity(Intent(getActivity(), LoginAct::class.java))
                        finish()
                    }
                } else {
                    ToastUtils.showShort("系统繁忙，请稍后重试～")
                }
            }
        })
    }

}

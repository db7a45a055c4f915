/*
 * Runs the login screen, with two ways in: a username and password, or an auth code from the
 * WeChat SDK. Both post to the server and parse the reply into LoginBeanKt. On code 200,
 * loginResponse saves the session fields in SPStaticUtils and calls userinfo, which saves the
 * profile, opens MainActivity and finishes this screen. The progress dialog opens when a request
 * starts and closes at each failure point, or when userinfo gets its response. EventBus is
 * registered in onCreate and unregistered in onDestroy so that wxLoginEvent can receive the auth
 * code. Until the agreement dialog has been accepted once, it is shown on every launch.
 */
package ink.aizs.apps.gqhl.ui.my

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.ansen.shape.AnsenFrameLayout
import com.ansen.shape.AnsenTextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import ink.aizs.apps.gqhl.App
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.my.LoginRequest
import ink.aizs.apps.gqhl.db.bean.my.WxLoginBody
import ink.aizs.apps.gqhl.db.kt.login.LoginBeanKt
import ink.aizs.apps.gqhl.db.bean.my.LoginBean
import ink.aizs.apps.gqhl.db.kt.login.UserInfoBeanKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.MainActivity
import ink.aizs.apps.gqhl.ui.my.agreement.UserAgreementAct
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import okhttp3.ResponseBody
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginAct : BaseActivity(), View.OnClickListener {
    /**
     * Assigned only inside service(), and used only by that dialog's own button listeners, so it
     * is never read before it is set.
     */
    private lateinit var serviceDialog: AlertDialog
    /**
     * Holds the "class" extra, or "" when there is none; the value "logOff" makes onCreate close
     * the other activities.
     */
    private var classIntent = ""

    /**
     * False means the password is masked; each tap on ll_pwd_show flips it.
     */
    private var pwdShow = false //  用于标记密码显示或者不显示
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen before the auth code is posted, otherwise wxLoginEvent never
        // receives it.
        EventBus.getDefault().register(this)
        setContentView(R.layout.login_act)
        val immersionBar = ImmersionBar.with(this)
        //        设置状态栏的颜色
        immersionBar.statusBarColor(R.color.white)
        //         设置状态栏字体颜色
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.black)
        immersionBar.init()

        // Defaults to false, so a first launch shows the dialog; only the agree button stores
        // true.
        val isAgreement = SPStaticUtils.getBoolean("isAgreement", false)
        //        判断协议
        if (!isAgreement) {
            if (!isAgreement) {
                service()
            }
        }

        classIntent = intent.getStringExtra("class") ?: ""

        if (classIntent == "logOff") {
//            关闭除当前页面外的所有页面
            ActivityUtils.finishAllActivitiesExceptNewest()
        }

        val forget = findViewById<TextView>(R.id.forget)
        val register = findViewById<TextView>(R.id.register)
        val llPwdShow = findViewById<LinearLayout>(R.id.ll_pwd_show)
        val login = findViewById<AnsenTextView>(R.id.login)
        val loginWx = findViewById<AnsenFrameLayout>(R.id.login_wx)
        forget.setOnClickListener(this)
        register.setOnClickListener(this)
        llPwdShow.setOnClickListener(this)
        login.setOnClickListener(this)
        loginWx.setOnClickListener(this)

        // Pressing Done on the keyboard calls login directly, so the blank and length checks in
        // onLogin are not applied on this path; only network state is checked.
        findViewById<AppCompatEditText>(R.id.password).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (NetworkUtils.isConnected()) {
                    login(
                        findViewById<AppCompatEditText>(R.id.user_name).text.toString(),
                        findViewById<AppCompatEditText>(R.id.password).text.toString()
                    )
                } else {
                    ToastUtils.showShort("当前网络不可用，请检查网络")
                }
            }
            // Returning false leaves the action unconsumed, so the system's default Done handling
            // still runs.
            false
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.forget -> {
                startActivity(
                    Intent(
                        getActivity(),
                        ForgetPwdAct::class.java
                    )
                )
            }
            // When the password is shown it switches back to PasswordTransformationMethod
            // (masked); otherwise HideReturnsTransformationMethod shows plain text.
            // setSelection(length) puts the cursor after the last character again after each
            // switch.
            R.id.ll_pwd_show -> if (pwdShow) {
                findViewById<AppCompatImageView>(R.id.img_pwd).setImageResource(R.drawable.ic_close_black)
                findViewById<AppCompatEditText>(R.id.password).transformationMethod =
                    PasswordTransformationMethod
                        .getInstance()
                findViewById<AppCompatEditText>(R.id.password).setSelection(findViewById<AppCompatEditText>(R.id.password).length())
                pwdShow = false
            } else {
                findViewById<AppCompatImageView>(R.id.img_pwd).setImageResource(R.drawable.ic_close_black)
                findViewById<AppCompatEditText>(R.id.password).transformationMethod =
                    HideReturnsTransformationMethod
                        .getInstance()
                findViewById<AppCompatEditText>(R.id.password).setSelection(findViewById<AppCompatEditText>(R.id.password).length())
                pwdShow = true
            }
            R.id.login -> {
                onLogin()
            }
            R.id.login_wx -> {
                //                微信登录
                if (NetworkUtils.isConnected()) {
                    openWx()
                } else {
                    ToastUtils.showShort("当前网络不可用，请检查网络")
                }
            }
            R.id.register -> {
                startActivity(
                    Intent(
                        getActivity(),
                        RegisterAct::class.java
                    )
                )
            }
        }
    }

    /**
     * Checks run in order and only the first failure shows a toast: blank username, blank
     * password, password shorter than 6, then network. For example, "abc12" has length 5 and gets
     * the 6-16 message; isSpace also treats whitespace-only input as blank. Only the lower bound
     * is checked here.
     */
    private fun onLogin() {
        //        验证
        if (StringUtils.isSpace(findViewById<AppCompatEditText>(R.id.user_name).text.toString())) {
            ToastUtils.showShort("请输入用户名")
            //        判断密码是否为空
        } else if (StringUtils.isSpace(findViewById<AppCompatEditText>(R.id.password).text.toString())) {
            ToastUtils.showShort("请输入密码")
        } else if (findViewById<AppCompatEditText>(R.id.password).text.toString().length < 6) {
            ToastUtils.showShort("密码6-16位，请重新输入")
        } else if (NetworkUtils.isConnected()) {
            //                    根据网络状态登录
            login(
                findViewById<AppCompatEditText>(R.id.user_name).text.toString(),
                findViewById<AppCompatEditText>(R.id.password).text.toString()
            )
        } else {
            ToastUtils.showShort("当前网络不可用，请检查网络")
        }
        // Runs on every path, so the keyboard closes even when validation fails.
        KeyboardUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.password))
    }

    //    用户登录
    private fun login(userName: String, password: String) {
        // From here on, each failure branch must call proDismiss; on success the dialog stays open
        // until userinfo's response.
        proShow()
        val loginRequest = LoginRequest(userName, password, "")
        // 日志中不输出明文密码
        Logger.d("login-body=" + GsonUtils.toJson(LoginRequest(userName, "***", "")))
        ApiStore.create().login(loginRequest).enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Logger.d("fail=" + t.message)
                proDismiss()
                ToastUtils.showShort("系统繁忙，请稍后重试～")
            }

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Retrofit gives a null body for non-2xx HTTP responses, so server errors end in
                // the generic busy toast. string() consumes the body, so it is read once into
                // json.
                val json = response.body()?.string()
                Logger.d("登录=$json")
                if (json != null) {
                    // The same Gson setup, with the NullStringToEmptyAdapterFactory registered, is
                    // used for all three responses in this class.
                    val gson = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    val loginBean = gson.fromJson(json, LoginBeanKt::class.java)
                    Logger.d("序列化=====$loginBean")
                    // Re-serialising the parsed bean is only for logging, to compare it with the
                    // raw json.
                    val toJson = Gson().toJson(loginBean)
                    Logger.d("反序列化=====$toJson")
                    // Success is judged by the code field in the body, not by the HTTP status.
                    // data!! throws if a 200 reply carries no data.
                    if (loginBean.code == 200) {
                        loginResponse(loginBean.data!!)
                    } else {
                        proDismiss()
                        ToastUtils.showShort(loginBean.message)
                    }
                } else {
                    ToastUtils.showShort("系统繁忙，请稍后重试～")
                    proDismiss()
                }
            }
        })
    }

    //    微信登录
    private fun wxLogin(code: String) {
        proShow()
        // The auth code from the WeChat callback goes in as the third argument; the other fields
        // are fixed.
        val wxLoginBody = WxLoginBody("", "YOUR_WECHAT_APP_ID", code, "")
        ApiStore.create().weChatLogin(wxLoginBody).enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Logger.d("wxLogin-fail：" + t.message)
                proDismiss()
                ToastUtils.showShort("系统繁忙，请稍后重试～")
            }

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                val json = response.body()?.string()
                Logger.d("wxLogin-success：$json")
                if (json != null) {
                    val gson = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    // Parsed the same way as the password login, and success uses the same
                    // loginResponse, so both paths store identical session fields.
                    val loginBeanKt = gson.fromJson(json, LoginBeanKt::class.java)
                    if (loginBeanKt.code == 200) {
                        loginResponse(loginBeanKt.data!!)
                    } else {
                        proDismiss()
                        ToastUtils.showShort(loginBeanKt.message)
                    }
                } else {
                    proDismiss()
                    ToastUtils.showShort("系统繁忙，请稍后重试～")
                }
            }
        })
    }

    //    登录成功获取用户信息
    private fun userinfo() {
        ApiStore.create().userInfo().enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Logger.d("userinfo-fail：" + t.message)
                proDismiss()
                ToastUtils.showShort("系统繁忙，请稍后重试～")
            }

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // This is the last request in the login chain, so the progress dialog is closed
                // first, whatever the outcome.
                proDismiss()
                val json = response.body()?.string()
                Logger.d("userinfo-success：$json")
                if (json != null) {
//                    代表数据成功加载
                    val gson = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    val userInfoBeanKt = gson.fromJson(json, UserInfoBeanKt::class.java)
                    // On success the profile fields are stored, then MainActivity starts and
                    // finish() removes this screen, so Back does not return to login.
                    if (userInfoBeanKt.code == 200) {
//                        登录成功
//                        将个人信息放入sp轻量化存储
                        SPStaticUtils.put("name", userInfoBeanKt.data.name)
                        SPStaticUtils.put("avatar", userInfoBeanKt.data.avatar)
                        SPStaticUtils.put("email", userInfoBeanKt.data.email)
                        SPStaticUtils.put("gender", userInfoBeanKt.data.gender)
                        SPStaticUtils.put("loginName", userInfoBeanKt.data.loginName)
                        SPStaticUtils.put("mobile", userInfoBeanKt.data.mobilePhone)
                        SPStaticUtils.put("title", userInfoBeanKt.data.title)
                        startActivity(Intent(getActivity(), MainActivity::class.java))
                        finish()
                    } else {
                        // On a non-200 reply the session fields from loginResponse are already
                        // stored, but the user stays on this screen.
                        ToastUtils.showShort(userInfoBeanKt.message)
                    }
                } else {
//                    服务端繁忙
                    ToastUtils.showShort("系统繁忙，请稍后重试～")
                }
            }
        })
    }

    //     微信登录
    private fun openWx() {
        // Returns before any progress dialog is shown, so nothing needs dismissing.
        if (!App.iwxapi.isWXAppInstalled) {
            ToastUtils.showShort("您手机尚未安装微信，请安装后再登录")
            return
        }
        val req: SendAuth.Req = SendAuth.Req()
        // The auth result comes back asynchronously; the code reaches this screen through
        // wxLoginEvent, which listens on the tag "wxLogin".
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact"
        req.state = "none"
        App.iwxapi.sendReq(req)
    }

    //    微信登录成功回调获取返回的code
    @Subscriber(tag = "wxLogin")
    fun wxLoginEvent(code: String) {
        // A blank or whitespace-only code is ignored, so no request is sent and no dialog opens.
        if (!StringUtils.isSpace(code)) {
            wxLogin(code)
        }
    }

    //    登录处理
    private fun loginResponse(bean: LoginBean) {
        // Note that "uid" receives the ticket. All of these are saved before userinfo() runs.
        SPStaticUtils.put("url", bean.url)
        SPStaticUtils.put("uid", bean.ticket)
        SPStaticUtils.put("realName", bean.realName)
        SPStaticUtils.put("staffUid", bean.staffUid)
        SPStaticUtils.put("departmentUid", bean.departmentUid)
        SPStaticUtils.put("departmentCode", bean.departmentCode)
        userinfo()
    }

    //    退出程序
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any "class" extra, not only "logOff", clears uid to "" and closes every activity;
        // without the extra only this screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (intent.getStringExtra("class") != null) {
                SPStaticUtils.put("uid", "")
                ActivityUtils.finishAllActivities()
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate, so the bus does not keep this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }


    //    用户服务协议
    private fun service() {
        //        对话框
        val builder = AlertDialog.Builder(getActivity())
        val view: View =
            LayoutInflater.from(getActivity()).inflate(R.layout.agreement_dialog, null)
        builder.setView(view)
        // The window exists only after show(), so the cancelable flag, size and background are set
        // after it. With setCancelable(false), Back and outside taps do nothing; only the two
        // buttons close it.
        serviceDialog = builder.show()
        //        禁止取消弹框
        serviceDialog.setCancelable(false)
        //        设置弹框宽高
        serviceDialog.window!!.setLayout(ConvertUtils.dp2px(280f), ConvertUtils.dp2px(410f))
        //        填充背景
        serviceDialog.window!!.setBackgroundDrawableResource(R.drawable.corners16_solid_white)
        //        设置协议为伪标签
        val rListener3: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        getActivity(),
                        UserAgreementAct::class.java
                    )
                )
            }
        }
        val builder2 = SpannableStringBuilder()
        builder2.append("3.我们非常重视您的个人信息和隐私保护。为向您提供更好的服务，在使用我们的产品前，您可详细阅读《用户协议》《隐私条款》")
        val span3 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                rListener3.onClick(widget)
            }
        }
        val foregroundColorSpan3 = ForegroundColorSpan(Color.parseColor("#3F87F6"))
        // Both spans cover character offsets 47 to 59 of the text appended above, so editing that
        // sentence shifts which characters are blue and clickable.
        builder2.setSpan(span3, 47, 59, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder2.setSpan(foregroundColorSpan3, 47, 59, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        view.findViewById<TextView>(R.id.agreement_3).text = builder2
        // Without LinkMovementMethod the ClickableSpan receives no taps and the agreement page
        // never opens.
        view.findViewById<TextView>(R.id.agreement_3).movementMethod = LinkMovementMethod.getInstance()
        //        同意服务事件
        view.findViewById<TextView>(R.id.agree_continue).setOnClickListener {
            // Persisting true makes later launches skip this dialog in onCreate.
            SPStaticUtils.put("isAgreement", true)
            serviceDialog.dismiss()
        }

        //        退出服务事件
        view.findViewById<TextView>(R.id.exit_app).setOnClickListener { //                关闭当前的所有活动
            // This closes this activity as well; dismissing the dialog too keeps its window from
            // outliving the activity.
            ActivityUtils.finishAllActivities()
            serviceDialog.dismiss()
        }
    }
}

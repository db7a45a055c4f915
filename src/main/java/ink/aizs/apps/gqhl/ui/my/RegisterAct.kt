/*
 * Runs phone-number sign-up. The user asks for a verification code through regcode, then fills in
 * the code and a password. The register button, or the keyboard's done action, calls register; on
 * success it calls login with the same number and password. Each step is an async Retrofit call
 * whose raw body is parsed with Gson, and failures reported by the server appear as toasts. The
 * only state the activity keeps is pwdShow, for the visibility toggle.
 */
package ink.aizs.apps.gqhl.ui.my

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.my.LoginBody
import ink.aizs.apps.gqhl.db.bean.my.LoginRequest
import ink.aizs.apps.gqhl.db.bean.my.RegisterBody
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.login.LoginBeanKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.agreement.SecretAgreementAct
import ink.aizs.apps.gqhl.ui.my.agreement.UserAgreementAct
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.register_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Description：用户注册，支持密码显示隐藏
 */
class RegisterAct : BaseActivity(), View.OnClickListener {

    /**
     * True while the password is shown as plain text. Each tap on ll_pwd flips it and swaps the
     * field's transformation method to match.
     */
    private var pwdShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_act)
        setKtToolbar("", false)
        get_pass_code.setOnClickListener(this)
        ll_pwd.setOnClickListener(this)
        register.setOnClickListener(this)
        user_agreement_1.setOnClickListener(this)
        user_agreement_2.setOnClickListener(this)
        //根据密码输入框的字符来设置注册按钮状态
        password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Enables the register button only at six or more characters, e.g. "abc12" keeps it
            // disabled and "abc123" enables it; the corner radius is reapplied in both branches
            // along with the colour.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length >= 6) {
                    register.isEnabled = true
                    register.setSolidColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    register.setCornersRadius(5f)
                } else {
                    register.isEnabled = false
                    register.setSolidColor(ContextCompat.getColor(activity, R.color.colorLine))
                    register.setCornersRadius(5f)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // The done action checks only the agreement box and connectivity before submitting. The
        // field-format checks in onClick are not applied on this path. Returning false leaves the
        // event unconsumed, so the IME still does its default handling.
        password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (is_read.isChecked) {
                    if (NetworkUtils.isConnected()) {
                        register(reg_mobile.text.toString(), pass_code.text.toString())
                    } else ToastUtils.showShort("当前网络不可用，请检查网络")
                } else {
                    ToastUtils.showShort("请认真阅读注册协议")
                }
            }
            false
        }

    }

    /**
     * Validation for the register button is nested so that only the first failing check is
     * toasted. The order is: no blank field, agreement ticked, exact mobile format, network up,
     * loose phone pattern, then password pattern.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Requests a code only for a non-empty number that passes RegexUtils.isMobileExact;
            // otherwise it toasts why.
            R.id.get_pass_code -> {
                val mobile = reg_mobile.text.toString()
                if (reg_mobile.text.toString() != "") {
                    if (RegexUtils.isMobileExact(mobile)) {
                        regcode(mobile)
                    } else ToastUtils.showShort("手机号不正确")
                } else ToastUtils.showShort("手机号不能为空")
            }
            R.id.user_agreement_1 -> startActivity(Intent(activity, UserAgreementAct::class.java))
            R.id.user_agreement_2 -> startActivity(Intent(activity, SecretAgreementAct::class.java))
            R.id.register -> {
                if (!StringUtils.isSpace(reg_mobile.text.toString()) && !StringUtils.isSpace(password.text.toString())
                        && !StringUtils.isSpace(pass_code.text.toString())) {
                    if (is_read.isChecked) {
                        if (RegexUtils.isMobileExact(reg_mobile.text.toString())) {
                            if (NetworkUtils.isConnected()) {
                                // Accepts an optional plus and parentheses, then 3, 3 and 4 to 6
                                // digits with optional separators. For example, "13812345678"
                                // splits as 138, 123 and 45678.
                                if (RegexUtils.isMatch("^[\\+]?[(]?[0-9]{3}[)]?[-\\s\\.]?[0-9]{3}[-\\s\\.]?[0-9]{4,6}\$", reg_mobile.text.toString())) {
                                    //校验密码格式：不能为纯数字或纯字母
                                    if (RegexUtils.isMatch("^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z\\\\W]{6,18}\$", password.text.toString())) {
                                        register(reg_mobile.text.toString(), pass_code.text.toString())
                                    } else ToastUtils.showShort("请输入6-16位字母数字组合的密码")
                                } else ToastUtils.showShort("请输入正确手机号码")
                            } else ToastUtils.showShort("当前网络不可用，请检查网络")
                        } else ToastUtils.showShort("请输入正确手机号码")
                    } else ToastUtils.showShort("请认真阅读用户协议")
                } else {
                    // Reached when at least one field is blank. Toasts the first empty one in the
                    // order mobile, code, password.
                    if (!reg_mobile.text.toString().equals(null) && reg_mobile.text.toString() != "") {
                        if (!pass_code.text.toString().equals(null) && pass_code.text.toString() != "") {
                            // Returns without a toast when the password holds non-space text.
                            if (password.text != null && !StringUtils.isSpace(password.text.toString())) return
                            ToastUtils.showShort("请输入密码")
                            return
                        }
                        ToastUtils.showShort("请输入验证码")
                        return
                    }
                    ToastUtils.showShort("请输入手机号")
                }
            }
            R.id.ll_pwd -> if (pwdShow) {
                img_pwd.setImageResource(R.drawable.ic_close_black)
                password.transformationMethod = PasswordTransformationMethod.getInstance()
                // Moves the cursor back to the end after the transformation method changes.
                password.setSelection(password.length())
                pwdShow = false
            } else if (!pwdShow) {
                img_pwd.setImageResource(R.drawable.ic_close_black)
                password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                password.setSelection(password.length())
                pwdShow = true
            }
            else -> {
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun regcode(username: String) {
        // Only a non-200 code or an empty body gives feedback; a successful request is silent.
        val body = LoginBody(username, "0", "")
        Logger.d("body：" + GsonUtils.toJson(body))
        ApiStore.create().getPasscode(body).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d(javaClass.name + "：" + t.message)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Retrofit gives a null body for non-2xx responses, so HTTP errors land in the
                // unknown-error branch.
                val json = response.body()?.string()
                Logger.d(javaClass.name + "：" + json)
                if (json != null) {
                    val result = Gson().fromJson(
                        json,
                        ApiResultKt::class.java
                    )
                    if (result.code != 200) ToastUtils.showShort(result.message)
                } else ToastUtils.showShort(R.string.unknown_error)
            }
        })
    }

    /**
     * 提交注册
     */
    private fun register(username: String, code: String) {
        val pwd = password.text.toString()
        // Falls back to a fixed client id when none is stored in SPStaticUtils.
        var clientId =
            if (StringUtils.isSpace(SPStaticUtils.getString("clientId"))) "123"
            else SPStaticUtils.getString("clientId")
        val body = RegisterBody(code, username, pwd, clientId, "")
        Logger.d("register username==$username")
        ApiStore.create().register(body).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d(javaClass.name + "：" + t.message)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val json = response.body()?.string()
                Logger.d(javaClass.name + "：" + json)
                if (json != null) {
                    val result = Gson().fromJson(
                        json,
                        ApiResultKt::class.java
                    )
                    // On success, queues the automatic login, then closes every activity except
                    // LoginAct, this one included. The login result therefore arrives after this
                    // screen has been told to finish.
                    if (result.code == 200) {
                        // Reads the number and password from the fields again rather than reusing
                        // the arguments.
                        login(reg_mobile.text.toString(), password.text.toString())
                        ActivityUtils.finishOtherActivities(LoginAct::class.java)
                    } else ToastUtils.showShort(result.message)
                } else ToastUtils.showShort(R.string.unknown_error)
            }
        })
    }

    /**
     * 注册成功后自动登录
     */
    private fun login(username: String, password: String) {
        // The progress indicator is dismissed in both callbacks, so it never stays up after the
        // request ends.
        proShow()
        val body = LoginRequest(username, password, "")
        Logger.d("login username：$username")
        ApiStore.create().login(body).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d("login - fail - t: " + t.message)
                proDismiss()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                proDismiss()
                val json = response.body()?.string()
                Logger.d("login - success: " + json)
                if (json != null) {
                    // Parses with serializeNulls and NullStringToEmptyAdapterFactory registered,
                    // unlike the plain Gson used for the other two responses.
                    val user = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(json, LoginBeanKt::class.java)
                    if (user.code == 200) {
                        // Stores the ticket under "uid". SettingsAct removes this key on logout.
                        SPStaticUtils.put("uid", user.data.ticket)
                        SPStaticUtils.put("mobile", username)
                    } else ToastUtils.showShort(user.message)
                } else ToastUtils.showShort("系统繁忙，请稍后重试～")
            }
        })
    }

}

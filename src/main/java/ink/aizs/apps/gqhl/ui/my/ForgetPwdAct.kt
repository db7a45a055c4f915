/*
 * Runs a password-reset screen: the user enters a mobile number, requests a verification code,
 * then submits that code with a new password. onCreate adds a text watcher that enables the reset
 * button only once the password has at least six characters, and sends three clicks to onClick.
 * onClick checks the input and the network before calling forgetCode or rePassword. Both enqueue
 * asynchronous ApiStore requests and parse the raw body with Gson into ApiResultKt. pwdShow is the
 * only state, flipped by the visibility control.
 */
package ink.aizs.apps.gqhl.ui.my

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.my.LoginBody
import ink.aizs.apps.gqhl.db.bean.my.RegisterBody
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import kotlinx.android.synthetic.main.forget_password_act.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgetPwdAct : BaseActivity(), View.OnClickListener {



    /**
     * Whether the password field shows plain text; it starts false, so the first tap on ll_pwd
     * reveals the password.
     */
    var pwdShow = false





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forget_password_act)

        setKtToolbar("")

        forget_password.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example: five characters keep the button disabled and in colorLine; the sixth
                // enables it and switches to colorAccent. Both branches set the corner radius
                // again along with the new solid color.
                if (s.length >= 6){
                    forget_reset.setEnabled(true)
                    forget_reset.setCornersRadius(5F)
                    forget_reset.setSolidColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorAccent
                        )
                    )
                }else{
                    forget_reset.setEnabled(false)
                    forget_reset.setCornersRadius(5F)
                    forget_reset.setSolidColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorLine
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


        } )


        // All three clickable views share this activity as listener, and onClick tells them apart
        // by id.
        get_pass_code.setOnClickListener(this)
        ll_pwd.setOnClickListener(this)
        forget_reset.setOnClickListener(this)

    }




    override fun onClick(v: View) {

        when(v.id){
            R.id.get_pass_code ->{
                // The checks run in order: empty, then format, then connectivity. A code is
                // requested only when all three pass, so each tap shows at most one toast.
                when{
                    forget_mobile.text.toString().equals("")->{
                        ToastUtils.showShort("请输入手机号")
                    }else -> if (!RegexUtils.isMobileExact(forget_mobile.text.toString())) {
                        ToastUtils.showShort("请输入正确手机号")
                    } else if (!NetworkUtils.isConnected()) {
                        ToastUtils.showShort("当前网络不可用，请检查网络")
                    }else{
                        forgetCode(forget_mobile.text.toString())
                    }
                }
            }
            R.id.forget_reset ->{
                when {
                    // This branch is taken only when all three fields are non-empty; the mobile
                    // format and then connectivity decide between sending the request and showing
                    // a toast.
                    !forget_mobile.text.toString().equals("") && !forget_password.text.toString().equals("") && !forget_pass_code.text.toString().equals("") -> when {
                        RegexUtils.isMobileExact(forget_mobile.text.toString()) -> when {
                            NetworkUtils.isConnected() -> rePassword(forget_mobile.text.toString(),
                                forget_pass_code.text.toString(), forget_password.text.toString())
                            else -> ToastUtils.showShort("当前网络不可用，请检查网络")
                        }
                        else -> ToastUtils.showShort("请输入正确手机号码")
                    }

                    // The later branches are reached only when some field is empty and are tried
                    // in order: mobile, code, password. With a mobile filled in but the code and
                    // password empty, only the code prompt appears.
                    forget_mobile.text.toString().equals(null) || forget_mobile.text.toString().equals("")->{
                        ToastUtils.showShort("请输入手机号")
                    }

                    forget_pass_code.text.toString().equals(null) || forget_pass_code.text.toString().equals("")->{
                        ToastUtils.showShort("请输入验证码")
                    }
                    forget_password.text.toString().equals(null) || forget_password.text.toString().equals("")->{
                        ToastUtils.showShort("请输入密码")
                    }
                }
            }
            R.id.ll_pwd ->{
                if (pwdShow){
                    img_pwd.setImageResource(R.drawable.ic_close_black)
                    // Changing the transformation method moves the cursor, so setSelection puts it
                    // back at the end of the text.
                    forget_password.transformationMethod = PasswordTransformationMethod.getInstance()
                    forget_password.setSelection(forget_password.length())
                    pwdShow = false
                }else if(!pwdShow){
                    img_pwd.setImageResource(R.drawable.ic_close_black)
                    forget_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    forget_password.setSelection(forget_password.length())
                    pwdShow = true
                }
            }

        }


    }



    /**
     * 用验证码重置密码; on success the user goes back to log in with the new password.
     */
    private fun rePassword(mobile: String, code: String, password: String) {
        // Failures are only logged, so on a network error the user sees no message and stays on
        // this screen.
        ApiStore.create().rePassword(RegisterBody(code, mobile, password, "", "")).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d(javaClass.name + ": " + t.message)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // string() consumes the body, so it is read once. Retrofit returns a null body for
                // unsuccessful HTTP responses, and those fall through to the generic busy toast.
                val json = response.body()?.string()
                if (json != null) {
                    val result = Gson().fromJson(json, ApiResultKt::class.java)
                    // A result code of 200 closes the screen; any other code shows the server's
                    // message.
                    if (result.code == 200) finish() else ToastUtils.showShort(result.message)
                } else {
                    ToastUtils.showShort("系统繁忙，请稍后重试～")
                }
            }
        })
    }

    private fun forgetCode(username: String){
        // The mobile number goes in as the username, and the literal "2" is sent as given.
        val loginBody = LoginBody(username,"2","");
        ApiStore.create().getPasscode(loginBody). enqueue(object :Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d(javaClass.name + ": " + t.message)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                val json = response.body()?.string()
                // The raw response is logged before parsing, including when it is null.
                Logger.d(javaClass.name + ": " + json)

                if (json!=null){
                    val result = Gson().fromJson(json,ApiResultKt::class.java)

                    // A successful request shows nothing; only a code other than 200 produces a
                    // toast with the server's message.
                    if (result.code != 200)
                        ToastUtils.showShort(result.message)

                }else{
                    ToastUtils.showShort("系统繁忙，请稍后重试～")
                }
            }
        })
    }

}

/*
 * Drives the account screens end to end under Robolectric against the test backend from
 * BackendTest. It covers the welcome pager, the agreement dialog, password and WeChat login,
 * registration, password reset, the about and update flow, settings and logout, the agreement
 * pages, the main drawer, an expired session and feedback. Each test launches an activity, acts on
 * its views with tap and type, and polls for asynchronous results with waitFor. It then checks
 * toasts, the next started activity, SPStaticUtils preferences or the backend's own answers. State
 * is shared through SPStaticUtils keys such as isAgreement and uid, so tests that do not exercise
 * the agreement dialog set isAgreement before launching LoginAct.
 */
package ink.aizs.apps.gqhl.my

import android.Manifest
import android.app.AlertDialog
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPStaticUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import ink.aizs.apps.gqhl.BackendTest
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.my.LoginRequest
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.MainActivity
import ink.aizs.apps.gqhl.ui.my.AboutAct
import ink.aizs.apps.gqhl.ui.my.AccountSecurityAct
import ink.aizs.apps.gqhl.ui.my.FeedbackAct
import ink.aizs.apps.gqhl.ui.my.ForgetPwdAct
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.ui.my.RegisterAct
import ink.aizs.apps.gqhl.ui.my.SettingsAct
import ink.aizs.apps.gqhl.ui.my.UserInfoAct
import ink.aizs.apps.gqhl.ui.my.agreement.SecretAgreementAct
import ink.aizs.apps.gqhl.ui.my.agreement.ServiceAgreementAct
import ink.aizs.apps.gqhl.ui.my.agreement.UserAgreementAct
import ink.aizs.apps.gqhl.ui.my.welcome.WelcomeActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierArchivesActivity
import ink.aizs.apps.gqhl.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class AccountTest : BackendTest() {

    /**
     * Logs in directly through ApiStore, bypassing the UI, and takes the ticket out of the raw
     * JSON body with a regex instead of parsing it. For a body containing "ticket":"t1" it returns
     * t1. When the body has no ticket field, as after a wrong password, find yields null and so
     * does the function. The !! makes a missing body throw rather than count as a refusal.
     */
    private fun loginTicket(user: String = "13800138000", password: String = "abc123"): String? {
        val body = ApiStore.create().login(LoginRequest(user, password, "")).execute().body()!!.string()
        return Regex("\"ticket\":\"([^\"]+)\"").find(body)?.groupValues?.get(1)
    }

    /**
     * Stores whatever loginTicket returns under uid, the key the assertions below treat as the
     * signed-in session.
     */
    private fun signIn() = SPStaticUtils.put("uid", loginTicket())

    /**
     * Fully qualified class name from the intent that from started most recently, or null if that
     * intent has no component; it is compared with Class.name in the assertions.
     */
    private fun startedClass(from: android.app.Activity) = nextActivity(from).component?.className

    @Test
    fun introShowsThreePagesAndItsLastStartsLogin() {
        val welcome = launch(WelcomeActivity::class.java)
        // The ViewPager2 is the first child inside the view_pager container rather than the view
        // with that id, hence getChildAt(0) and the cast.
        val pager = welcome.findViewById<android.view.ViewGroup>(R.id.view_pager).getChildAt(0) as ViewPager2
        assertEquals(3, pager.adapter!!.itemCount)
        val title = welcome.findViewById<TextView>(R.id.welcome_title)
        val subTitle = welcome.findViewById<TextView>(R.id.welcome_sub_title)
        // The texts are set during the pager's layout: they must still be laid out wide enough to show.
        waitFor("first page's texts shown") { title.text.isNotEmpty() && title.width > 0 && subTitle.width > 0 }
        // Index 2 is the last of the three pages; false skips the smooth scroll, so only the wait
        // for the new title is needed.
        pager.setCurrentItem(2, false)
        waitFor("last page") { title.text == "一张积木式的IT数字罗盘" && title.width > 0 && subTitle.width > 0 }
        welcome.tap(R.id.jumpToStart)
        // The button on the last page must start LoginAct from the welcome screen.
        assertEquals(LoginAct::class.java.name, startedClass(welcome))
    }

    @Test
    fun agreementLinksToTheUserAgreementAndAgreeIsRemembered() {
        val login = launch(LoginAct::class.java)
        // LoginAct shows its agreement dialog on launch here because isAgreement has not been set
        // in this test.
        val dialog = ShadowDialog.getLatestDialog()
        // The first ClickableSpan in agreement_3's spanned text is invoked directly, which avoids
        // locating the span's character offset for a touch.
        val text = dialog.findViewById<TextView>(R.id.agreement_3)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)[0].onClick(text)
        assertEquals(UserAgreementAct::class.java.name, startedClass(login))
        // Agreeing must both dismiss the dialog and persist isAgreement as true, the same flag
        // other tests set by hand to skip the dialog.
        dialog.findViewById<TextView>(R.id.agree_continue).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(SPStaticUtils.getBoolean("isAgreement"))
    }

    @Test
    fun declingTheAgreementClosesTheApp() {
        val login = launch(LoginAct::class.java)
        // The exit button of the same launch-time dialog must finish the login activity.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.exit_app).performClick()
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginChecksItsFieldsAndDropsTheSpinnerAfterAFailedCall() {
        // Skips the agreement dialog so taps reach the login form.
        SPStaticUtils.put("isAgreement", true)
        val login = launch(LoginAct::class.java)
        login.tap(R.id.login)
        assertEquals("请输入用户名", lastToast())
        login.type(R.id.user_name, "13800138000")
        // abc has 3 characters, below the 6 to 16 bound, so the form refuses it locally with the
        // length toast.
        login.type(R.id.password, "abc")
        login.tap(R.id.login)
        assertEquals("密码6-16位，请重新输入", lastToast())
        // abcdef passes the length check but is not the account's password (abc123 in
        // loginTicket), so the server's own refusal message is shown.
        login.type(R.id.password, "abcdef")
        login.tap(R.id.login)
        waitFor("server message") { lastToast() == "用户名或密码错误" }
        // Whether the call ended in a server refusal or a transport failure, the progress dialog
        // must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // With the backend stopped, the next request fails in transport instead of getting an
        // error reply, so the generic busy toast comes from the failure path.
        backend.stop()
        login.tap(R.id.login)
        waitFor("failure toast") { lastToast() == "系统繁忙，请稍后重试～" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theEyeShowsAndHidesThePasswordOnEveryScreen() {
        SPStaticUtils.put("isAgreement", true)
        // Each pair is a screen and the id of its eye toggle; ForgetPwdAct names its password
        // field differently, hence the conditional id for the field.
        for ((cls, eye) in listOf(LoginAct::class.java to R.id.ll_pwd_show, RegisterAct::class.java to R.id.ll_pwd,
            ForgetPwdAct::class.java to R.id.ll_pwd)) {
            val screen = launch(cls)
            val field = screen.findViewById<EditText>(if (cls == ForgetPwdAct::class.java) R.id.forget_password else R.id.password)
            screen.tap(eye)
            // HideReturnsTransformationMethod means the password is shown as plain text, and a
            // second tap must hide it again; the class name in the message tells which screen
            // failed.
            assertTrue(cls.simpleName, field.transformationMethod is HideReturnsTransformationMethod)
            screen.tap(eye)
            assertFalse(cls.simpleName, field.transformationMethod is HideReturnsTransformationMethod)
        }
    }

    @Test
    fun weChatLoginWithoutWeChatToastsAndItsAuthCodeSignsIn() {
        SPStaticUtils.put("isAgreement", true)
        val login = launch(LoginAct::class.java)
        // With no WeChat app installed in the test environment, the button only shows the install
        // toast.
        login.tap(R.id.login_wx)
        assertEquals("您手机尚未安装微信，请安装后再登录", lastToast())
        // The auth result is fed straight into WXEntryActivity.onResp with errCode 0 and a code.
        // The sign-in that follows must start MainActivity from the login screen and leave a
        // non-empty uid.
        launch(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-auth-code" })
        assertEquals(MainActivity::class.java.name, startedClass(login))
        assertNotNull(SPStaticUtils.getString("uid").takeIf { it.isNotEmpty() })
    }

    @Test
    fun registerWithThePasscodeCreatesTheUserAndSignsIn() {
        val register = launch(RegisterAct::class.java)
        register.type(R.id.reg_mobile, "13900139000")
        register.tap(R.id.get_pass_code)
        // The passcode is read back from the backend once it has issued one for this number.
        waitFor("passcode") { backend.passcode("13900139000") != null }
        register.type(R.id.pass_code, backend.passcode("13900139000")!!)
        register.type(R.id.password, "123456")
        // The first attempt is refused on the unticked agreement box. Once it is ticked, 123456 is
        // refused because the password must mix letters and digits, and abc1234 is accepted.
        register.tap(R.id.register)
        assertEquals("请认真阅读用户协议", lastToast())
        register.findViewById<CheckBox>(R.id.is_read).isChecked = true
        register.tap(R.id.register)
        assertEquals("请输入6-16位字母数字组合的密码", lastToast())
        register.type(R.id.password, "abc1234")
        register.tap(R.id.register)
        // Registration signs in automatically: success shows as a non-empty uid, the number stored
        // under mobile, and the new credentials yielding a ticket on a direct login.
        waitFor("auto-login") { SPStaticUtils.getString("uid").isNotEmpty() }
        assertEquals("13900139000", SPStaticUtils.getString("mobile"))
        assertNotNull(loginTicket("13900139000", "abc1234"))
    }

    @Test
    fun resetWithAValidPasscodeChangesThePassword() {
        val forget = launch(ForgetPwdAct::class.java)
        forget.type(R.id.forget_mobile, "13800138000")
        forget.tap(R.id.get_pass_code)
        waitFor("passcode") { backend.passcode("13800138000") != null }
        // 000000 is taken as a wrong code here; any toast marks the refusal, and the screen must
        // stay open.
        forget.type(R.id.forget_pass_code, "000000")
        forget.type(R.id.forget_password, "newpass1")
        forget.tap(R.id.forget_reset)
        waitFor("wrong code refused") { lastToast() != null }
        assertFalse(forget.isFinishing)
        forget.type(R.id.forget_pass_code, backend.passcode("13800138000")!!)
        forget.tap(R.id.forget_reset)
        // A successful reset finishes the screen. Afterwards only the new password yields a
        // ticket, and the old one gets null.
        waitFor("reset") { forget.isFinishing }
        assertNotNull(loginTicket(password = "newpass1"))
        assertEquals(null, loginTicket(password = "abc123"))
    }

    @Test
    fun aboutShowsTheVersionAndOnlyANewerOneIsOffered() {
        val about = launch(AboutAct::class.java)
        // The label is the app name and version joined by two spaces, compared as exact text.
        assertEquals("供求互联  1.0.0", about.findViewById<TextView>(R.id.app_version).text.toString())
        // With the backend's default version data the check reports the app is current and
        // disables the button, so no update can be offered.
        waitFor("version check") { about.findViewById<TextView>(R.id.check_version).text == "最新版本" }
        assertFalse(about.findViewById<TextView>(R.id.check_version).isEnabled)
        about.tap(R.id.service_agreement)
        assertEquals(ServiceAgreementAct::class.java.name, startedClass(about))
        about.tap(R.id.police_agreement)
        assertEquals(UserAgreementAct::class.java.name, startedClass(about))
    }

    @Test
    fun aNewerVersionIsDownloadedOnceStorageIsGranted() {
        // Raising the backend's versionCode to 2 makes the check report a newer version; storage
        // permissions are granted before launch so the download is not held up by a permission
        // request.
        backend.data().getAsJsonObject("version").addProperty("versionCode", 2)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val about = launch(AboutAct::class.java)
        waitFor("version check") { about.findViewById<TextView>(R.id.check_version).text == "有新版本" }
        about.tap(R.id.check_version)
        var update: DialogFragment? = null
        // The update dialog is looked up by its fragment tag, and also keeps it in update so its
        // positive button can be clicked after the wait.
        waitFor("update dialog") { (about.supportFragmentManager.findFragmentByTag("UpdateFragment") as DialogFragment?)?.also { update = it } != null }
        (update!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The download is expected as gqhl.apk in the app-specific external files directory; the
        // wait ends once the file exists with content.
        val apk = File(about.getExternalFilesDir(null), "gqhl.apk")
        waitFor("download") { apk.exists() && apk.length() > 0 }
    }

    @Test
    fun settingsOpenSecurityAndAboutAndLogOutEndsTheTicket() {
        // Signs in for real and keeps the ticket, because logout clears uid and the check at the
        // end needs the old value.
        signIn()
        val ticket = SPStaticUtils.getString("uid")
        val settings = launch(SettingsAct::class.java)
        settings.tap(R.id.account_security)
        // AccountSecurityAct is launched with the intent settings started, so it gets exactly what
        // the settings screen sent.
        val security = launch(AccountSecurityAct::class.java, nextActivity(settings))
        security.tap(R.id.rl_log_off)
        val dialog = ShadowDialog.getLatestDialog()
        // Cancelling the log-off confirmation must only close the dialog.
        dialog.findViewById<TextView>(R.id.cancel).performClick()
        assertFalse(dialog.isShowing)
        settings.tap(R.id.rl_about)
        assertEquals(AboutAct::class.java.name, startedClass(settings))
        // Logout must start LoginAct with the extra class set to logOff and empty uid.
        settings.tap(R.id.rl_logout)
        val next = nextActivity(settings)
        assertEquals(LoginAct::class.java.name, next.component?.className)
        assertEquals("logOff", next.getStringExtra("class"))
        assertEquals("", SPStaticUtils.getString("uid"))
        // Putting the old ticket back lets validate run with it; a reply with data false shows the
        // backend ended the ticket, not only the local copy.
        SPStaticUtils.put("uid", ticket)
        assertTrue(ApiStore.create().validate().execute().body()!!.string().contains("\"data\":false"))
    }

    @Test
    fun agreementPagesLoadTheirAssets() {
        // Each agreement screen must load its own HTML file from the assets folder, and that asset
        // must exist with content.
        for ((cls, page) in listOf(UserAgreementAct::class.java to "user_agreement.html",
            SecretAgreementAct::class.java to "secret_agreement.html", ServiceAgreementAct::class.java to "service_agreement.html")) {
            val web = launch(cls).findViewById<android.webkit.WebView>(R.id.web_view)
            assertEquals("file:///android_asset/$page", shadowOf(web).lastLoadedUrl)
            assertTrue(web.context.assets.open(page).readBytes().isNotEmpty())
        }
    }

    @Test
    fun theDrawerShowsTheUserAndOpensItsScreensAndBackClosesItFirst() {
        // These preferences feed the drawer header.
        SPStaticUtils.put("loginName", "admin")
        SPStaticUtils.put("mobile", "13800138000")
        val main = launch(MainActivity::class.java)
        assertEquals("工作台", main.findViewById<TextView>(R.id.kt_title).text.toString())
        // The drawer slides on draw passes (computeScroll), which the tests run themselves.
        val drawer = main.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)
        val nav = main.findViewById<android.view.View>(R.id.navigation_view)
        // The mobile is masked, keeping its first three and last four digits.
        assertEquals("138****8000", main.findViewById<TextView>(R.id.head_mobile).text.toString())
        // Each drawer row is paired with the short name of the activity it starts, or null for
        // rows that start none; the drawer must close after every tap.
        for ((row, opens) in listOf(R.id.manage to "BusinessManageAct", R.id.settings to "SettingsAct", R.id.team to null,
            R.id.devices_manage to null)) {
            // Reopened without animation on every pass, since the previous tap closed it.
            drawer.openDrawer(nav, false)
            main.tap(row)
            waitFor("drawer closed") { drawer.computeScroll(); !drawer.isDrawerOpen(nav) }
            assertEquals(opens, shadowOf(main).nextStartedActivity?.component?.shortClassName?.substringAfterLast('.'))
        }
        drawer.openDrawer(nav, false)
        // The first back press only closes the open drawer, the second shows the press-again toast
        // without finishing, and the third finishes the activity.
        main.onBackPressed()
        waitFor("drawer closed") { drawer.computeScroll(); !drawer.isDrawerOpen(nav) }
        main.onBackPressed()
        assertEquals("再按一次退出", lastToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun anExpiredSessionOpensLoginWhichClosesTheOtherScreens() {
        // No sign-in happens in this test, so the supplier screen ends up starting LoginAct with
        // class set to logOff.
        val suppliers = launch(SupplierArchivesActivity::class.java)
        val login = nextActivity(suppliers)
        assertEquals(LoginAct::class.java.name, login.component?.className)
        assertEquals("logOff", login.getStringExtra("class"))
        // Launching that LoginAct with its intent must finish the screen that sent it.
        launch(LoginAct::class.java, login)
        assertTrue(suppliers.isFinishing)
    }

    @Test
    fun feedbackConfirmClosesTheScreenAndUserInfoOpens() {
        // UserInfoAct must show its title and leave no progress dialog showing.
        val info = launch(UserInfoAct::class.java)
        assertEquals("个人信息", info.findViewById<TextView>(R.id.kt_title).text.toString())
        assertFalse("no spinner over the screen", ShadowDialog.getLatestDialog()?.isShowing == true)
        val feedback = launch(FeedbackAct::class.java)
        // An empty submit is refused on the missing title. A filled one shows a confirmation
        // dialog whose button finishes the screen.
        feedback.tap(R.id.submit)
        assertEquals("请输入标题", lastToast())
        feedback.type(R.id.feedback_title, "标题")
        feedback.type(R.id.feedback_desc, "描述")
        feedback.tap(R.id.submit)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.feedback_confirm).performClick()
        assertTrue(feedback.isFinishing)
    }
}

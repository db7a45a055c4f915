/*
 * Checks start-up and login against the in-process backend. It covers the splash screen's choice
 * of next screen from the welcome flag and the stored ticket, password login into the main
 * screen's drawer, and the toasts for a wrong password and an unreachable server. Each test sets
 * only the preferences it needs, because BackendTest clears them first.
 */
package ink.aizs.apps.gqhl

import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import ink.aizs.apps.gqhl.db.bean.my.LoginRequest
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.MainActivity
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.ui.my.welcome.SplashAct
import ink.aizs.apps.gqhl.ui.my.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : BackendTest() {

    /**
     * Launches the splash screen and returns the class name of the screen it starts next.
     */
    private fun splashOpens(): String? = nextActivity(launch(SplashAct::class.java)).component?.className

    @Test
    fun firstRunOpensTheIntro() {
        assertEquals(WelcomeActivity::class.java.name, splashOpens())
    }

    @Test
    fun aLiveTicketOpensMainAndNoneOpensLogin() {
        SPStaticUtils.put("welcome", true)
        assertEquals(LoginAct::class.java.name, splashOpens())

        // Logs in directly through ApiStore to get a ticket the backend accepts, without going
        // through the login screen.
        val login = ApiStore.create().login(LoginRequest("13800138000", "abc123", "")).execute()
        val ticket = Regex("\"ticket\":\"([^\"]+)\"").find(login.body()!!.string())!!.groupValues[1]
        SPStaticUtils.put("uid", ticket)
        assertEquals(MainActivity::class.java.name, splashOpens())
    }

    @Test
    fun passwordLoginReachesMainWithTheUsersDrawer() {
        SPStaticUtils.put("isAgreement", true)
        val login = launch(LoginAct::class.java)
        login.type(R.id.user_name, "13800138000")
        login.type(R.id.password, "abc123")
        login.tap(R.id.login)
        val main = launch(MainActivity::class.java, nextActivity(login))
        assertEquals("admin", main.findViewById<TextView>(R.id.head_name).text.toString())
        // The phone used to log in, with its middle four digits masked.
        assertEquals("138****8000", main.findViewById<TextView>(R.id.head_mobile).text.toString())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        SPStaticUtils.put("isAgreement", true)
        val login = launch(LoginAct::class.java)
        login.type(R.id.user_name, "13800138000")
        login.type(R.id.password, "wrong-password")
        login.tap(R.id.login)
        waitFor("toast") { lastToast() == "用户名或密码错误" }
    }

    @Test
    fun anUnreachableServerAtStartSaysSo() {
        SPStaticUtils.put("welcome", true)
        // Stopped after setup, so nothing answers at the backend's address.
        backend.stop()
        launch(SplashAct::class.java)
        waitFor("failure toast") { lastToast() == "系统繁忙，请稍后重试～" }
    }
}

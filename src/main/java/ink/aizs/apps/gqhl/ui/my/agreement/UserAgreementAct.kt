/*
 * Loads a packaged HTML asset into the WebView of the shared web_view layout and labels the screen
 * through setKtToolbar.
 */
package ink.aizs.apps.gqhl.ui.my.agreement

import android.os.Bundle
import android.webkit.WebView

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

/**
 * 用户协议 WebView
 */
class UserAgreementAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view)
        setKtToolbar("用户协议")
        val mWebView: WebView = findViewById(R.id.web_view)
        // This asset path is read from inside the APK, so the page loads even without a
        // connection.
        mWebView.loadUrl("file:///android_asset/user_agreement.html")
    }

}

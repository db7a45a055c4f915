/*
 * Shows a bundled HTML page from the app's assets in the WebView of the web_view layout, under a
 * toolbar title set through setKtToolbar.
 */
package ink.aizs.apps.gqhl.ui.my.agreement

import android.os.Bundle
import android.webkit.WebView

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

/**
 * 隐私条款 WebView
 */
class SecretAgreementAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view)
        setKtToolbar("隐私条款")
        val mWebView: WebView = findViewById(R.id.web_view)
        mWebView.loadUrl("file:///android_asset/secret_agreement.html")
    }

}

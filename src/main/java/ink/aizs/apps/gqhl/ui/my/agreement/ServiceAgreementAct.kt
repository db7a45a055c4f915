/*
 * Displays the bundled service agreement page inside the shared web_view layout, with the toolbar
 * title passed to setKtToolbar before the page loads.
 */
package ink.aizs.apps.gqhl.ui.my.agreement

import android.os.Bundle
import android.webkit.WebView

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

/**
 * 服务协议 WebView
 */
class ServiceAgreementAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view)
        setKtToolbar("服务协议")
        val mWebView: WebView = findViewById(R.id.web_view)
        // The page comes from the packaged assets folder, so it loads offline.
        mWebView.loadUrl("file:///android_asset/service_agreement.html")
    }

}

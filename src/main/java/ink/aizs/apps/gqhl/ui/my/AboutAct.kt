/*
 * Shows the about screen with the app's name and version, links to the two agreement screens, and
 * an update check. onCreate wires the clicks and starts versionCheck. Its asynchronous callback
 * stores the parsed response in versionKtData and enables the check_version button only when the
 * server reports a newer version code. Tapping that button starts the storage permission request,
 * and showUpdate runs only when both permissions are granted; it opens the download screen from
 * the stored response.
 */
package ink.aizs.apps.gqhl.ui.my

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import com.ycbjie.ycupdatelib.UpdateFragment

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.VersionKt
import ink.aizs.apps.gqhl.db.kt.VersionKtData
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.agreement.ServiceAgreementAct
import ink.aizs.apps.gqhl.ui.my.agreement.UserAgreementAct
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.constructPermissionsRequest
import permissions.dispatcher.ktx.PermissionsRequester

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AboutAct : BaseActivity(), View.OnClickListener {
    private lateinit var permissionsRequester : PermissionsRequester

    /**
     * Stays null until the version check returns a parsed body. showUpdate does nothing while it
     * is null.
     */
    private var versionKtData : VersionKtData? = null
    /**
     * Set by the version comparison in the response callback; true means the installed version
     * code is below the server's.
     */
    private var isUpdate : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_act)
        setKtToolbar("关于工擎互联")
        findViewById<TextView>(R.id.app_version).text = "${resources.getString(R.string.app_name)}  ${AppUtils.getAppVersionName()}"

        findViewById<RelativeLayout>(R.id.service_agreement).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.police_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.check_version).setOnClickListener(this)

        // Starts the network check straight away; nothing waits for it, so the button state
        // changes later while the screen is open.
        versionCheck()

        // Built once in onCreate so the click handler can launch it. showUpdate runs only after
        // both storage permissions are granted.
        permissionsRequester = constructPermissionsRequest(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.READ_EXTERNAL_STORAGE,
                onShowRationale = ::onStorageShowRationale,
                onPermissionDenied = ::onStorageDenied,
                onNeverAskAgain = ::onStorageNeverAskAgain,
                requiresPermission = ::showUpdate
        )

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.service_agreement -> {
                startActivity(Intent(activity, ServiceAgreementAct::class.java))
            }
            R.id.police_agreement -> {
                startActivity(Intent(activity, UserAgreementAct::class.java))
            }
            R.id.check_version -> {
                // Each tap runs the request again; if both permissions are already granted, the
                // library goes straight to showUpdate.
                permissionsRequester.launch()
            }
        }
    }

    private fun versionCheck() {
        ApiStore.create().versionCheck().enqueue(object : Callback<ResponseBody> {
            // A network failure is only logged; the button keeps its layout state and
            // versionKtData stays null.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d("fail :${t.message}")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null for non-success HTTP codes, which leads to the busy toast below;
                // string() consumes the body stream, so it can be read only once.
                val json: String? = response.body()?.string()
                Logger.d("success-check-version:$json")

                if (json != null) {
                    val result = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(json, VersionKt::class.java)
                    // Assigned before the code check, so showUpdate uses this data whenever the
                    // body parses, whatever the code.
                    versionKtData = result.data
                    if (result.code == 200) {
                        // For example, installed code 5 against server code 6 gives true, so the
                        // button is enabled and shows the new-version text in the accent colour; 6
                        // against 6 gives false and disables the button.
                        isUpdate = AppUtils.getAppVersionCode() < result.data.data.versionCode
                        findViewById<TextView>(R.id.check_version).isEnabled = isUpdate
                        if (isUpdate) {
                            findViewById<TextView>(R.id.check_version).text = "有新版本"
                            findViewById<TextView>(R.id.check_version).setTextColor(resources.getColor(R.color.colorAccent))
                        } else {
                            findViewById<TextView>(R.id.check_version).text = "最新版本"
                        }
                    } else {
                        // A non-200 code shows the server's message and leaves the button
                        // unchanged.
                        ToastUtils.showShort(result.message)
                    }
                } else {
                    ToastUtils.showShort("系统繁忙，请稍后重试～")
                }
            }
        })
    }

    private fun showUpdate() {
        // Does nothing if no parsed body has arrived yet, for example when permission is granted
        // before the response returns.
        versionKtData?.let {
            UpdateFragment.showFragment(
                   this,
                    false,
                    it.data.filePath,
                    it.data.fileName,
                    "更新",
                    "ink.aizs.apps.gqhl",
                    null)
        }
    }

    private fun onStorageDenied() {
        ToastUtils.showShort("存储权限被拒绝")
    }

    private fun onStorageShowRationale(request: PermissionRequest) {
        showRationaleDialog(R.string.permission_storage_rationale, request)
    }

    private fun onStorageNeverAskAgain() {
        ToastUtils.showShort("存储权限被拒绝且不再询问")
    }

    private fun showRationaleDialog(@StringRes messageResId: Int, request: PermissionRequest) {
        // Not cancelable, so the user must choose: allow calls proceed() to continue with the
        // system request, and deny calls cancel().
        AlertDialog.Builder(activity)
                .setPositiveButton(R.string.button_allow) { _, _ -> request.proceed() }
                .setNegativeButton(R.string.button_deny) { _, _ -> request.cancel() }
                .setCancelable(false)
                .setMessage(messageResId)
                .show()
    }

}

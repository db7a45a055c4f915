/*
 * Hosts the main screen: it links the bottom navigation to the nav host, fills the side drawer
 * header from saved preferences, routes drawer taps, and requires two back presses to exit. At
 * creation it starts an asynchronous version check. When the server reports a higher version code,
 * the callback launches a storage permission request, and only the granted path opens the update
 * dialog. versionKtData is the state passed from the network callback to showUpdate, so showUpdate
 * does nothing until a response has been parsed.
 */
package ink.aizs.apps.gqhl.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orhanobut.logger.Logger
import com.ycbjie.ycupdatelib.UpdateFragment
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.VersionKt
import ink.aizs.apps.gqhl.db.kt.VersionKtData
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.SettingsAct
import ink.aizs.apps.gqhl.ui.my.manage.BusinessManageAct
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import ink.aizs.apps.gqhl.widget.ImageLoader
import okhttp3.ResponseBody
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.constructPermissionsRequest
import permissions.dispatcher.ktx.PermissionsRequester
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity(),View.OnClickListener {

    //点击事件记录
    private var previousTimeMillis: Long = 0

    /**
     * Holds the payload from the latest parsed version response. It is written before the status
     * code is checked, and showUpdate reads it later.
     */
    private var versionKtData: VersionKtData? = null
    /**
     * Holds the result of the version comparison; it is only read right after being set.
     */
    private var isUpdate: Boolean = false

    /**
     * Built in onCreate before versionCheck runs, so the network callback never meets an
     * uninitialized property.
     */
    private lateinit var permissionsRequester: PermissionsRequester


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scales resources to a 375-unit design width; onDestroy undoes this.
        AdaptScreenUtils.adaptWidth(resources, 375)

        setContentView(R.layout.main_act)

        // Both storage permissions must be granted before showUpdate runs; the other outcomes go
        // to the toast and dialog handlers below.
        permissionsRequester = constructPermissionsRequest(
            *arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE),
            onShowRationale = ::onStorageShowRationale,
            onPermissionDenied = ::onStorageDenied,
            onNeverAskAgain = ::onStorageNeverAskAgain,
            requiresPermission = ::showUpdate)

        // The container must hold a NavHostFragment; its controller drives bottom navigation
        // selection.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view).setupWithNavController(navHostFragment.navController)

        //设置侧边栏布局
        val headAvatar = SPStaticUtils.getString("avatar")
        ImageLoader.load(headAvatar, findViewById(R.id.head_avatar))
        findViewById<TextView>(R.id.head_name).text = SPStaticUtils.getString("loginName")
        val mobile = SPStaticUtils.getString("mobile")
        Logger.d("mobile=$mobile")
        // Skips masking when the saved mobile is null, empty or only whitespace.
        if (!StringUtils.isSpace(mobile)) {
            findViewById<TextView>(R.id.head_mobile).let {
                // Keeps the first three and last four digits of each 11-digit run, so 12345678901
                // becomes 123****8901. Text with no such run is shown unchanged.
                val regex = "(\\d{3})\\d{4}(\\d{4})".toRegex()
                val encryptMobile = mobile.replace(regex,"$1****$2")
                it.text = encryptMobile
            }
        }

        findViewById<RelativeLayout>(R.id.manage).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.team).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.devices_manage).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.settings).setOnClickListener(this)

        //检查app版本
        versionCheck()
    }

    override fun onClick(v: View) {
        when(v.id) {
            // Devices and team entries only close the drawer; they open no screen.
            R.id.devices_manage -> closeDrawLayout()
            R.id.manage -> {
                startActivity(Intent(this, BusinessManageAct::class.java))
                closeDrawLayout()
            }
            R.id.settings -> {
                startActivity(Intent(this,SettingsAct::class.java))
                closeDrawLayout()
            }
            R.id.team -> closeDrawLayout()
        }
    }

    /**
     * An open drawer takes the first press. Otherwise, a press at 10000 ms shows the toast, and a
     * second press at 11500 ms exits. A second press at 12500 ms toasts again and becomes the new
     * baseline.
     */
    override fun onBackPressed() {
        // 双击back退出程序
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(findViewById(R.id.navigation_view))) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById(R.id.navigation_view))
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - previousTimeMillis < 2000) {
                super.onBackPressed()
            } else {
                ToastUtils.showShort("再按一次退出")
                previousTimeMillis = currentTimeMillis
            }
        }
    }

    /**
     * Does nothing when the drawer is already closed.
     */
    private fun closeDrawLayout() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(findViewById(R.id.navigation_view))) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById(R.id.navigation_view))
        }
    }

    override fun onDestroy() {
        AdaptScreenUtils.closeAdapt(resources)
        super.onDestroy()
    }

    /**
     * 版本更新检测
     */
    private fun versionCheck() {
        ApiStore.create().versionCheck().enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d("fail :${t.message}")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A null body, for example on a non-2xx reply, falls through to the busy toast.
                val json = response.body()?.string()
                Logger.d("success-check-version:$json")
                json?.let {
                    val checkVersion = JsonUtils.fromJson(it, VersionKt::class.java)
                    versionKtData = checkVersion.data
                    when {
                        checkVersion.code == 200 -> {
                            // Prompts only when the installed code is strictly lower: installed 5
                            // and server 6 launches the request, while equal codes do not.
                            isUpdate = AppUtils.getAppVersionCode() < checkVersion.data.data.versionCode
                            if (isUpdate) {
                                permissionsRequester.launch()
                            }
                        }
                        else -> ToastUtils.showShort(checkVersion.message)
                    }
                } ?: ToastUtils.showShort("系统繁忙，请稍后重试～")
            }
        })
    }

    private fun showUpdate() {
        // Does nothing when no version response has been stored.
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

    /**
     * The dialog cannot be dismissed, so the user must choose: allow continues to the system
     * prompt, and deny cancels the request.
     */
    private fun showRationaleDialog(messageResId: Int, request: PermissionRequest) {
        AlertDialog.Builder(this)
            .setPositiveButton(R.string.button_allow) { _, _ -> request.proceed() }
            .setNegativeButton(R.string.button_deny) { _, _ -> request.cancel() }
            .setCancelable(false)
            .setMessage(messageResId)
            .show()
    }
}

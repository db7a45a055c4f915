/*
 * Scans codes with a QRCodeView camera and opens ScanSkuActivity for the scanned item. Camera
 * permission is requested in onCreate; a grant starts the camera and spotting, while denial or
 * never-ask-again shows a toast and finishes. Each decoded string vibrates the device and is
 * looked up through ApiStore.skuDetail. On code 200, the server's item code, the launching
 * intent's id and an in/out tag derived from its tag extra are passed to ScanSkuActivity. The
 * camera starts in onStart, stops in onStop and is released in onDestroy, and the flashlight
 * button toggles isOpen.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.scan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.logistics.ArriveDetailBean
import ink.aizs.apps.gqhl.db.kt.log.SkuDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ScanSkuActivity
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import kotlinx.android.synthetic.main.scan_activity.*

import okhttp3.ResponseBody

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScanActivity : BaseActivity(), QRCodeView.Delegate, View.OnClickListener {

    /**
     * Records whether onClick last switched the flashlight on, and decides which way the next tap
     * toggles it.
     */
    private var isOpen = false
    private lateinit var permissionsRequester: PermissionsRequester
    private var bean: ArriveDetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_activity)
        zbarview.setDelegate(this)
        // The tag extra picks the title: exactly "scanIn" gives the first title, and anything
        // else, including a missing extra, gives the second.
        if (intent.getStringExtra("tag") == "scanIn") {
            setKtToolbar("扫码入库")
        } else {
            setKtToolbar("扫码出库")
        }
        flashlight.setOnClickListener(this)
        // The permission callbacks are bound once here; the rationale callback proceeds at once,
        // so the request continues without showing any explanation.
        permissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = ::onCameraShowRationale,
            onPermissionDenied = ::onCameraDenied,
            onNeverAskAgain = ::onCameraNeverAskAgain,
            requiresPermission = ::openCamera
        )
        permissionsRequester.launch()
    }

    /**
     * itemCode is the raw scan result, sent to the server unchanged.
     */
    private fun skuDetail(itemCode: String) {
        ApiStore.create().skuDetail(itemCode).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                proDismiss()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                proDismiss()
                val json = response.body()?.string()
                Logger.d("sku-detail-result=$json")
                if (json != null) {
                    val result =
                        JsonUtils.gsonFormat().fromJson(json, SkuDetailKt::class.java)
                    when (result.code) {
                        200 -> {
                            val intent = Intent(getActivity(), ScanSkuActivity::class.java)
                            // The launching intent must carry an id extra, because the !! throws
                            // when it is absent. skuId comes from the server's itemCode, not from
                            // the scanned string.
                            intent.putExtra("orderId", this@ScanActivity.intent.getStringExtra("id")!!)
                            intent.putExtra("skuId", result.data.itemCode)
                            // "scanIn" maps to "in" and any other tag maps to "out", the same
                            // split that chose the title in onCreate.
                            if (this@ScanActivity.intent.getStringExtra("tag") == "scanIn") {
                                intent.putExtra("tag", "in")
                            } else {
                                intent.putExtra("tag", "out")
                            }
                            startActivity(intent)
                        }
                        50000 -> {
                            launchLogin()
                        }
                        else -> {
                            ToastUtils.showShort(result.message)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.flashlight -> {
                if (isOpen) {
                    zbarview.closeFlashlight()
                    if (flashlight.visibility == View.VISIBLE)
                        flashlight.visibility = View.INVISIBLE
                    isOpen = false
                } else {
                    zbarview.openFlashlight()
                    isOpen = true
                }
            }
            else -> {
            }
        }
    }

    /**
     * The camera is opened on each start and closed in onStop, so it is held only between those
     * two calls.
     */
    override fun onStart() {
        super.onStart()
        zbarview.startCamera()
        zbarview.startSpotAndShowRect()
    }

    override fun onStop() {
        zbarview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zbarview.onDestroy()
        super.onDestroy()
    }

    fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 ms as feedback that a code was decoded.
        vibrator.vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // A null result is ignored; each non-null result gives one vibration and one skuDetail
        // request.
        if (result != null) {
            vibrate()
            skuDetail(result)
        }
    }

    override fun onScanQRCodeOpenCameraError() {

    }

    /**
     * Runs only once CAMERA permission is granted, making the same start calls that onStart makes.
     */
    private fun openCamera() {
        zbarview.startCamera()
        zbarview.startSpotAndShowRect()
    }

    private fun onCameraDenied() {
        ToastUtils.showShort("相机权限被拒绝")
        finish()
    }

    private fun onCameraShowRationale(request: PermissionRequest) {
        request.proceed()
    }

    private fun onCameraNeverAskAgain() {
        ToastUtils.showShort("相机权限被永久拒绝")
        finish()
    }
}

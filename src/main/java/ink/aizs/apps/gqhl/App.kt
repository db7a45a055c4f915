/*
 * Keeps the Application instance and a registered IWXAPI handle in companion fields, and installs
 * the Logger adapter at startup.
 */
package ink.aizs.apps.gqhl

import android.app.Application
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class App : Application() {

    init {
        // Set in the initializer, so instance is readable even before onCreate; iwxapi is only set
        // later, in onCreate.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        // 微信 IAPI 初始化
        iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
        // 微信 IAPI 注册到微信
        iwxapi.registerApp("WX_APP_ID_PLACEHOLDER")
        // 添加日志适配器
        Logger.addLogAdapter(AndroidLogAdapter())
    }

    companion object {
        lateinit var instance: App
        lateinit var iwxapi: IWXAPI
    }
}

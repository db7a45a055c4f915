/*
 * Base screen for subclasses. onCreate turns on AdaptScreenUtils width adaptation against 375, and
 * onDestroy closes it. onCreate also styles the status and navigation bars with ImmersionBar,
 * stores this in activity and prepares a progress dialog. The toolbar helpers make kt_toolbar the
 * action bar and put the title in kt_title, so they need a layout containing both, and they must
 * be called after super.onCreate and setContentView. page and totalPage hold paging state for
 * subclasses, and both home and back finish the screen.
 */
package ink.aizs.apps.gqhl.base

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AdaptScreenUtils
import com.gyf.immersionbar.ImmersionBar
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.ui.my.LoginAct

open class BaseActivity : AppCompatActivity(), BaseInterface {

    /**
     * JvmName keeps this getter from clashing with the getActivity() function below, while Kotlin
     * code still reads it as activity. It is assigned in onCreate, so reading it earlier throws.
     */
    @get:JvmName("activity")
    lateinit var activity: AppCompatActivity
    private lateinit var progressDialog: ProgressDialog

    protected var totalPage = 0
    protected var page = Constant.DEFAULT_PAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdaptScreenUtils.adaptWidth(resources, 375)
        activity = this
        // 设置状态栏颜色等
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorMain)
            statusBarDarkFont(false)
            navigationBarColor(R.color.black)
            init()
        }

        initPro()
    }

    override fun onDestroy() {
        AdaptScreenUtils.closeAdapt(resources)
        super.onDestroy()
    }

    /**
     * 设置 Toolbar 可以指定返回箭头颜色
     *
     * @param titleStr                  标题文字
     * @param displayHomeAsUpEnabled    是否显示返回箭头
     * @param navigationIconColorIsDark 返回箭头的颜色是否深色
     */
    @SuppressLint("PrivateResource")
    fun setKtToolbar(
        titleStr: String,
        displayHomeAsUpEnabled: Boolean,
        navigationIconColorIsDark: Boolean
    ) {
        setSupportActionBar(findViewById(R.id.kt_toolbar))
        // Empties the action bar's own title so only kt_title shows text; the !! throws if
        // kt_toolbar was not found in the layout.
        supportActionBar!!.title = ""

        supportActionBar!!.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)// 设置HomeAsUp状态

        // Example: (true, true) gives a black arrow, white background and black title; (true,
        // false) gives a white arrow, colorPrimary background and white title; with no up arrow
        // neither branch runs, and the layout's colors stay.
        if (displayHomeAsUpEnabled && navigationIconColorIsDark) {
            findViewById<Toolbar>(R.id.kt_toolbar).navigationIcon =
                ContextCompat.getDrawable(activity, R.drawable.ic_arrow_left_black)
            findViewById<Toolbar>(R.id.kt_toolbar).setBackgroundResource(R.color.white)
            findViewById<TextView>(R.id.kt_title).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.black
                )
            )
        } else if (displayHomeAsUpEnabled && !navigationIconColorIsDark) {
            findViewById<Toolbar>(R.id.kt_toolbar).navigationIcon =
                ContextCompat.getDrawable(activity, R.drawable.ic_arrow_left_white)
            findViewById<Toolbar>(R.id.kt_toolbar).setBackgroundResource(R.color.colorPrimary)
            findViewById<TextView>(R.id.kt_title).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.white
                )
            )
        }

        findViewById<TextView>(R.id.kt_title).text = titleStr
    }

    /**
     * 设置 Toolbar 返回箭头颜色默认为白色
     */
    fun setKtToolbar(titleStr: String) {
        // Always shows the up arrow in white and leaves the toolbar and title colors as the layout
        // sets them.
        setSupportActionBar(findViewById(R.id.kt_toolbar))
        supportActionBar!!.title = ""

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)// 设置HomeAsUp状态

        findViewById<Toolbar>(R.id.kt_toolbar).navigationIcon =
            ContextCompat.getDrawable(activity, R.drawable.ic_arrow_left_white)

        findViewById<TextView>(R.id.kt_title).text = titleStr
    }

    /**
     * 设置 Toolbar 返回箭头颜色默认为黑色
     */
    @SuppressLint("PrivateResource")
    fun setKtToolbar(titleStr: String, homeAsUpEnable: Boolean) {
        setSupportActionBar(findViewById(R.id.kt_toolbar))
        supportActionBar!!.title = ""

        supportActionBar!!.setDisplayHomeAsUpEnabled(homeAsUpEnable)// 设置HomeAsUp状态

        // The black arrow is set only when the up arrow is shown; colors are otherwise left to the
        // layout.
        if (homeAsUpEnable) {
            findViewById<Toolbar>(R.id.kt_toolbar).navigationIcon =
                ContextCompat.getDrawable(activity, R.drawable.ic_arrow_left_black)
        }

        findViewById<TextView>(R.id.kt_title).text = titleStr
    }

    /**
     * 返回按钮的触发事件
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is the up arrow that setKtToolbar shows.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initPro() {
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("正在加载...")
        // create() builds the dialog's views now rather than on the first show.
        progressDialog.create()
    }

    fun proShow() {
        progressDialog.show()
    }

    fun proDismiss() {
        // Checks isShowing, so calling this when nothing is shown does nothing.
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    /**
     * 返回键的触发事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back finishes directly; other keys fall through to the default handling.
            KeyEvent.KEYCODE_BACK -> finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Subclasses also reach the screen as getActivity().
     */
    fun getActivity() = activity

    /**
     * 登录
     */
    fun launchLogin() {
        Intent(activity, LoginAct::class.java).apply {
            // LoginAct receives the extra key "class" with the value "logOff".
            putExtra("class", "logOff")
            startActivity(this)
        }
    }
}

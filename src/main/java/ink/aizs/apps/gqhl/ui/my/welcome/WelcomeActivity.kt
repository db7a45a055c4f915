/*
 * Shows the first-run introduction as a three-page image banner. onCreate sets the welcome key at
 * once, so SplashAct skips this screen next time even if the user leaves early. It then styles the
 * bars, wires the start button and builds the pager. The page callback changes the title texts for
 * each page and switches between the indicator and the start button. Tapping the button opens
 * LoginAct and finishes.
 */
package ink.aizs.apps.gqhl.ui.my.welcome

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.ansen.shape.AnsenTextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.gyf.immersionbar.ImmersionBar
import com.zhpan.bannerview.BannerViewPager

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.ImageResource
import ink.aizs.apps.gqhl.ui.my.LoginAct

class WelcomeActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned in setupViewpager during onCreate, and read by the page callback after that.
     */
    private lateinit var viewPager: BannerViewPager<ImageResource>
    /**
     * Reused by picList, which clears it first so that repeated calls do not stack up duplicate
     * pages.
     */
    private var mPictureList = ArrayList<ImageResource>()

    /**
     * Looks up welcome_0, welcome_1 and welcome_2 by name among mipmaps. i starts at 0, and ++i >
     * 2 breaks after index 2 is added, giving exactly three pages. getIdentifier returns 0 for a
     * missing name, and that 0 is added unchanged.
     */
    private fun picList(): List<ImageResource> {
        mPictureList.clear()
        var i = 0
        while (true) {
            val resource = resources.getIdentifier("welcome_$i", "mipmap", packageName)
            val imageResource = ImageResource(resource)
            mPictureList.add(imageResource)
            if (++i > 2)
                break
        }
        return mPictureList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_act)
        SPStaticUtils.put("welcome", true)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorTransparent)
            statusBarDarkFont(false)
            navigationBarColor(R.color.black)
            init()
        }
        // The callback below shows this button only on page 2 and hides it on pages 0 and 1.
        findViewById<AnsenTextView>(R.id.jumpToStart).setOnClickListener(this)

        setupViewpager()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.jumpToStart -> {
                // Goes straight to LoginAct rather than back through SplashAct, so the validate
                // check is not run on this path.
                startActivity(Intent(this, LoginAct::class.java))
                finish()
            }
        }
    }

    private fun setupViewpager() {
        viewPager = findViewById(R.id.view_pager)
        viewPager.adapter = ImageResourceAdapter()
        // The gap, the height and both slider widths are all 10 dp converted to pixels, and two
        // colors are given for the slider.
        viewPager.setIndicatorSliderGap(ConvertUtils.dp2px(10f))
        viewPager.setIndicatorHeight(ConvertUtils.dp2px(10f))
        viewPager.setIndicatorSliderWidth(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f))
        viewPager.setIndicatorSliderColor(Color.parseColor("#B0C4DE"), Color.parseColor("#3F87F6"))
        //监听 viewpage 滑动，让按钮隐藏显示
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Positions match the three pictures from picList. On the last page the indicator is
            // replaced by the start button, and any position outside 0..2 changes nothing.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        findViewById<TextView>(R.id.welcome_title).text = "一站式工业操作平台"
                        findViewById<TextView>(R.id.welcome_sub_title).text = "产业链协同 数据服务平台"
                        viewPager.setIndicatorVisibility(View.VISIBLE)
                        findViewById<AnsenTextView>(R.id.jumpToStart).visibility = View.GONE
                    }
                    1 -> {
                        findViewById<TextView>(R.id.welcome_title).text = "一套完整的企业数据拼图"
                        findViewById<TextView>(R.id.welcome_sub_title).text = "产业链协同SCM 物流可视化SCV\n" +
                                "供应商数据管理SRM\n物联网IOT设备能力中台"
                        viewPager.setIndicatorVisibility(View.VISIBLE)
                        findViewById<AnsenTextView>(R.id.jumpToStart).visibility = View.GONE
                    }
                    2 -> {
                        findViewById<TextView>(R.id.welcome_title).text = "一张积木式的IT数字罗盘"
                        findViewById<TextView>(R.id.welcome_sub_title).text = "价值链、企业链、供需链、空间链 四个维度结合"
                        viewPager.setIndicatorVisibility(View.GONE)
                        findViewById<AnsenTextView>(R.id.jumpToStart).visibility = View.VISIBLE
                    }
                }
            }
        })
        // create comes last, after the adapter, the indicator settings and the callback are set,
        // and it receives the three-item list from picList.
        viewPager.create(picList())
    }

}

/*
 * Builds the supplier detail screen: a header filled from one detail request, and an 18-tab pager
 * with one fragment per title. onCreate reads the supplier keys from the intent and builds the
 * fragment list in titleList order. It attaches that list to the ConsecutiveViewPager, then wires
 * a MagicIndicator tab strip to the same pager before starting the header request. The options
 * menu offers an edit entry that passes customerSupplierReference to SupplierArchivesAddActivity.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.donkingliang.consecutivescroller.ConsecutiveViewPager
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierArchivesAddActivity
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import ink.aizs.apps.gqhl.widget.ImageLoader

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupplierArchivesDetailActivity : BaseActivity() {
    /**
     * Pager pages, filled once in onCreate. Index i must hold the page for titleList[i], since
     * both the adapter and the tab strip index into titleList.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Eighteen tab titles. Their size sets the tab count, so each title needs a fragment at the
     * same index in fragments.
     */
    val titleList = mutableListOf("营业执照", "股东信息", "主要人员", "税票信息",
            "结算信息", "商标信息", "专利信息", "证照信息",
            "联系人", "供应商", "客户", "产品", "行政许可",
            "裁判文书", "立案信息", "企业年报", "对外投资", "融资信息")
    private var customerSupplierReference = ""
    private var organizationCode = ""
    private var superiorCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_archivers_detail_act)
        // These extras (and businessPartyUid, read for the 产品 tab) are required, and !! throws if
        // the caller leaves any of them out.
        customerSupplierReference = intent.getStringExtra("customerSupplierReference")!!
        organizationCode = intent.getStringExtra("organizationCode")!!
        superiorCode = intent.getStringExtra("superiorCode")!!
        // Order mirrors titleList, so index 3 "税票信息" is SPXXFragment. Most tabs are keyed by
        // customerSupplierReference, but "供应商" takes organizationCode and "产品" the supplier's uid,
        // as the purchase screens ask the same path for a supplier's items.
        fragments.add(YYZZFragment.instance(customerSupplierReference))
        fragments.add(GDXXFragment.instance(customerSupplierReference))
        fragments.add(ZYRYFragment.instance(customerSupplierReference))
        fragments.add(SPXXFragment.instance(customerSupplierReference))
        fragments.add(JSXXFragment.instance(customerSupplierReference))
        fragments.add(SBXXFragment.instance(customerSupplierReference))
        fragments.add(ZLXXFragment.instance(customerSupplierReference))
        fragments.add(ZZXXFragment.instance(customerSupplierReference))
        fragments.add(LXRFragment.instance(customerSupplierReference))
        fragments.add(GYSFragment.instance(organizationCode))
        fragments.add(KHFragment.instance(customerSupplierReference))
        fragments.add(CPFragment.instance(intent.getStringExtra("businessPartyUid")!!))
        fragments.add(XZXKFragment.instance(customerSupplierReference))
        fragments.add(CPWSFragment.instance(customerSupplierReference))
        fragments.add(LAXXFragment.instance(customerSupplierReference))
        fragments.add(QYNBFragment.instance(customerSupplierReference))
        fragments.add(DWTZFragment.instance(customerSupplierReference))
        fragments.add(RZXXFragment.instance(customerSupplierReference))
        // BaseFragmentPagerAdapter receives both lists, so pager pages and tab titles share one
        // index space.
        findViewById<ConsecutiveViewPager>(R.id.view_pager).adapter = BaseFragmentPagerAdapter(supportFragmentManager, titleList, fragments)
        CommonNavigator(activity).apply {
            // A scrollPivotX of 0.35 places the selected tab about 35% from the strip's left edge
            // when the navigator scrolls.
            scrollPivotX = 0.35f
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titleList.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // Each title shifts from colorFont1 to white as its page becomes selected. A
                    // tap jumps the pager to that title's index; for example, tapping index 9
                    // "供应商" shows GYSFragment.
                    return ColorTransitionPagerTitleView(context).apply {
                        normalColor = ContextCompat.getColor(context, R.color.colorFont1)
                        selectedColor = ContextCompat.getColor(context, R.color.white)
                        text = titleList[index]
                        setOnClickListener {
                            this@SupplierArchivesDetailActivity.findViewById<ConsecutiveViewPager>(R.id.view_pager).setCurrentItem(index)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    // WrapPagerIndicator draws a colorMain fill that wraps the selected title.
                    return WrapPagerIndicator(context).apply {
                        fillColor = ContextCompat.getColor(context, R.color.colorMain)
                    }
                }
            }
            this@SupplierArchivesDetailActivity.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = this
            // bind forwards the pager's scroll and page-change events to the indicator, so the
            // strip follows swipes. Taps go the other way, through setCurrentItem above.
            ViewPagerHelper.bind(this@SupplierArchivesDetailActivity.findViewById(R.id.magic_indicator), this@SupplierArchivesDetailActivity.findViewById(R.id.view_pager))
        }

        // The header request starts after the pager is set up. The tab fragments make their own
        // requests.
        supplierArchivesDetail()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // menu_example is reused, and its first item is retitled 编辑 so it serves as the edit
        // action.
        menu.getItem(0).title = "编辑"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item 0 opens the add screen in edit mode for this supplier.
        if (item.itemId == R.id.menu) startActivity(Intent(activity, SupplierArchivesAddActivity::class.java)
                .putExtra("customerSupplierReference", customerSupplierReference))
        // The super call runs for every item, including the edit one, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun supplierArchivesDetail() {
        // This reads the same extra as the customerSupplierReference field rather than the field
        // itself. Both hold the same value once onCreate has run.
        ApiStore.create().supplierArchivesDetail(intent.getStringExtra("customerSupplierReference")!!).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Retrofit on Android delivers callbacks on the main thread, so views are set
                // directly here.
                val result = response.body()?.string()
                Logger.d("supplierArchivesDetail$result")
                if (result != null) {
                    val detail = JsonUtils.convert(result, SupplierArchivesDetailKt::class.java)
                    when (detail.code) {
                        200 -> {
                            // The toolbar shows the supplier's reference code and the title shows
                            // its full name. The three labelled lines put a Chinese prefix before
                            // the value; for example, a companyTel of 123 gives "电话：123".
                            setKtToolbar(detail.data.customerSupplierReference)
                            findViewById<TextView>(R.id.sada_title).text = detail.data.customerFullName
                            ImageLoader.load(detail.data.businessLogo, findViewById(R.id.sada_thumb))
                            findViewById<TextView>(R.id.supplier_code).text = detail.data.socialCreditCode
                            findViewById<TextView>(R.id.supplier_contact).text = "联系人：${detail.data.legalPerson}"
                            findViewById<TextView>(R.id.supplier_mobile).text = "电话：${detail.data.companyTel}"
                            // classificationOfCooperativeSubjects is a code that
                            // OptionConfigUtils.bizPartyCCS maps to display text.
                            findViewById<TextView>(R.id.supplier_collaboration).text = "合作主体：${OptionConfigUtils.bizPartyCCS(detail.data.classificationOfCooperativeSubjects)}"
                        }
                        50000 -> {
                            // Code 50000 hands off to launchLogin. Any other non-200 code toasts
                            // the server's message.
                            launchLogin()
                        }
                        else -> {
                            ToastUtils.showShort(detail.message)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // Network failures are ignored here: the header keeps its layout text and nothing is
            // shown.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }
        })
    }
}

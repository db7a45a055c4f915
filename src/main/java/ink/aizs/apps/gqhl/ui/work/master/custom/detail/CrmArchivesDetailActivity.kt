/*
 * Shows one customer's archive: a header filled from a single detail request, above a swipeable
 * pager of fourteen tab fragments that each get the customer id, with a scrollable tab strip.
 * onCreate reads the id, builds the pager and the strip, binds them together, and only then starts
 * the request. The response callback parses the JSON into the bean field, then fills the header or
 * reacts to the server's status code. The options menu opens the add screen in edit mode for the
 * same customer.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmArchivesAddActivity
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import ink.aizs.apps.gqhl.widget.ImageLoader
import kotlinx.android.synthetic.main.crm_archivers_detail_act.*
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

class CrmArchivesDetailActivity : BaseActivity() {

    /**
     * Assigned only in onResponse after parsing; reading it before a response arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bean: CrmDetailKt
    /**
     * Title i labels fragment i, so this list and the fragments added in onCreate must keep the
     * same order and count (14 each); the pager adapter and the tab strip both take their count
     * and text from here.
     */
    val titleList: List<String> = mutableListOf("营业执照", "股东信息", "主要人员", "税票信息", "结算信息", "商标信息", "专利信息", "证照信息", "行政许可", "裁判文书", "立案信息", "企业年报", "对外投资", "融资信息")
    private val fragments = mutableListOf<Fragment>()
    private var customerUid: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crm_archivers_detail_act)
        // The activity must be started with a "customerUid" string extra; if it is missing, the !!
        // throws NullPointerException before any view is set up.
        customerUid = intent.getStringExtra("customerUid")!!
        fragments.add(CrmYYZZFragment.instance(customerUid))
        fragments.add(CrmGDXXFragment.instance(customerUid))
        fragments.add(CrmZYRYFragment.instance(customerUid))
        fragments.add(CrmSPXXFragment.instance(customerUid))
        fragments.add(CrmJSXXFragment.instance(customerUid))
        fragments.add(CrmSBXXFragment.instance(customerUid))
        fragments.add(CrmZLXXFragment.instance(customerUid))
        fragments.add(CrmZZXXFragment.instance(customerUid))
        fragments.add(CrmXZXKFragment.instance(customerUid))
        fragments.add(CrmCPWSFragment.instance(customerUid))
        fragments.add(CrmLAXXFragment.instance(customerUid))
        fragments.add(CrmQYNBFragment.instance(customerUid))
        fragments.add(CrmDWTZFragment.instance(customerUid))
        fragments.add(CrmRZXXFragment.instance(customerUid))
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager, titleList, fragments)
        view_pager.adapter = adapter
        val commonNavigator = CommonNavigator(activity)

        //设置滚动百分比
        commonNavigator.scrollPivotX = 0.35f

        // Builds one colour-changing title for each entry of titleList and a filled wrap indicator
        // behind the selected title.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.colorFont1)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.white)
                simplePagerTitleView.text = titleList[index]
                // Tapping a title moves the pager; swiping the pager updates the strip through the
                // ViewPagerHelper binding below.
                simplePagerTitleView.setOnClickListener {
                    view_pager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = ContextCompat.getColor(context, R.color.colorMain)
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so the highlight
        // follows swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager)

        // Started last so the header views exist when the callback writes into them.
        crmArchivesDetail()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // Only the first inflated item is retitled; the menu resource needs at least one item, or
        // getItem(0) throws.
        menu.getItem(0).title = "编辑"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item 0 opens the add screen in edit mode: "tag" switches the mode, "id" is the customer.
        if (item.itemId == R.id.menu) startActivity(Intent(activity, CrmArchivesAddActivity::class.java)
                .putExtra("tag", "edit").putExtra("id", customerUid))
        return super.onOptionsItemSelected(item)
    }

    private fun crmArchivesDetail() {
        ApiStore.create().crmArchivesDetail(customerUid)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Retrofit leaves body() null for non-2xx HTTP responses, so those end at
                        // the unknown-error toast below.
                        val json = response.body()?.string()
                        Logger.d("crmArchivesDetail$json")
                        if (json == null) {
                            ToastUtils.showShort(R.string.unknown_error)
                            return
                        }
                        // A new Gson with the project's null-string adapter factory is built on
                        // each call, and its result replaces bean.
                        bean = GsonBuilder().serializeNulls()
                                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                .create().fromJson(json, CrmDetailKt::class.java)
                        // The code inside the JSON decides the outcome: 200 fills the header,
                        // 50000 sends the user to login, and any other value shows the server's
                        // message, e.g. code 400 with message "x" toasts "x".
                        when (bean.code) {
                            200 -> {
                                setKtToolbar(bean.data.customerCode)

                                ImageLoader.load(bean.data.businessLogo, sada_thumb)
                                sada_title.text = bean.data.customerFullName
                                crm_code.text = bean.data.customerCode
                                crm_contact.text = "联系人：${bean.data.legalPerson}"
                                crm_mobile.text = "联系人电话：${bean.data.companyTel}"
                                crm_collaboration.text = "业务类型：${OptionConfigUtils.customerBusinessType(bean.data.businessType)}"

                            }
                            50000 -> {
                                launchLogin()
                            }
                            else -> {
                                ToastUtils.showShort(bean.message)
                            }
                        }
                    }
                })
    }

}

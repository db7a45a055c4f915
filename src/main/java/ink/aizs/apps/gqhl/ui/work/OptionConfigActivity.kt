/*
 * Shows the entries of one dictionary category, chosen by the launching intent's "code" extra, as
 * a selectable list, and on confirm sends the chosen entry over EventBus before closing. onCreate
 * titles the toolbar for the category and starts an asynchronous fetch. Its callback fills
 * optionConfigChildList and preselects the first row, and row taps then replace optionConfig,
 * selectedCode and name. The confirm handler reads that shared state and posts either a
 * "category,code,name" string or the OptionConfigChild itself, under a tag picked by code and, for
 * two categories, by the "tag" extra.
 */
package ink.aizs.apps.gqhl.ui.work

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigBean
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild
import ink.aizs.apps.gqhl.db.remote.ApiStore
import kotlinx.android.synthetic.main.recycler_view_toolbar_white.*
import okhttp3.ResponseBody
import org.simple.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 描述：字典数据详情
 */
class OptionConfigActivity : BaseActivity() {

    /**
     * Tap positions index straight into this list, so it must hold the same rows in the same order
     * as the adapter shows.
     */
    private var optionConfigChildList = mutableListOf<OptionConfigChild>()

    private var contentAdapter = OptionConfigAdapter() // 内容

    /**
     * Assigned only when rows arrive (row 0) or a row is tapped, which is why confirm checks
     * isInitialized before reading it.
     */
    private lateinit var optionConfig: OptionConfigChild
    /**
     * Empty means no row has been tapped yet, and confirm then falls back to row 0.
     */
    private var selectedCode: String = ""
    private var code: String = ""
    private var name: String = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_view_toolbar_white)

        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = contentAdapter

        // The !! throws if the intent lacks "code". An unrecognised code keeps the default title,
        // and confirm posts nothing for it.
        code = intent.getStringExtra("code")!!
        when (code) {
            "taxtype_type" -> setKtToolbar("税票类型") // 税票类型
            "customer_business_type" -> setKtToolbar("业务类型") // 客户业务类型
            "biz_party_nature" -> setKtToolbar("企业性质") // 企业性质
            "biz_party_category" -> setKtToolbar("企业类别") // 企业类别
            "settlement_form" -> setKtToolbar("结算形式") // 结算
            "source_type" -> setKtToolbar("供应商来源") // 供应商来源
            "biz_party_c_c_s" -> setKtToolbar("合作主体分类") // 合作主体分类
            else -> {
            }
        }

        dictionary(code)
        contentAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.content_name) {
                // Only taps on the content_name child change the choice. setIndex marks the row to
                // highlight, and notifyDataSetChanged redraws every row so the old highlight
                // clears.
                optionConfig = optionConfigChildList[position]
                Logger.d("contentAdapter-position==$position")
                selectedCode = optionConfigChildList[position].codeCode
                name = optionConfigChildList[position].codeDetailName
                contentAdapter.setIndex(position)
                contentAdapter.notifyDataSetChanged() // 刷新适配器
            }
        }
    }

    private fun dictionary(category: String) {
        ApiStore.create().dictionaryCode(category).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null for a non-2xx HTTP reply, so such replies end in the
                // unknown_error toast. string() consumes the body, so it is read only once.
                val json = response.body()?.string()
                Logger.d("dictionary=$json")
                if (json != null) {
                    val optionConfigBean = Gson().fromJson(json, OptionConfigBean::class.java)
                    // 200 loads the rows, 50000 sends the user to login, and any other code shows
                    // the server's message.
                    when (optionConfigBean.code) {
                        200 -> {
                            // addAll appends, and dictionary runs once per onCreate, so the list
                            // holds one copy of the rows.
                            optionConfigChildList.addAll(optionConfigBean.data)
                            // 默认选择列表第一项
                            if (optionConfigChildList.isNotEmpty()) {
                                optionConfig = optionConfigChildList[0]
                            }
                            contentAdapter.setNewData(optionConfigChildList)
                        }
                        50000 -> launchLogin()
                        else -> ToastUtils.showShort(optionConfigBean.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // A network failure leaves the list empty and shows nothing, so confirm then does
            // nothing.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // The first item of menu_example becomes the confirm action, and onOptionsItemSelected
        // matches it by R.id.menu.
        menu!!.getItem(0).setTitle("确定")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu) {
            // Before the rows arrive, or when none came, there is nothing to choose.
            if (!::optionConfig.isInitialized) return true
            // Without a tap the preselected first row is the choice.
            if (optionConfigChildList.size > 0 && selectedCode == "") {
                // For example, if rows are loaded and none was tapped, selectedCode and name take
                // row 0's codeCode and codeDetailName.
                selectedCode = optionConfigChildList[0].codeCode
                name = optionConfigChildList[0].codeDetailName
            }

            when (code) {
                "taxtype_type" -> {
                    // The string payload is comma-joined, e.g.
                    // "taxtype_type,<codeCode>,<codeDetailName>", posted under tag "taxType".
                    EventBus.getDefault().post("taxtype_type,$selectedCode,$name", "taxType")
                } // 税票类型
                "customer_business_type" -> {
                    EventBus.getDefault().post(optionConfig, "crm_more_business_type")
                } // 客户业务类型
                "biz_party_nature" -> {
                    EventBus.getDefault().post("biz_party_nature,$selectedCode,$name", "classify")
                } // 企业性质
                "biz_party_category" -> {
                    // 企业类别
                    if (intent.getStringExtra("tag") == null){
                        // With no "tag" extra the string form goes to "classify". A tag other than
                        // crm_company_type posts nothing, but the screen still closes.
                        EventBus.getDefault().post("biz_party_category,$selectedCode,$name", "classify")
                    } else if (intent.getStringExtra("tag") == "crm_company_type") {
                        EventBus.getDefault().post(optionConfig, "crm_category")
                    }
                }
                "settlement_form" -> {
                    EventBus.getDefault().post(optionConfig, "settlement_form")
                } // 结算形式
                "source_type" -> {
                    // The customer form asks with tag crm_more_source and takes the object there.
                    if (intent.getStringExtra("tag") == "crm_more_source") {
                        EventBus.getDefault().post(optionConfig, "crm_more_source")
                    } else {
                        EventBus.getDefault().post("source_type,$selectedCode,$name", "source")
                    }
                } // 供应商来源
                "biz_party_c_c_s" -> {
                    EventBus.getDefault().post("biz_party_c_c_s,$selectedCode,$name", "classify")
                }// 合作主体分类
                else -> {
                }
            }
            // With rows loaded, the screen closes after confirm even when no event was posted.
            finish()
        }
        // The super result is returned even after finish(), so other menu handling still runs.
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows a supplier's business-license form, fills a SupplierYyzzBean from it, and posts that bean
 * on the EventBus under the tag "yyzz" when the user confirms. If the activity is started with a
 * "code" extra, it loads the supplier's archive detail through ApiStore and fills the form, yyzz
 * and companyInfo from the response. Company details and business scope are edited on two child
 * screens, which report back through the "company" and "intro" events. The confirm menu item then
 * copies every text field into yyzz, posts it and finishes, so anything typed but not confirmed is
 * discarded.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.CompanyInfo
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.SupplierYyzzBean
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKt
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKtData
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupplierBusinessLicenseActivity : BaseActivity() {

    /**
     * Result being built up: filled by the detail response, the two event handlers, the rg_time
     * listener and finally the confirm handler.
     */
    private var yyzz = SupplierYyzzBean()
    /**
     * Holds the company figures from the detail response so they can be passed as extras when the
     * company screen is opened.
     */
    private var companyInfo = CompanyInfo()
    /**
     * Stays empty unless the starting intent carries a "code" extra; it is the key sent to
     * supplierArchivesDetail.
     */
    private var code = ""
    /**
     * Assigned only once a detail response has been parsed, so it must not be read before then.
     */
    private lateinit var bean: SupplierArchivesDetailKtData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_business_license_act)
        // Registration stays until onDestroy so the "company" and "intro" events arrive while the
        // child screens are on top.
        EventBus.getDefault().register(this)
        setKtToolbar("营业执照信息")
        //获取code
        if (intent.getStringExtra("code") != null) {
            // A code means edit mode: both entry labels change and the existing record is
            // requested.
            code = intent.getStringExtra("code")!!
            findViewById<TextView>(R.id.bl_info).text = "编辑公司信息"
            findViewById<TextView>(R.id.supplier_area).text = "编辑供应商经营范围"
            supplierArchivesDetail()
        }

        findViewById<FrameLayout>(R.id.fl_company_info).setOnClickListener {
            if (code != null) {
                // Numeric fields are sent as strings. Until the detail response arrives, these are
                // just CompanyInfo's default values.
                val intent = Intent(getActivity(), SupplierBusinessLicenseCompanyActivity::class.java)
                intent.putExtra("isEdit", "true")
                intent.putExtra("signupMoney", companyInfo.signupMoney.toString())
                intent.putExtra("submitMoney", companyInfo.submitMoney.toString())
                intent.putExtra("createDate", companyInfo.createDate)
                intent.putExtra("checkDate", companyInfo.checkDate)
                intent.putExtra("cbPeoples", companyInfo.cbPeoples.toString())
                intent.putExtra("oldName", companyInfo.oldName)
                intent.putExtra("enName", companyInfo.enName)
                intent.putExtra("totalPeoples", companyInfo.totalPeoples.toString())
                startActivity(intent)
            } else {
                val intent = Intent(getActivity(), SupplierBusinessLicenseCompanyActivity::class.java)
                startActivity(intent)
            }
        }

        findViewById<FrameLayout>(R.id.fl_nature).setOnClickListener {
            startActivity(Intent(getActivity(), SupplierMoreIntroActivity::class.java))
        }

        findViewById<TextView>(R.id.end_time).setOnClickListener {
            // The keyboard is closed first so that it does not cover the date picker.
            if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                KeyboardUtils.hideSoftInput(getActivity())
            }
            // The type flags enable year, month and day only. The chosen date is written as
            // yyyy-MM-dd into end_time, not into yyzz.
            TimePickerBuilder(getActivity()) { date, _ ->
                findViewById<TextView>(R.id.end_time).text = TimeUtils.date2String(date, "yyyy-MM-dd")
            }
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .build()
                    .show()
        }

        findViewById<RadioGroup>(R.id.rg_time).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // 无固定期限 (no fixed term): the limit is emptied and the date field is hidden.
                R.id.bl_no_val -> {
                    yyzz.openLimit = ""
                    findViewById<TextView>(R.id.end_time).visibility = View.GONE
                }
                R.id.bl_val -> {
                    findViewById<TextView>(R.id.end_time).visibility = View.VISIBLE
                    // This copies the end_time text as it is at the moment of switching. A date
                    // picked afterwards reaches yyzz only through the confirm handler.
                    yyzz.openLimit = findViewById<TextView>(R.id.end_time).text.toString()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in onCreate, so the bus no longer holds
        // this destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscriber(tag = "company")
    fun company(company: CompanyInfo) {
        // Only yyzz.companyInfo is replaced. The companyInfo field keeps the server values that
        // are used as extras when the company screen is reopened.
        yyzz.companyInfo = company
        findViewById<TextView>(R.id.bl_info).text = "已添加"
    }

    // The business scope, from SupplierMoreIntroActivity.
    @Subscriber(tag = "intro")
    fun area(area: String) {
        yyzz.area = area
        findViewById<TextView>(R.id.supplier_area).text = "已添加"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // Turns the first item of the shared menu into the 确定 (confirm) action.
        menu.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu) {
            // Every field is read again here, so the text on screen wins over any value loaded
            // from the server.
            yyzz.orginCode = findViewById<EditText>(R.id.supplier_register_code).text.toString()
            yyzz.registerCode = findViewById<EditText>(R.id.bl_no).text.toString()
            yyzz.signStatus = findViewById<EditText>(R.id.bl_status).text.toString()
            yyzz.companyCode = findViewById<EditText>(R.id.bl_inout_code).text.toString()
            yyzz.signupGov = findViewById<EditText>(R.id.bl_signup).text.toString()
            // This replaces whatever the rg_time listener stored: the end_time text, or an empty
            // limit while 无固定期限 is checked (its end date hidden).
            yyzz.openLimit = if (findViewById<RadioButton>(R.id.bl_no_val).isChecked) "" else findViewById<TextView>(R.id.end_time).text.toString()
            yyzz.industray = findViewById<EditText>(R.id.bl_trade).text.toString()
            yyzz.address = findViewById<EditText>(R.id.bl_area).text.toString() // 地址
            // The bean goes to whichever screen subscribes to "yyzz", and this screen closes right
            // after.
            EventBus.getDefault().post(yyzz, "yyzz")
            finish()
        }
        // Every item, including the confirm one, still goes to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun supplierArchivesDetail() {
        val call = ApiStore.create().supplierArchivesDetail(code)
        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, which is why the views can be touched directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null for non-2xx responses, which ends in the unknown-error toast.
                // string() can only consume the body once.
                val json = response.body()?.string()
                Logger.d("supplierArchivesDetail$json")
                if (json != null) {
                    // null strings in the response are read as empty strings
                    val detail = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(json, SupplierArchivesDetailKt::class.java)
                    // bean is set before the code is checked, so it is initialised even when the
                    // server reports an error.
                    bean = detail.data
                    when (detail.code) {
                        200 -> {
                            findViewById<EditText>(R.id.supplier_register_code).text = Editable.Factory.getInstance().newEditable(bean.organizationCode)
                            findViewById<EditText>(R.id.bl_no).text = Editable.Factory.getInstance().newEditable(bean.businessCirclesNumber)
                            findViewById<EditText>(R.id.bl_status).text = Editable.Factory.getInstance().newEditable(bean.registrationStatus)
                            findViewById<EditText>(R.id.bl_inout_code).text = Editable.Factory.getInstance().newEditable(bean.importExportCode)
                            findViewById<EditText>(R.id.bl_signup).text = Editable.Factory.getInstance().newEditable(bean.registrationAuthority)
                            // end_time is filled even for a blank term. Visibility is decided
                            // further down.
                            findViewById<TextView>(R.id.end_time).text = Editable.Factory.getInstance().newEditable(bean.businessTermEnd)
                            findViewById<EditText>(R.id.bl_trade).text = Editable.Factory.getInstance().newEditable(bean.lndustry)
                            findViewById<EditText>(R.id.bl_area).text = Editable.Factory.getInstance().newEditable(bean.eegion)
                            yyzz.orginCode = bean.organizationCode
                            yyzz.registerCode = bean.businessCirclesNumber
                            yyzz.signStatus = bean.registrationStatus
                            yyzz.companyCode = bean.importExportCode
                            yyzz.signupGov = bean.registrationAuthority
                            // A blank or whitespace-only end date becomes the 无固定期限 marker. For
                            // example, " " gives the marker and any real date is kept as it is.
                            yyzz.openLimit = if (StringUtils.isSpace(bean.businessTermEnd)) {
                                "无固定期限"
                            } else {
                                bean.businessTermEnd
                            }
                            yyzz.industray = bean.lndustry
                            yyzz.address = bean.eegion
                            yyzz.area = bean.businessRange
                            // Checking a radio button here fires the rg_time listener if the
                            // selection changes. For bl_no_val, that resets yyzz.openLimit to "".
                            // For bl_val, it copies the end_time text that was set above.
                            if (StringUtils.equals(yyzz.openLimit, "无固定期限")) {
                                findViewById<RadioButton>(R.id.bl_no_val).isChecked = true
                                findViewById<TextView>(R.id.end_time).visibility = View.GONE
                            } else {
                                findViewById<RadioButton>(R.id.bl_val).isChecked = true
                                findViewById<TextView>(R.id.end_time).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.end_time).text = bean.businessTermEnd
                            }
                            // Mirrors the server's company figures so the company screen opens
                            // already filled in, and yyzz carries the same object.
                            companyInfo.signupMoney = bean.registeredCapital
                            companyInfo.submitMoney = bean.paidInCapital
                            companyInfo.createDate = bean.establishmentDate
                            companyInfo.checkDate = bean.approvalTime
                            companyInfo.cbPeoples = bean.insuredNumber
                            companyInfo.oldName = bean.nameUsedBefore
                            companyInfo.enName = bean.customerEnName
                            companyInfo.totalPeoples = bean.employeeCount
                            yyzz.companyInfo = companyInfo
                        }
                        // Server code 50000 sends the user to login. Any other non-200 code shows
                        // the server's message.
                        50000 -> launchLogin()
                        else -> ToastUtils.showShort(detail.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Network or conversion failures only show a toast, and the form stays empty.
                ToastUtils.showShort(R.string.unknown_error)
            }

        })
    }
}

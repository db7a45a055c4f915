/*
 * Edits the extra details of a CRM customer record and returns the edited record over EventBus.
 * When the intent carries an "edit" extra, the record named by the "code" extra is fetched through
 * ApiStore, parsed with Gson into CrmDetailKt, and its data fills the form; otherwise the form
 * starts from a blank CrmDetailKtData. Date pickers, the AddressLoader picker and
 * OptionConfigActivity pickers feed values back into the views. The option pickers answer through
 * EventBus subscribers, which also write crmMore. On the confirm menu item every view is read back
 * into crmMore, which is posted under the "crm_more" tag before the screen finishes; the EventBus
 * registration lasts from onCreate to onDestroy.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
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
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmDetailKt
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmDetailKtData
import ink.aizs.apps.gqhl.db.kt.master.crm.Settlement
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.OptionConfigActivity
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import ink.aizs.apps.gqhl.widget.AddressLoader

import okhttp3.ResponseBody

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener so initListener can hand this activity to all five picker
 * frames, and onClick tells them apart by view id.
 */
class CrmMoreActivity : BaseActivity(), View.OnClickListener {
    /**
     * Record identifier from the "code" extra; it is set only in edit mode and is the argument
     * sent to crmArchivesDetail.
     */
    private var code = ""
    /**
     * Whole parsed response envelope, assigned only when the detail response has a body; its code
     * field picks the branch in onResponse.
     */
    private lateinit var bean: CrmDetailKt
    /**
     * The record being edited and the object posted on confirm; it is lateinit, so the menu
     * handler and subscribers check isInitialized before touching it.
     */
    private lateinit var crmMore: CrmDetailKtData
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crm_archivers_more_act)
        // The source and business-type pickers answer through EventBus.
        EventBus.getDefault().register(this)
        setKtToolbar("更多信息")

        // 如果是编辑
        if (intent.getStringExtra("edit") != null) {
            // The "code" extra must accompany "edit"; if it is absent, the !! throws a
            // NullPointerException.
            code = intent.getStringExtra("code")!!
            // In edit mode crmMore stays uninitialized until a 200 detail response assigns it;
            // until then confirm and the pickers leave it alone.
            crmArchivesDetail()
        } else {
            // Blank record: strings are empty, numbers are 0 or 0.0, booleans are false, and
            // Settlement is all empty strings. The arguments are positional, so their order and
            // types must follow the CrmDetailKtData constructor.
            crmMore = CrmDetailKtData("", 0, 0.0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, "", "", "", "", "", 0, "", "", 0,
                    false, false, "", "", "", "", "", "", "", "", "", "", 0.0, "", 0.0, "", "", "", "", 0.0, "", "", "",
                    "", "", "", "", "", "", "", "", "", "",
                    Settlement("","","","","","","","","","","","","",""))
        }

        // Runs after setContentView because findViewById needs the inflated layout.
        initListener()
    }

    override fun onDestroy() {
        // Unregistering before super ends delivery of picker results to a screen whose views are
        // going away.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 菜单栏
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // The first item of the shared menu is relabelled as the confirm action;
        // onOptionsItemSelected recognises it by R.id.menu.
        menu.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 菜单栏事件
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu) {
            // Nothing to confirm while the record to edit has not loaded (or failed to).
            if (!::crmMore.isInitialized) {
                ToastUtils.showShort(R.string.unknown_error)
                return true
            }
            // A number the field cannot hold, e.g. a lone "." or a count beyond Int range, is refused.
            fun refuse(): Boolean { ToastUtils.showShort("请输入正确的数字"); return true }
            // Text fields follow one rule: whitespace-only input is stored as "", and any other
            // input is stored exactly as typed, untrimmed.
            crmMore.customerEnName = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_en_name).text.toString())) "" else findViewById<EditText>(R.id.crm_more_en_name).text.toString()
            crmMore.importExportCode = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_import_code).text.toString())) "" else findViewById<EditText>(R.id.crm_more_import_code).text.toString()
            crmMore.registeredCapital = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_reg_capital).text.toString())) 0.00 else findViewById<EditText>(R.id.crm_more_reg_capital).text.toString().toDoubleOrNull() ?: return refuse()
            crmMore.paidInCapital = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_paid_capital).text.toString())) 0.00 else findViewById<EditText>(R.id.crm_more_paid_capital).text.toString().toDoubleOrNull() ?: return refuse()
            crmMore.enterprisonNet = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_company_net).text.toString())) "" else findViewById<EditText>(R.id.crm_more_company_net).text.toString()
            crmMore.createdDatetime = if (StringUtils.isSpace(findViewById<TextView>(R.id.crm_more_create_time).text.toString())) "" else findViewById<TextView>(R.id.crm_more_create_time).text.toString()
            crmMore.approvalTime = if (StringUtils.isSpace(findViewById<TextView>(R.id.crm_more_checked_date).text.toString())) "" else findViewById<TextView>(R.id.crm_more_checked_date).text.toString()
            crmMore.customerRange = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_industry).text.toString())) "" else findViewById<EditText>(R.id.crm_more_industry).text.toString()
            // Whole-number fields store 0 when blank; "3.5" or "12a" fails toIntOrNull and the
            // save is refused.
            crmMore.employeeCount = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_employees).text.toString())) 0 else findViewById<EditText>(R.id.crm_more_employees).text.toString().toIntOrNull() ?: return refuse()
            crmMore.insuredNumber = if (StringUtils.isSpace(findViewById<EditText>(R.id.cmr_more_insurance).text.toString())) 0 else findViewById<EditText>(R.id.cmr_more_insurance).text.toString().toIntOrNull() ?: return refuse()
            crmMore.profile = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_intro).text.toString())) "" else findViewById<EditText>(R.id.crm_more_intro).text.toString()
            // If neither radio button is checked, businessTermEnd keeps whatever value crmMore
            // already held.
            when {
                findViewById<RadioButton>(R.id.crm_more_rb_no_date).isChecked -> {
                    crmMore.businessTermEnd = ""
                }
                findViewById<RadioButton>(R.id.crm_more_rb_date).isChecked -> {
                    crmMore.businessTermEnd = if (StringUtils.isSpace(findViewById<TextView>(R.id.crm_more_date).text.toString())) "" else findViewById<TextView>(R.id.crm_more_date).text.toString()
                }
            }
            crmMore.eegion = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_area).text.toString())) "" else findViewById<EditText>(R.id.crm_more_area).text.toString()
            crmMore.lndustry = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_company_industry).text.toString())) "" else findViewById<EditText>(R.id.crm_more_company_industry).text.toString()
            // The displayed address label is stored as typed on screen, with no blank check.
            crmMore.companyAddress = findViewById<TextView>(R.id.crm_more_address).text.toString()
            // A new pick shows a label other than the stored area's; the picker keeps the parts.
            if (crmMore.companyAddress != crmMore.province + crmMore.city + crmMore.district) {
                crmMore.province = AddressLoader.mProvince
                crmMore.city = AddressLoader.mCity
                crmMore.district = AddressLoader.mDistrict
            }
            crmMore.address = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_detail_address).text.toString())) "" else findViewById<EditText>(R.id.crm_more_detail_address).text.toString()
            crmMore.companyZip = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_ems_code).text.toString())) "" else findViewById<EditText>(R.id.crm_more_ems_code).text.toString()
            crmMore.registrationAuthority = if (StringUtils.isSpace(findViewById<EditText>(R.id.cmr_more_authority).text.toString())) "" else findViewById<EditText>(R.id.cmr_more_authority).text.toString()
            crmMore.registrationStatus = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_status).text.toString())) "" else findViewById<EditText>(R.id.crm_more_status).text.toString()
            crmMore.annualTurnover = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_year_income).text.toString())) 0.00 else findViewById<EditText>(R.id.crm_more_year_income).text.toString().toDoubleOrNull() ?: return refuse()
            crmMore.netReceiptsCapital = if (StringUtils.isSpace(findViewById<EditText>(R.id.crm_more_year_real_income).text.toString())) 0.00 else findViewById<EditText>(R.id.crm_more_year_real_income).text.toString().toDoubleOrNull() ?: return refuse()
            // The same crmMore instance is posted, not a copy, and finish closes the screen
            // straight after.
            EventBus.getDefault().post(crmMore, "crm_more")
            finish()
        }
        // Items other than confirm, and confirm after posting, fall through to the base handling.
        return super.onOptionsItemSelected(item)
    }

    private fun initListener() {
        // All five frames share this activity as listener; each one opens a different picker in
        // onClick.
        findViewById<FrameLayout>(R.id.fl_crm_more_create_date).setOnClickListener(this) // 立档日期选择
        findViewById<FrameLayout>(R.id.fl_crm_more_checked_date).setOnClickListener(this) // 核准日期选择
        findViewById<FrameLayout>(R.id.fl_crm_more_source).setOnClickListener(this) // 客户来源选择
        findViewById<FrameLayout>(R.id.fl_crm_more_business_type).setOnClickListener(this) // 经营类型
        findViewById<FrameLayout>(R.id.fl_crm_more_address).setOnClickListener(this) // 注册地址
    }

    // 详细档案 动态配置点击结果
    @Subscriber(tag = "crm_more_source")
    fun crmMoreSource(source: OptionConfigChild) {
        // Before an edit record loads, a picked source is dropped instead of being written to an
        // uninitialized field.
        if (!::crmMore.isInitialized) return
        // The option's codeCode is what gets saved; codeDetailName is only displayed.
        crmMore.source = source.codeCode
        findViewById<TextView>(R.id.crm_more_source).text = source.codeDetailName
    }

    // 详细档案 动态配置点击结果
    @Subscriber(tag = "crm_more_business_type")
    fun crmMoreBusinessType(businessType: OptionConfigChild) {
        // The chosen code goes to crmMore.businessType, and the label goes to the business-type view.
        if (!::crmMore.isInitialized) return
        crmMore.businessType = businessType.codeCode
        findViewById<TextView>(R.id.crm_more_business_type).text = businessType.codeDetailName
    }

    // 详细档案 编辑档案详情
    @SuppressLint("SetTextI18n")
    private fun crmArchivesDetail() {
        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so the views can be set directly.
        ApiStore.create().crmArchivesDetail(code).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null for unsuccessful HTTP responses, which leads to the unknown_error
                // toast; string() consumes the body, so it is read once into res.
                val res = response.body()?.string()
                Logger.d("crmArchivesDetail-response=$res")
                if (res != null) {
                    // The raw JSON is parsed into the CrmDetailKt envelope with the registered
                    // adapter factory; serializeNulls affects only writing JSON, not this parse.
                    bean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson(res, CrmDetailKt::class.java)
                    // 200 takes the record and fills the form, 50000 goes to launchLogin(), and
                    // any other code shows the server's message.
                    when (bean.code) {
                        200 -> {
                            // The server's object replaces crmMore, so confirm edits and posts
                            // this instance and keeps fields the form never shows, such as
                            // Settlement.
                            crmMore = bean.data
                            // 详细档案 数据
                            findViewById<EditText>(R.id.crm_more_en_name).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.customerEnName)) "" else crmMore.customerEnName)
                            findViewById<EditText>(R.id.crm_more_import_code).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.importExportCode)) "" else crmMore.importExportCode)
                            // toString of a Double is never empty, so the field always shows a
                            // number; zero capital shows "0.0", which parses back to 0.0 on
                            // confirm.
                            findViewById<EditText>(R.id.crm_more_reg_capital).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.registeredCapital.toString())) "" else crmMore.registeredCapital.toString())
                            findViewById<EditText>(R.id.crm_more_paid_capital).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.paidInCapital.toString())) "" else crmMore.paidInCapital.toString())
                            findViewById<EditText>(R.id.crm_more_company_net).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.enterprisonNet)) "" else crmMore.enterprisonNet)
                            // A TextView receives an Editable here; it is shown as text and read
                            // back with toString on confirm.
                            findViewById<TextView>(R.id.crm_more_create_time).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.createdDatetime)) "" else crmMore.createdDatetime)
                            findViewById<TextView>(R.id.crm_more_checked_date).text = if (StringUtils.isEmpty(crmMore.approvalTime)) "" else crmMore.approvalTime
                            val source = if (StringUtils.isEmpty(crmMore.source)) "" else crmMore.source

                            // 客户来源编码转换为显示文字
                            if (!StringUtils.isSpace(source)) {
                                // The codes SO001 to SO005 map to fixed labels, and any other
                                // non-blank code shows the same label as SO005. A blank code
                                // leaves the view untouched.
                                findViewById<TextView>(R.id.crm_more_source).text = when (source) {
                                    "SO001" -> "自荐"
                                    "SO002" -> "推荐"
                                    "SO003" -> "互联网"
                                    "SO004" -> "展会"
                                    "SO005" -> "其他"
                                    else -> "其他"
                                }
                            }
                            findViewById<EditText>(R.id.crm_more_industry).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.customerRange)) "" else crmMore.customerRange)
                            // An Int always prints, so a count of 0 shows "0" rather than an empty
                            // field.
                            findViewById<EditText>(R.id.crm_more_employees).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.employeeCount.toString())) "" else crmMore.employeeCount.toString())
                            findViewById<EditText>(R.id.cmr_more_insurance).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.insuredNumber.toString())) "" else crmMore.insuredNumber.toString())
                            findViewById<EditText>(R.id.crm_more_intro).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.profile)) "" else crmMore.profile)


                            // 经营类型
                            val businessType = if (StringUtils.isEmpty(crmMore.businessType)) "" else crmMore.businessType
                            if (!StringUtils.isSpace(businessType)) {
                                // Only CBT02 gets its own label; CBT01 and any unknown non-blank
                                // code show the CBT01 label.
                                findViewById<TextView>(R.id.crm_more_business_type).text = if (businessType == "CBT01") "批发业务" else if (businessType == "CBT02") "团购业务" else "批发业务"
                            }

                            // 经营期限
                            if (StringUtils.isSpace(crmMore.businessTermEnd)) {
                                // A blank or whitespace-only end date selects the no-date option.
                                // Otherwise the date option is selected and the stored text is
                                // shown unchanged.
                                findViewById<RadioButton>(R.id.crm_more_rb_no_date).isChecked = true
                            } else {
                                findViewById<RadioButton>(R.id.crm_more_rb_date).isChecked = true
                                findViewById<TextView>(R.id.crm_more_date).text = crmMore.businessTermEnd
                            }

                            findViewById<EditText>(R.id.crm_more_area).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.eegion)) "" else crmMore.eegion)
                            findViewById<EditText>(R.id.crm_more_company_industry).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.lndustry)) "" else crmMore.lndustry)
                            // The label is built only when province is non-empty, and it
                            // concatenates province, city and district with no separator. That is
                            // the same string the confirm step compares against, so an untouched
                            // address keeps its stored parts.
                            findViewById<TextView>(R.id.crm_more_address).text = if (StringUtils.isEmpty(crmMore.province)) "" else StringBuilder().append(crmMore.province).append(crmMore.city).append(crmMore.district).toString()
                            findViewById<EditText>(R.id.crm_more_detail_address).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.address)) "" else crmMore.address)
                            findViewById<EditText>(R.id.crm_more_ems_code).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.companyZip)) "" else crmMore.companyZip)
                            findViewById<EditText>(R.id.cmr_more_authority).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.registrationAuthority)) "" else crmMore.registrationAuthority)
                            findViewById<EditText>(R.id.crm_more_status).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.registrationStatus)) "" else crmMore.registrationStatus)
                            findViewById<EditText>(R.id.crm_more_year_income).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.annualTurnover.toString())) "" else crmMore.annualTurnover.toString())
                            findViewById<EditText>(R.id.crm_more_year_real_income).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.netReceiptsCapital.toString())) "" else crmMore.netReceiptsCapital.toString())

                            findViewById<EditText>(R.id.crm_more_year_real_income).text = Editable.Factory.getInstance().newEditable(if (StringUtils.isEmpty(crmMore.netReceiptsCapital.toString())) "" else crmMore.netReceiptsCapital.toString())
                        }
                        // The 50000 code hands control to launchLogin from BaseActivity, and the
                        // form is left unfilled.
                        50000 -> launchLogin()
                        else -> ToastUtils.showShort(bean.message)
                    }
                } else ToastUtils.showShort(R.string.unknown_error)
            }

            // On a transport failure nothing is shown and crmMore stays uninitialized in edit
            // mode, so confirm then only shows the unknown_error toast.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_crm_more_create_date -> {
                // 预防日期选择器弹出时键盘未隐藏
                if (KeyboardUtils.isSoftInputVisible(activity)) KeyboardUtils.hideSoftInput(activity)
                // setType shows only year, month and day. The chosen date is written as yyyy-MM-dd
                // into the create-time view, and the confirm step later copies that view into
                // createdDatetime.
                val pvTime = TimePickerBuilder(activity) { date, _ -> findViewById<TextView>(R.id.crm_more_create_time).text = TimeUtils.date2String(date, "yyyy-MM-dd") }
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .build()
                pvTime.show()
            }
            R.id.fl_crm_more_checked_date -> {
                // 预防日期选择器弹出时键盘未隐藏
                if (KeyboardUtils.isSoftInputVisible(activity)) KeyboardUtils.hideSoftInput(activity)
                // Same picker as for the create date, but it writes into the approval-date view
                // that feeds approvalTime on confirm.
                val pvTime = TimePickerBuilder(activity) { date, _ -> findViewById<TextView>(R.id.crm_more_checked_date).text = TimeUtils.date2String(date, "yyyy-MM-dd") }
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .build()
                pvTime.show()
            }
            R.id.fl_crm_more_address -> {
                // The picked location is written into the given TextView. Province, city and
                // district are copied from AddressLoader's shared fields on confirm.
                AddressLoader.initAddress(activity, findViewById(R.id.crm_more_address))
            }
            R.id.fl_crm_more_business_type -> {
                // The "code" extra names the option category to list. The "tag" extra equals the
                // @Subscriber tag of crmMoreBusinessType, so a pick posted under it reaches that
                // method.
                val i = Intent(activity, OptionConfigActivity::class.java)
                i.putExtra("code", "customer_business_type")
                i.putExtra("tag", "crm_more_business_type")
                startActivity(i)
            }
            R.id.fl_crm_more_source -> {
                val i = Intent(activity, OptionConfigActivity::class.java)
                // Same launch with the source category; the tag matches crmMoreSource, which
                // stores the code and shows the label.
                i.putExtra("code", "source_type")
                i.putExtra("tag", "crm_more_source")
                startActivity(i)
            }

        }
    }
}

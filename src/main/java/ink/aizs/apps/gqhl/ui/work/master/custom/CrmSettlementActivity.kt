/*
 * Collects a customer's settlement bank details on a form and, on confirm, posts the filled
 * Settlement over EventBus with tag "settlement", then closes. With an "edit" extra it first
 * fetches the stored record by the "code" extra and fills the form, replacing the local
 * Settlement. The settlement form type comes from OptionConfigActivity through the
 * "settlement_form" subscriber, the bank area from AddressLoader's last pick, and the proof
 * picture from ImageUpload's shared url. The EventBus registration in onCreate is paired with the
 * unregister in onDestroy.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmSettlementKt
import ink.aizs.apps.gqhl.db.kt.master.crm.Settlement
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.OptionConfigActivity
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import ink.aizs.apps.gqhl.widget.AddressLoader
import ink.aizs.apps.gqhl.widget.CoilEngine
import ink.aizs.apps.gqhl.widget.ImageLoader
import ink.aizs.apps.gqhl.widget.ImageUpload
import okhttp3.ResponseBody
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import retrofit2.Call
import retrofit2.Response
import java.io.File

class CrmSettlementActivity : BaseActivity(), View.OnClickListener {
    /**
     * Starts as fourteen empty strings; in edit mode the fetched record replaces it whole, so any
     * field this form never writes is posted back as loaded.
     */
    private var settlement: Settlement = Settlement("","","", "","", "",
        "","","","","","","","")
    /** The add screen's logo upload, put back when this screen closes (ImageUpload keeps one url). */
    private val logoUrl = ImageUpload.url

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crm_archivers_settlement_act)
        EventBus.getDefault().register(this)
        // Cleared after logoUrl captured the caller's value, so the submit check on
        // ImageUpload.url sees only a picture uploaded on this screen, never the add screen's
        // logo.
        ImageUpload.url = ""
        setKtToolbar("结算形式")

        // Any non-null "edit" extra turns on edit mode; the fetch then requires a "code" extra,
        // since it is read with !!.
        if (intent.getStringExtra("edit") != null) {
            crmArchivesDetailJS()
        }

        this.findViewById<ImageView>(R.id.crm_settlement_picture).setOnClickListener(this)
        this.findViewById<FrameLayout>(R.id.fl_crm_settlement_type).setOnClickListener(this)
        this.findViewById<TextView>(R.id.crm_settlement_bank_address).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Gallery limited to one compressed image; the chosen file is handed to ImageUpload
            // with the picture view, and cancelling leaves the picture and url untouched.
            R.id.crm_settlement_picture -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .imageEngine(CoilEngine.create())
                .maxSelectNum(1)
                .minimumCompressSize(100)
                .isCompress(true).isWeChatStyle(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        Logger.d("path===" + result[0].path)
                        ImageUpload.upload(
                            File(result[0].path), findViewById(R.id.crm_settlement_picture)
                        )
                    }
                    override fun onCancel() {}
                })
            // AddressLoader writes the picked area into this label; its mProvince, mCity and
            // mDistrict are read again on submit.
            R.id.crm_settlement_bank_address -> AddressLoader.initAddress(
                this, findViewById(R.id.crm_settlement_bank_address))
            // The option list for "settlement_form" is opened with startActivity, not for a
            // result; the choice arrives through settlementForm below.
            R.id.fl_crm_settlement_type -> {
                val intent = Intent(this, OptionConfigActivity::class.java)
                intent.putExtra("code","settlement_form")
                startActivity(intent)
            }
        }
    }

    /**
     * The label shows the display name while the model keeps only the code, which is what gets
     * posted.
     */
    @Subscriber(tag = "settlement_form")
    fun settlementForm (optionConfig: OptionConfigChild) {
        this.findViewById<TextView>(R.id.crm_settlement_type).text = optionConfig.codeDetailName
        settlement.settlementForm = optionConfig.codeCode
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ImageUpload.url = logoUrl
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // The shared menu_example menu is reused and its first item retitled as the confirm
        // button.
        menu!!.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu -> {
                // Checks run top to bottom and the first blank field (empty or whitespace, per
                // isSpace) shows its toast; nothing is posted and the screen stays open.
                when {
                    StringUtils.isSpace(this.findViewById<TextView>(R.id.crm_settlement_type).text.toString()) -> ToastUtils.showShort("请选择结算形式")
                    StringUtils.isSpace(this.findViewById<EditText>(R.id.crm_settlement_name).text.toString()) -> ToastUtils.showShort("请输入结算收款人开户名")
                    StringUtils.isSpace(this.findViewById<EditText>(R.id.crm_settlement_bank_name).text.toString()) -> ToastUtils.showShort("请输入结算开户银行")
                    StringUtils.isSpace(this.findViewById<EditText>(R.id.crm_settlement_child_name).text.toString()) -> ToastUtils.showShort("请输入结算开户银行支行")
                    StringUtils.isSpace(this.findViewById<EditText>(R.id.crm_settlement_bank_no).text.toString()) -> ToastUtils.showShort("请输入结算银行账户")
                    StringUtils.isSpace(this.findViewById<TextView>(R.id.crm_settlement_bank_address).text.toString()) -> ToastUtils.showShort("请选择开户银行所在地")
                    StringUtils.isSpace(this.findViewById<EditText>(R.id.crm_settlement_bank_address_detail).text.toString()) -> ToastUtils.showShort("请输入开户银行详细地址")
                    else -> {
                        // With no new upload the url is blank, so the picture loaded in edit mode
                        // is kept.
                        if (!StringUtils.isSpace(ImageUpload.url)) {
                            settlement.bankAccountProofPicture = ImageUpload.url
                        }
                        settlement.bankIdName = findViewById<EditText>(R.id.crm_settlement_name).text.toString().let {
                                                    if (StringUtils.isSpace(it)) "" else it }
                        settlement.bankName = findViewById<EditText>(R.id.crm_settlement_bank_name).text.toString().let {
                                                    if (StringUtils.isSpace(it)) "" else it }
                        settlement.bankBranchName = findViewById<EditText>(R.id.crm_settlement_child_name).text.toString().let {
                                                    if (StringUtils.isSpace(it)) "" else it }
                        settlement.bankNo = findViewById<EditText>(R.id.crm_settlement_bank_no).text.toString().let {
                                                    if (StringUtils.isSpace(it)) "" else it }
                        // Province, city and district are taken from AddressLoader's last
                        // selection, not parsed from the label; they are copied when the label
                        // shows a new pick rather than the stored area.
                        if (findViewById<TextView>(R.id.crm_settlement_bank_address).text.toString() != settlement.bankProvince + settlement.bankCity + settlement.bankDistrict) {
                            // For example, a loaded record with province "A", city "B", district
                            // "C" gives the label "ABC"; if the label still reads "ABC" these
                            // three are left alone.
                            settlement.bankProvince = AddressLoader.mProvince
                            settlement.bankCity = AddressLoader.mCity
                            settlement.bankDistrict = AddressLoader.mDistrict
                        }
                        settlement.bankAddress = findViewById<EditText>(R.id.crm_settlement_bank_address_detail).text.toString().let {
                            if (StringUtils.isSpace(it)) "" else it }
                        // Posting happens before finish, so onDestroy restores the caller's
                        // ImageUpload.url only after the settlement has been handed over.
                        EventBus.getDefault().post(settlement, "settlement")
                        finish()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fetches the stored record and reads the raw body with Gson, with
     * NullStringToEmptyAdapterFactory registered, into CrmSettlementKt.
     */
    private fun crmArchivesDetailJS() {
        ApiStore.create().crmArchivesDetailJS(intent.getStringExtra("code")!!)
            .enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Retrofit gives a null body for non-2xx responses, which lands in the
                // unknown_error branch; string() consumes the body, so it is read once here.
                val responseBody = response.body()?.string()
                Logger.d("crmArchivesDetailJS=$responseBody")
                if (responseBody != null) {
                    val bean = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(
                        responseBody,
                        CrmSettlementKt::class.java
                    )
                    // The code in the JSON payload, not the HTTP status, picks the branch: 200
                    // fills the form, 50000 sends to login, anything else toasts the server
                    // message.
                    when (bean.code) {
                        200 -> {
                            settlement = bean.data
                            ImageLoader.load(settlement.bankAccountProofPicture, findViewById(R.id.crm_settlement_picture))
                            // The stored code is mapped back to its display name through
                            // OptionConfigUtils.
                            findViewById<TextView>(R.id.crm_settlement_type).text = OptionConfigUtils.settlementForm(settlement.settlementForm)
                            findViewById<EditText>(R.id.crm_settlement_name).setText(Editable.Factory.getInstance().newEditable(settlement.bankIdName))
                            findViewById<EditText>(R.id.crm_settlement_bank_name).setText(Editable.Factory.getInstance().newEditable(settlement.bankName))
                            findViewById<EditText>(R.id.crm_settlement_child_name).setText(Editable.Factory.getInstance().newEditable(settlement.bankBranchName))
                            findViewById<EditText>(R.id.crm_settlement_bank_no).setText(Editable.Factory.getInstance().newEditable(settlement.bankNo))
                            // The label gets the same province, city and district concatenation
                            // that the submit step compares against, so an untouched label keeps
                            // the stored area.
                            findViewById<TextView>(R.id.crm_settlement_bank_address).setText(Editable.Factory.getInstance().newEditable(settlement.bankProvince+settlement.bankCity+settlement.bankDistrict))
                            findViewById<EditText>(R.id.crm_settlement_bank_address_detail).setText(Editable.Factory.getInstance().newEditable(settlement.bankAddress))
                        }
                        // login expired
                        50000 -> {
                            launchLogin()
                        }
                        else -> ToastUtils.showShort(bean.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }
}

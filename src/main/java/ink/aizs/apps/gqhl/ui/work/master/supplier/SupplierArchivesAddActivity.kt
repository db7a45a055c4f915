/*
 * Creates a new supplier archive record or edits an existing one, using a form whose sections are
 * filled in on separate screens. onCreate switches to edit mode when a "customerSupplierReference"
 * extra is present, and then loads the stored record. Each sub-screen sends its result back over
 * EventBus under its own tag. The matching subscriber copies those fields into the shared body
 * object and sets that row's label to "已添加". Save checks body and the two text inputs, then sends
 * body to the add endpoint or the update endpoint. After the detail load, body and bean are the
 * same object, so a subscriber's writes also change what bean passes to a sub-screen the next time
 * it is tapped.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.SupplierFrxxBean
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.SupplierMoreBean
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.SupplierTax
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.SupplierYyzzBean
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.master.supplier.BizPartySetKt
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKt
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKtData
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import ink.aizs.apps.gqhl.widget.CoilEngine
import ink.aizs.apps.gqhl.widget.ImageLoader
import ink.aizs.apps.gqhl.widget.ImageUpload

import java.io.File

import kotlinx.android.synthetic.main.supplier_archivers_add_act.*

import okhttp3.ResponseBody

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One form screen serves both modes. isEdit decides which extras the sub-screens get and which
 * endpoint save calls.
 */
class SupplierArchivesAddActivity : BaseActivity(), View.OnClickListener {
    private var isEdit: Boolean = false//是否编辑
    private var updateLogo: Boolean = false//是否更新logo
    private var code = ""//客户供应商编号
    /**
     * Set only by the detail load in edit mode. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why every read sits behind isEdit, and a
     * sub-form tapped before the load (or after it failed) does not open.
     */
    private lateinit var bean: SupplierArchivesDetailKtData
    /**
     * Reused only to carry the loaded tax fields to the tax screen as a Parcelable. The tax
     * subscriber's parameter hides this field, so results posted back never land here.
     */
    private var tax = SupplierTax()
    /**
     * Reused only to carry the loaded legal-person fields to its screen. As with tax, the frxx
     * subscriber's parameter hides this field.
     */
    private var frxx = SupplierFrxxBean()
    /**
     * The request payload. In create mode it starts empty and is filled section by section. In
     * edit mode it is replaced by the loaded record, so any field the form never touches is sent
     * back with its loaded value.
     */
    private var body = SupplierArchivesDetailKtData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_archivers_add_act)
        EventBus.getDefault().register(this)
        // A url left by an upload on another screen is not this supplier's logo.
        ImageUpload.url = ""
        // Edit mode depends only on whether the extra is present. An empty string still counts as
        // edit and is used as the code.
        val supplierCode = intent.getStringExtra("customerSupplierReference")
        if (supplierCode != null) {
            code = supplierCode
            isEdit = true
            // The code identifies the record being edited and is passed to sub-screens, so it is
            // shown but cannot be changed.
            supplier_code.isEnabled = false
            setKtToolbar("编辑供应商档案")
            // The load runs asynchronously. The rest of onCreate goes ahead without waiting for
            // it.
            supplierArchivesDetail()
        } else {
            isEdit = false
            setKtToolbar("新建供应商档案")
        }
        initListener()
    }

    @Subscriber(tag = "supplierName")
    fun supplierName(supplierName: String) {
        // The payload must be "fullName,enterpriseName". For example, "A Co,A" gives ["A Co",
        // "A"]. A payload with no comma makes parts[1] throw, and a comma inside a name shifts the
        // fields.
        val parts = TextUtils.split(supplierName, ",").toList()
        body.customerFullName = parts[0]
        body.enterpriseName = parts[1]
        tv_supplier_name.text = "已添加"
    }

    // SupplierClassActivity's result; the dictionary picker's own "classify" posts are for that screen.
    @Subscriber(tag = "supplierClassify")
    fun supplierClassify(supplierClassify: String) {
        // The payload must hold three parts: "category,nature,subjectClass". For example, "A,B,C"
        // fills all three fields. Fewer than two commas makes parts[2] throw.
        val parts = TextUtils.split(supplierClassify, ",").toList()
        body.category = parts[0]
        body.enterpriseNature = parts[1]
        body.classificationOfCooperativeSubjects = parts[2]
        tv_supplier_classify.text = "已添加"
    }

    @Subscriber(tag = "yyzz")
    fun yyzz(yyzz: SupplierYyzzBean) {
        // Licence-screen fields are copied across as the two beans name them. employeeCount is
        // written here from companyInfo.totalPeoples and again in frxx from peoples, so whichever
        // of the two posts arrives last decides the value.
        body.organizationCode = yyzz.orginCode
        body.businessCirclesNumber = yyzz.registerCode
        body.registrationStatus = yyzz.signStatus
        body.importExportCode = yyzz.companyCode
        body.registrationAuthority =  yyzz.signupGov
        body.businessTermEnd = yyzz.openLimit
        body.lndustry = yyzz.industray
        body.eegion = yyzz.address
        body.businessRange = yyzz.area
        // The company info entered through the licence screen.
        body.registeredCapital = yyzz.companyInfo.signupMoney
        body.paidInCapital = yyzz.companyInfo.submitMoney
        body.establishmentDate = yyzz.companyInfo.createDate
        body.approvalTime = yyzz.companyInfo.checkDate
        body.insuredNumber = yyzz.companyInfo.cbPeoples
        body.nameUsedBefore = yyzz.companyInfo.oldName
        body.customerEnName = yyzz.companyInfo.enName
        body.employeeCount = yyzz.companyInfo.totalPeoples
        tv_yyzz.text = "已添加"
    }

    @Subscriber(tag = "tax")
    fun tax(tax: SupplierTax) {
        // The parameter named tax is the posted object, not the field of the same name, so each
        // value comes from the tax screen's result.
        body.taxAddress = tax.taxAddress
        body.taxBankName = tax.taxBankName
        body.taxBankNo = tax.taxBankNo
        body.taxCode = tax.taxCode
        body.taxTel = tax.taxTel
        body.taxCompanyName = tax.taxCompanyName
        body.taxType = tax.taxType
        tv_tax.text = "已添加"
    }

    @Subscriber(tag = "frxx")
    fun frxx(frxx: SupplierFrxxBean) {
        // These assignments are the reverse of the edit-mode copy in onClick. What the
        // legal-person screen shows is therefore what it posts back here.
        body.legalPerson = frxx.name
        body.companyTel = frxx.mobile
        body.businessEmail = frxx.email
        body.companyFax = frxx.fax
        body.enterprisonNet = frxx.net
        body.companyAddress = frxx.address
        body.companyZip = frxx.emsCode
        body.employeeCount = frxx.peoples
        body.annualTurnover = frxx.money
        tv_frxx.text = "已添加"
    }

    @Subscriber(tag = "supMore")
    fun sysxg(supMore: SupplierMoreBean) {
        // Only these three body fields change. superiorCodeDesc keeps whatever value body already
        // held.
        body.source = supMore.source
        body.superiorCode = supMore.upSupplier
        body.profile = supMore.supplierIntro
        tv_supplier_about.text = "已添加"
    }

    override fun onDestroy() {
        // Pairs with the register in onCreate, so posts tagged for this screen stop reaching it
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initListener() {
        business_logo.setOnClickListener(this)
        fl_supplier_name.setOnClickListener(this)
        fl_supplier_class.setOnClickListener(this)
        afl_business_licence.setOnClickListener(this)
        afl_business_tax.setOnClickListener(this)
        afl_legal_person.setOnClickListener(this)
        afl_supplier_more.setOnClickListener(this)
        cancel.setOnClickListener(this)
        save.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The picker returns at most one image. Its compressed file is uploaded, and the
            // uploaded address is read from ImageUpload.url at save time.
            R.id.business_logo -> PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)     // 主题样式设置 具体参考 values/styles
                .imageEngine(CoilEngine.create())
                .maxSelectNum(1)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isCompress(true)
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .forResult(object : OnResultCallbackListener<LocalMedia> {

                    override fun onCancel() {}

                    override fun onResult(result: List<LocalMedia>) {
                        Logger.d("path===" + result[0].path)
                        ImageUpload.upload(File(result[0].compressPath), business_logo)
                        // The flag tells save to take the newly uploaded url as the logo. Without
                        // it, the logo loaded in edit mode is kept.
                        updateLogo = true
                    }

                })
            // In create mode the name screen opens blank. In edit mode it gets the current names
            // from bean, which already include any names posted earlier in this session.
            R.id.fl_supplier_name -> {
                if (isEdit) {
                    if (!::bean.isInitialized) return
                    val intent = Intent(getActivity(), SupplierNameActivity::class.java)
                    intent.putExtra(
                        "customerFullName",
                        bean.customerFullName
                    )
                    intent.putExtra("enterpriseName", bean.enterpriseName)
                    startActivity(intent)
                } else {
                    val intent = Intent(getActivity(), SupplierNameActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.fl_supplier_class -> {
                if (isEdit) {
                    if (!::bean.isInitialized) return
                    val intent = Intent(getActivity(), SupplierClassActivity::class.java)
                    // The "edit" tag, together with the three current values, lets the class
                    // screen start from the stored classification.
                    intent.putExtra("tag", "edit")
                    intent.putExtra("classify", bean.category)
                    intent.putExtra("nature", bean.enterpriseNature)
                    intent.putExtra(
                        "main",
                        bean.classificationOfCooperativeSubjects
                    )
                    startActivity(intent)
                } else {
                    val intent = Intent(getActivity(), SupplierClassActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.afl_business_licence -> {//营业执照
                if (isEdit) {
                    // The licence screen gets only the code, so unlike the other rows it opens
                    // even before the detail load has finished.
                    val intentBl =
                        Intent(getActivity(), SupplierBusinessLicenseActivity::class.java)
                    intentBl.putExtra("code", code)
                    startActivity(intentBl)
                } else {
                    val intentBl =
                        Intent(getActivity(), SupplierBusinessLicenseActivity::class.java)
                    startActivity(intentBl)
                }
            }
            R.id.afl_business_tax -> {//税务登记
                if (isEdit) {
                    if (!::bean.isInitialized) return
                    val bundle = Bundle()//初始化Bundle
                    val intentTax = Intent(getActivity(), SupplierTaxActivity::class.java)
                    intentTax.putExtra("code", code)
                    // The loaded tax fields are copied into the reused tax object and sent under
                    // the "tax" key.
                    tax.taxAddress = bean.taxAddress
                    tax.taxBankName = bean.taxBankName
                    tax.taxBankNo = bean.taxBankNo
                    tax.taxCode = bean.taxCode
                    tax.taxTel = bean.taxTel
                    tax.taxCompanyName = bean.taxCompanyName
                    tax.taxType = bean.taxType
                    bundle.putParcelable("tax", tax)//存入Parcelable对象
                    intentTax.putExtras(bundle)//存入Bundle数据
                    startActivity(intentTax)
                } else {
                    val intentTax = Intent(getActivity(), SupplierTaxActivity::class.java)
                    startActivity(intentTax)
                }
            }

            R.id.afl_legal_person -> {//法人信息
                if (isEdit) {
                    if (!::bean.isInitialized) return
                    val bundle = Bundle()//初始化Bundle
                    val intentFrxx =
                        Intent(getActivity(), SupplierArtificialPeopleActivity::class.java)
                    intentFrxx.putExtra("code", code)
                    frxx.name = bean.legalPerson
                    frxx.mobile = bean.companyTel
                    frxx.email = bean.businessEmail
                    frxx.fax = bean.companyFax
                    frxx.net = bean.enterprisonNet
                    frxx.address = bean.companyAddress
                    frxx.emsCode = bean.companyZip
                    frxx.peoples = bean.employeeCount
                    frxx.money = bean.annualTurnover
                    bundle.putParcelable("frxx", frxx)//存入Parcelable对象
                    intentFrxx.putExtras(bundle)//存入Bundle数据
                    startActivity(intentFrxx)
                } else {
                    val intentFrxx =
                        Intent(getActivity(), SupplierArtificialPeopleActivity::class.java)
                    startActivity(intentFrxx)
                }
            }

            R.id.afl_supplier_more -> {//供应商其他
                if (isEdit) {
                    if (!::bean.isInitialized) return
                    val intentSysxg = Intent(getActivity(), SupplierMoreActivity::class.java)
                    // isEdit is passed as the string "true", not as a boolean extra.
                    intentSysxg.putExtra("isEdit", "true")
                    intentSysxg.putExtra("source", bean.source)
                    intentSysxg.putExtra("upSup", bean.superiorCodeDesc)
                    intentSysxg.putExtra("upSupCode", bean.superiorCode)
                    intentSysxg.putExtra("intro", bean.profile)
                    startActivity(intentSysxg)
                } else {
                    val intentSysxg = Intent(getActivity(), SupplierMoreActivity::class.java)
                    startActivity(intentSysxg)
                }
            }

            R.id.cancel -> {
                // Leaves at once only when the uploaded logo url, both text inputs and all eight
                // listed body fields are blank or whitespace. Otherwise a dialog asks first. In
                // edit mode body holds the loaded record, so any of these that was loaded
                // non-blank brings up the dialog.
                if (StringUtils.isSpace(ImageUpload.url) &&
                    StringUtils.isSpace(supplier_code.text.toString()) &&
                    StringUtils.isSpace(body.customerFullName) &&
                    StringUtils.isSpace(body.enterpriseName) &&
                    StringUtils.isSpace(body.category) &&
                    StringUtils.isSpace(body.enterpriseNature) &&
                    StringUtils.isSpace(body.classificationOfCooperativeSubjects) &&
                    StringUtils.isSpace(supplier_ccid.text.toString()) &&
                    StringUtils.isSpace(body.organizationCode) &&
                    StringUtils.isSpace(body.legalPerson)
                ) {
                    finish()
                } else {
                    AlertDialog.Builder(getActivity())
                        .setMessage("返回将丢失已经保存数据，是否返回？")
                        .setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositiveButton("确定") { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }
                        .create()
                        .show()
                }
            }

            R.id.save -> {
                // This copy has to come before the logo check below. Otherwise a logo uploaded
                // here would not be counted or saved.
                if (updateLogo) {
                    body.businessLogo = ImageUpload.url
                }
                // The checks run in order, and the first one that fails shows its message and
                // stops the save. For example, with a logo and code but no names, only the name
                // message appears.
                if (StringUtils.isSpace(body.businessLogo)) {
                    ToastUtils.showShort("请上传企业LOGO")
                    return
                }
                if (StringUtils.isSpace(supplier_code.text.toString())) {
                    ToastUtils.showShort("请输入供应商编号")
                    return
                }
                if (StringUtils.isSpace(body.customerFullName) ||
                    StringUtils.isSpace(body.enterpriseName)
                ) {
                    ToastUtils.showShort("请输入供应商名称")
                    return
                }
                // This reads the row's label rather than body.category. The label is set to "已添加"
                // by the class subscriber and to "编辑供应商类别" by the detail load.
                if (StringUtils.isSpace(tv_supplier_classify.text.toString())) {
                    ToastUtils.showShort("请输入供应商类别")
                    return
                }
                if (StringUtils.isSpace(supplier_ccid.text.toString())) {
                    ToastUtils.showShort("请输入统一社会信用代码")
                    return
                }
                // organizationCode comes only from the licence screen, so a blank value means that
                // section was never filled.
                if (StringUtils.isSpace(body.organizationCode)) {
                    ToastUtils.showShort("请输入营业执照信息")
                    return
                }
                if (StringUtils.isSpace(body.legalPerson)) {
                    ToastUtils.showShort("请输入法人信息")
                    return
                }
                // taxType comes only from the tax screen, either posted or loaded, so it is the
                // check for that section.
                if (StringUtils.isSpace(body.taxType)) {
                    ToastUtils.showShort("请输入税票信息")
                    return
                }
                // The validated body goes to update in edit mode and to add in create mode.
                if (isEdit) {
                    supplierArchivesUpdate()
                } else {
                    supplierAdd()
                }
            }
        }
    }

    private fun supplierAdd() {
        // Fields the form does not collect are sent as empty strings, zero, or "0". The company
        // info (capitals, dates, head counts, names) keeps what the licence screen sent.
        body.bizPartySett =
            BizPartySetKt("", "", "", "", "", "", false)
        // In create mode a logo can only come from an upload, and save has already copied it, so
        // this writes the same url that passed the check.
        body.businessLogo = ImageUpload.url
        body.businessPartyUid = ""
        // The two text inputs are read here, at send time, rather than through a subscriber.
        body.customerSupplierReference = supplier_code.text.toString()
        body.mdmSupplierRefCode = ""
        body.netReceiptsCapital = "0"
        body.socialCreditCode = supplier_ccid.text.toString()
        // Logs the full request as JSON before sending.
        Logger.d("body==" + Gson().toJson(body))
        ApiStore.create().supplierArchivesAdd(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Retrofit returns a null body for non-2xx replies, and those fall through to the
                // unknown-error message. string() reads the stream, so it is called once and the
                // result is kept.
                val result = response.body()?.string()
                Logger.d("result====$result")
                if (result != null) {
                    val apiResult: ApiResultKt =
                        Gson().fromJson(result, ApiResultKt::class.java)
                    // 200 means created and closes the screen. 50000 sends the user to login with a
                    // "class" extra. Any other code shows the server message.
                    when (apiResult.code) {
                        200 -> {
                            ToastUtils.showShort("新增成功")
                            finish()
                        }
                        50000 -> {
                            startActivity(
                                Intent(
                                    getActivity(),
                                    LoginAct::class.java
                                ).putExtra("class", "logOff")
                            )
                        }
                        else -> ToastUtils.showShort(apiResult.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    private fun supplierArchivesDetail() {
        ApiStore.create().supplierArchivesDetail(code).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                val result = response.body()?.string()
                Logger.d("supplierArchivesDetail$result")
                if (result != null) {
                    // The detail reply is parsed with a builder that registers
                    // NullStringToEmptyAdapterFactory and serializes nulls. This differs from the
                    // plain Gson used for the add and update replies.
                    val detail: SupplierArchivesDetailKt = GsonBuilder()
                        .serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create()
                        .fromJson(result, SupplierArchivesDetailKt::class.java)
                    // Both names are pointed at the same parsed object, and this happens before
                    // the code is checked. So a non-200 reply that carries data still sets bean
                    // and body, and the guarded rows will open with that data.
                    bean = detail.data
                    body = detail.data
                    when (detail.code) {
                        200 -> {
                            // Only the logo, code, credit code and two row labels are filled in
                            // here. The other sections stay in body and are passed to their
                            // screens on tap.
                            ImageLoader.load(bean.businessLogo, business_logo)
                            supplier_code.text = Editable.Factory.getInstance()
                                .newEditable(bean.customerSupplierReference)
                            tv_supplier_name.text = "编辑供应商名称"
                            tv_supplier_classify.text = "编辑供应商类别"
                            supplier_ccid.text = Editable.Factory.getInstance()
                                .newEditable(bean.socialCreditCode)
                        }
                        // 50000 is the login case, as in the add and update replies.
                        50000 -> {
                            launchLogin()
                        }
                        else -> ToastUtils.showShort(detail.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ToastUtils.showShort(R.string.unknown_error)
            }
        })
    }

    private fun supplierArchivesUpdate() {
        // The code input is disabled in edit mode, so customerSupplierReference keeps its loaded
        // value. Only the credit code is read again here. The logo was already replaced in save if
        // a new one was uploaded.
        body.socialCreditCode = supplier_ccid.text.toString()
        Logger.d("body=" + Gson().toJson(body))
        // Sends the whole of body, including every loaded field that no sub-screen changed.
        ApiStore.create().supplierArchivesUpdate(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val result = response.body()?.string()
                Logger.d("编辑供应商档案=$result")
                if (result != null) {
                    val apiResult: ApiResultKt =
                        Gson().fromJson(result, ApiResultKt::class.java)
                    // Same codes as the add reply: 200 means saved and closes the screen, 50000
                    // goes to login.
                    when (apiResult.code) {
                        200 -> {
                            ToastUtils.showShort("修改成功")
                            finish()
                        }
                        50000 -> startActivity(
                            Intent(
                                getActivity(),
                                LoginAct::class.java
                            ).putExtra("class", "logOff")
                        )
                        else -> ToastUtils.showShort(apiResult.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }
}

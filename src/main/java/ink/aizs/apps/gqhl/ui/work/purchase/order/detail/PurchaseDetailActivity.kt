/*
 * Shows one purchase order, identified by the purchaseId extra, as seven tabbed fragments plus a
 * header and a single action button whose label and behaviour both follow the order's poStatus and
 * status. onCreate builds the pager and tab strip, then starts two independent requests: the order
 * detail, which fills the header and the button, and an email template, which sendEmail uses
 * later. A tap on the button re-checks the same status pairs in onClick and either opens a confirm
 * dialog for commit, pass or publish, or hands the template to a mail app. Each of the three
 * server actions reloads the detail on a 200 reply, so the header and button are redrawn from the
 * order's new state.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.db.bean.work.purchase.PurPublishBody
import ink.aizs.apps.gqhl.db.bean.work.purchase.PurPublishBodySku
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKt
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKtData
import ink.aizs.apps.gqhl.db.kt.pur.TempKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.ui.work.purchase.order.edit.PurAddActivity
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import kotlinx.android.synthetic.main.purchase_detail_act.*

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

/**
 * Every server reply is read as a raw string and parsed by hand; a null body, which Retrofit gives
 * for a non-2xx reply, shows the unknown_error toast instead.
 */
class PurchaseDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned only by a successful detail reply. The submit branch of onClick reads poStatus and
     * status from it, and does nothing until the detail has loaded.
     */
    private lateinit var bean: PurDetailKtData
    /**
     * Assigned only by a successful purchaseTemp reply. sendEmail reads the recipient, subject and
     * body from it, and does nothing until that reply has arrived.
     */
    private lateinit var tempBean: TempKt

    /**
     * Tab titles in pager order: index i labels fragments[i], so a new tab needs an entry here and
     * a fragment at the same position in onCreate. The tab strip's getCount reads this list's
     * size, which is 7.
     */
    val titleList = mutableListOf<String>(
            "基本信息",
            "采购商品",
            "收货人信息",
            "供应商联系人",
            "附件",
            "验收记录",
            "操作记录"
    )
    /**
     * Filled in onCreate in the same order as titleList, one fragment per title.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Set once in onCreate from the intent and passed to every tab and every request except
     * publish.
     */
    private var purchaseId: String = ""
    /**
     * Request body for publish, reused on every publish; its ids are overwritten from bean each
     * time.
     */
    private val body = PurPublishBody()

    /**
     * Shared with body through body.details. publish clears and refills this same list in place
     * instead of assigning a new one, so the link made in onCreate stays valid.
     */
    private val skuList: MutableList<PurPublishBodySku> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_detail_act)

        body.details = skuList

        // The !! makes a missing or null purchaseId extra throw here, before any tab or request is
        // built, so every caller must supply it.
        purchaseId = intent.getStringExtra("purchaseId")!!
        fragments.add(BaseInfoFragment.instance(purchaseId))
        fragments.add(SKUFragment.instance(purchaseId))
        fragments.add(ReceiverFragment.instance(purchaseId))
        fragments.add(SupplierFragment.instance(purchaseId))
        fragments.add(AppendixFragment.instance(purchaseId))
        fragments.add(AcceptanceFragment.instance(purchaseId))
        fragments.add(OperateFragment.instance(purchaseId))

        // The adapter takes titles and fragments as parallel lists; all seven fragments are
        // created up front.
        val fragmentPagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager, titleList, fragments)
        view_pager.adapter = fragmentPagerAdapter

        magic_indicator.navigator = CommonNavigator(getActivity()).apply {
            scrollPivotX = 0.35f
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titleList.size
                }

                // Each title fades from colorFont1 to white as it becomes selected, over a
                // WrapPagerIndicator filled with colorMain.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                    colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.colorFont1)
                    colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.white)
                    colorTransitionPagerTitleView.text = titleList[index]
                    // A tap on a title only moves the pager; the highlight then follows through
                    // the binding set up below.
                    colorTransitionPagerTitleView.setOnClickListener(View.OnClickListener {
                        view_pager.setCurrentItem(index)
                    })
                    return colorTransitionPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = WrapPagerIndicator(context)
                    indicator.fillColor = ContextCompat.getColor(context, R.color.colorMain)
                    return indicator
                }
            }
        }

        // Binds the strip to the pager, so swiping the pager scrolls to and highlights the
        // matching title.
        ViewPagerHelper.bind(magic_indicator, view_pager)

        kt_edit.setOnClickListener(this)
        kt_more.setOnClickListener(this)

        purchase_submit.setOnClickListener(this)

        // Progress is shown here and again inside purchaseOrderDetail; the detail and template
        // replies each call proDismiss.
        proShow()
        purchaseOrderDetail()
        // The template request runs alongside the detail request and neither waits for the other,
        // so either reply may arrive first.
        purchaseTemp()
    }

    /**
     * Picks the action using the same status tests, in the same order, as the label chain in
     * purchaseOrderDetail, so the button does what its label says: 提交 commits, 通知供应商 opens the
     * mail chooser, 审核 passes and 发布 publishes. A status that matches no test does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.kt_edit -> {
                val intent = Intent(getActivity(), PurAddActivity::class.java)
                intent.putExtra("purchaseId", purchaseId)
                startActivity(intent)
            }
            R.id.purchase_submit -> {
                if (!::bean.isInitialized) return
                // Worked case: poStatus po_s_approved with status po_o_wait_release fails the
                // first three tests and reaches the fourth, the publish dialog; with status
                // po_o_has_release it stops at the second test and sends email.
                if (bean.poStatus == "po_s_to_submit") {
                    AlertDialog.Builder(getActivity()).apply {
                        setMessage("是否提交当前采购单？")
                        setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }
                        setPositiveButton("确认") { dialog, _ ->
                            purchaseOrderCommit()
                            dialog.dismiss()
                        }
                    }.create().show()
                } else if (bean.poStatus == "po_s_approved" && bean.status == "po_o_has_release") {
                    sendEmail()
                } else if (bean.poStatus == "po_s_new_order") {
                    AlertDialog.Builder(getActivity()).apply {
                        setMessage("是否通过审核当前采购单？")
                        setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }
                        setPositiveButton("确认") { dialog, _ ->
                            purchaseOrderPass()
                            dialog.dismiss()
                        }
                    }.create().show()
                } else if (bean.poStatus == "po_s_approved" && bean.status == "po_o_wait_release") {
                    AlertDialog.Builder(getActivity()).apply {
                        setMessage("是否通过审核当前采购单？")
                        setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }
                        setPositiveButton("确认") { dialog, _ ->
                            purchaseOrderPublish()
                            dialog.dismiss()
                        }
                    }.create().show()
                } else if (bean.status == "po_o_received_order" || bean.status == "po_o_part_received") {
                    // Received or partly received orders reach this point only when none of the
                    // earlier poStatus pairs matched, and they also go to the mail chooser.
                    sendEmail()
                }

            }
        }

    }

    /**
     * Fills an ACTION_SEND intent from the stored template and lets the user pick a mail app. This
     * code composes the mail but does not send it.
     */
    private fun sendEmail() {
        if (!::tempBean.isInitialized) return
        // The message/rfc822 type narrows the chooser to apps that handle email.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822" //设置邮件格式
        // EXTRA_EMAIL expects an array of addresses, hence the one-element array around
        // mailSender.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(tempBean.data.mailSender))
        intent.putExtra(Intent.EXTRA_SUBJECT, tempBean.data.emailSubject)
        intent.putExtra(Intent.EXTRA_TEXT, tempBean.data.contentBody)
        startActivity(Intent.createChooser(intent, "选择邮箱应用"))
    }

    /**
     * Stores the purchaseSendEmail reply as the template for sendEmail. A non-200 code leaves any
     * earlier template in place.
     */
    private fun purchaseTemp() {
        ApiStore.create().purchaseSendEmail(purchaseId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Progress is dismissed before parsing, so the indicator goes away even when the
                // reply is an error.
                proDismiss()
                // string() consumes the body, so it is read once into result and used from there.
                val result = response.body()?.string()
                Logger.d("order detail-result=$result")
                if (result != null) {
                    // Only a 200 reply becomes the source for the next email.
                    val temp = JsonUtils.gsonInstance().fromJson(result, TempKt::class.java)
                    when (temp.code) {
                        200 -> {
                            tempBean = temp
                        }

                        50000 -> launchLogin()

                        else -> {
                            ToastUtils.showShort(temp.message)
                        }
                    }

                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // A network failure only dismisses progress. tempBean stays unset, so the notify
            // action stays a no-op.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                proDismiss()
            }

        })
    }

    /**
     * Loads the order and redraws the header and action button from it. Runs at start and again
     * after each successful commit, pass or publish.
     */
    private fun purchaseOrderDetail() {
        // Shows progress itself because the later calls come from action replies, where nothing
        // else shows it.
        proShow()
        ApiStore.create().purchaseOrderDetail(purchaseId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                proDismiss()
                val result = response.body()?.string()
                Logger.d("order detail-result=$result")
                if (result != null) {
                    val dataBean = JsonUtils.gsonInstance().fromJson(result, PurDetailKt::class.java)
                    // Only a 200 reply with an order replaces the loaded one.
                    when (dataBean.code) {
                        // A 200 reply with null data leaves bean and the screen as they were.
                        200 -> if (dataBean.data != null) {
                            bean = dataBean.data
                            setKtToolbar(bean.supplierName)
                            pda_status.text = OptionConfigUtils.poStatus(bean.poStatus)
                            pda_status_now.text = "订单状态：" + OptionConfigUtils.poOrder(bean.status)

                            // The first matching pair wins. Cases with no action give an empty
                            // label and set fl_status to GONE; for example, po_o_generate_cancel,
                            // or any status not listed here, ends in the final branches.
                            val status = if (bean.poStatus == "po_s_to_submit") {
                                "提交"
                            } else if (bean.poStatus == "po_s_approved" && bean.status == "po_o_has_release") {
                                "通知供应商"
                            } else if (bean.poStatus == "po_s_new_order") {
                                "审核"
                            } else if (bean.poStatus == "po_s_approved" && bean.status == "po_o_wait_release") {
                                "发布"
                            } else if (bean.status == "po_o_received_order") {
                                "通知供应商"
                            } else if (bean.status == "po_o_received_order") {
                                fl_status.visibility = View.GONE
                                ""
                            } else if (bean.status == "po_o_part_received") {
                                "通知供应商"
                            } else if (bean.status == "po_o_generate_cancel") {
                                fl_status.visibility = View.GONE
                                ""
                            } else {
                                fl_status.visibility = View.GONE
                                ""
                            }
                            purchase_submit.text = status

                            // OptionConfigUtils turns isVendorConfirmed into display text, as it
                            // does both status codes above.
                            pda_supplier_status.text = "供应商确认：" + OptionConfigUtils.isVendorConfirmed(bean.isVendorConfirmed)
                            // A null or empty supplier name shows as nothing after the prefix, not
                            // as the text null.
                            pda_supplier.text = "供应商：" + if (StringUtils.isEmpty(bean.supplierName)) "" else bean.supplierName
                            pda_total.text = bean.totalQty.toString()
                            // Volume, package and kind counts are always shown as 0 here.
                            pda_vol.text = "0"
                            pda_package.text = "0"
                            pda_kind.text = "0"

                            if (!StringUtils.isEmpty(bean.orderTime)) {
                                val split = TextUtils.split(bean.orderTime, " ")
                                val date = split.toList()[0]
                            }
                            // Both dates are shown as the server sends them, with no formatting.
                            pda_send_time.text = bean.expectedArrivalDate
                            pda_end_time.text = bean.expiryDate
                        }

                        // Code 50000 opens the login screen with class set to logOff.
                        50000 -> startActivity(Intent(getActivity(), LoginAct::class.java).apply {
                            putExtra("class", "logOff")
                        })

                        else -> {
                            ToastUtils.showShort(dataBean.message)
                        }
                    }

                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                proDismiss()
            }

        })
    }

    /**
     * Submits the order. A 200 reply reloads the detail, which redraws the status text and button
     * from the order's new state.
     */
    private fun purchaseOrderCommit() {

        ApiStore.create().purchaseOrderCommit(purchaseId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val result = response.body()?.string()
                Logger.d("supplierArchivesDetail$result")
                if (result != null) {
                    // Parsed with a fresh Gson into ApiResultKt; only code and message are read.
                    val dataBean = Gson().fromJson(result, ApiResultKt::class.java)
                    when (dataBean.code) {
                        200 -> {
                            ToastUtils.showShort("提交成功")
                            purchaseOrderDetail()
                        }

                        50000 -> startActivity(Intent(getActivity(), LoginAct::class.java).apply {
                            putExtra("class", "logOff")
                        })

                        else -> {
                            ToastUtils.showShort(dataBean.message)
                        }
                    }

                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

        })
    }

    /**
     * Approves a new order. Here too the login redirect is tied to code 50000.
     */
    private fun purchaseOrderPass() {

        // Reply handling matches commit, apart from its own success toast.
        ApiStore.create().purchaseOrderPass(purchaseId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val result = response.body()?.string()
                Logger.d("supplierArchivesDetail$result")
                if (result != null) {
                    val dataBean = Gson().fromJson(result, ApiResultKt::class.java)
                    when (dataBean.code) {
                        200 -> {
                            ToastUtils.showShort("审核成功")
                            purchaseOrderDetail()
                        }

                        50000 -> startActivity(Intent(getActivity(), LoginAct::class.java).apply {
                            putExtra("class", "logOff")
                        })

                        else -> {
                            ToastUtils.showShort(dataBean.message)
                        }
                    }

                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

        })
    }

    /**
     * Unlike commit and pass, publish sends the request body instead of purchaseId: the loaded
     * order's id and its lines. details points at skuList, set in onCreate.
     */
    private fun purchaseOrderPublish() {
        // Requires bean. onClick checks isInitialized before any dialog opens, so bean is set by
        // the time publish runs.
        body.poDid = bean.poDid
        body.purchaseId = bean.purchaseId
        // Clearing first stops lines from piling up: publishing twice with 3 order lines sends 3
        // lines each time, not 6.
        skuList.clear()
        // Each order line is copied field by field into a PurPublishBodySku, in the order of
        // bean.details.
        bean.details.forEach { d ->
            skuList.add(PurPublishBodySku().apply { poDid = d.poDid; poDetailUid = d.poDetailUid; itemCode = d.itemCode; itemUid = d.itemUid; itemName = d.itemName; count = d.count })
        }

        Logger.d("body===" + Gson().toJson(body))
        ApiStore.create().purchaseOrderPublic(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val result = response.body()?.string()
                Logger.d("supplierArchivesDetail$result")
                if (result != null) {
                    val dataBean = Gson().fromJson(result, ApiResultKt::class.java)
                    when (dataBean.code) {
                        200 -> {
                            ToastUtils.showShort("发布成功")
                            // Reloading after a publish redraws the status text and button label
                            // for the published order.
                            purchaseOrderDetail()
                        }

                        50000 -> startActivity(Intent(getActivity(), LoginAct::class.java).apply {
                            putExtra("class", "logOff")
                        })

                        else -> {
                            ToastUtils.showShort(dataBean.message)
                        }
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

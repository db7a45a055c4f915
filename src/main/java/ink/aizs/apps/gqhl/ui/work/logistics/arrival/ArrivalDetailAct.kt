/*
 * Shows one arrival order. onCreate wires a three-tab pager and the action buttons, then fetches
 * the order detail using the "id" intent extra. arrivedOrderDetail fills the header views, builds
 * the tab fragments and copies the detail lines into the shared companion asnList. It also stores
 * the status that decides which action areas are shown. The option button submits or confirms the
 * order depending on that status, and each successful submit or confirm reloads the detail so the
 * screen follows the new status. The scan button passes the same id to ScanActivity, and the
 * all-in button turns the loaded detail lines into one InSave request and closes the screen when
 * the server accepts it.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.ansen.shape.AnsenTextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.donkingliang.consecutivescroller.ConsecutiveViewPager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.base.BaseFragment
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.db.bean.work.logistics.InDetail
import ink.aizs.apps.gqhl.db.bean.work.logistics.InSave
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.log.ArrivalDetailKt
import ink.aizs.apps.gqhl.db.kt.log.ArrivalDetailKtData
import ink.aizs.apps.gqhl.db.kt.log.ArrivalDetailKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.logistics.scan.ScanActivity
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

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

/**
 * The activity is the single click listener for the option, scan and all-in buttons, and onClick
 * tells them apart by view id.
 */
class ArrivalDetailAct : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Shared by every instance of this screen and kept for the whole process. Each successful
         * detail load, including the reloads after submit and confirm, replaces it with the
         * current details.
         */
        var asnList = mutableListOf<ArrivalDetailKtItem>()
    }

    /**
     * Set only by a detail response (null after a failed one). godownEntry reads it, so it sends
     * nothing until a detail has loaded.
     */
    private lateinit var detail: ArrivalDetailKtData
    /**
     * Status from the last successful detail load. It stays empty until then, so before the first
     * load onClick falls into its empty else branch and the option button does nothing.
     */
    private var orderStatus = ""

    /**
     * Tab titles, in the same order as the three fragments built in arrivedOrderDetail. getCount,
     * the title views and the pager adapter all read this list, so a new tab needs both a title
     * and a fragment at the same index.
     */
    private val titles = mutableListOf("送货明细", "收发货人", "操作记录")

    /**
     * One request object is kept for the activity's lifetime, and godownEntry overwrites its
     * fields on each call instead of creating a new one.
     */
    private var body = InSave()

    /**
     * 初始化窗口
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.arrival_detail_act)
        setKtToolbar("到货单详情")

        // Only the labels of these two buttons are set here; the option button's label is set
        // later from the order status.
        findViewById<AnsenTextView>(R.id.ada_atv_scan).text = "扫码入库"
        findViewById<AnsenTextView>(R.id.ada_atv_key).text = "一件入库"

        // Builds the tab strip: one colour-changing title per entry in titles, with a filled
        // WrapPagerIndicator behind the selected one.
        val commonNavigator = CommonNavigator(getActivity()).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView = ColorTransitionPagerTitleView(context)
                    commonPagerTitleView.run {
                        normalColor = ContextCompat.getColor(getActivity(), R.color.colorFont1)
                        selectedColor = Color.WHITE
                        text = titles[index]
                        // Tapping a title moves the pager to that title's index. For example,
                        // tapping the second title selects page 1, the ConsignorFragment.
                        setOnClickListener {
                            this@ArrivalDetailAct.findViewById<ConsecutiveViewPager>(R.id.view_pager).currentItem = index
                        }
                    }
                    return commonPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = WrapPagerIndicator(context)
                    indicator.fillColor = ContextCompat.getColor(getActivity(), R.color.colorMain)
                    return indicator
                }
            }
        }

        findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator)
        // Ties the pager's scrolling and page changes to the indicator, so swipes and title taps
        // stay in step.
        ViewPagerHelper.bind(findViewById(R.id.magic_indicator), findViewById(R.id.view_pager))

        findViewById<AnsenTextView>(R.id.ada_atv_option).setOnClickListener(this)
        findViewById<AnsenTextView>(R.id.ada_atv_scan).setOnClickListener(this)
        findViewById<AnsenTextView>(R.id.ada_atv_key).setOnClickListener(this)

        // The caller must pass a non-null "id" extra. Without it this line throws a
        // NullPointerException before any request is made.
        val id = intent.getStringExtra("id")!!
        arrivedOrderDetail(id) //请求订单详情
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ada_atv_option -> {
                // Picks the action from the stored status, not from the button label. Unsubmitted
                // orders are submitted and submitted orders are confirmed, each only after the
                // user accepts a dialog. Any other status, including the empty value before
                // loading, does nothing.
                when (orderStatus) {
                    "asn_unsubmitted" -> {
                        AlertDialog.Builder(getActivity())
                            .setMessage("此操作将提交此送货通知单，是否继续？")
                            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                // The id is read again from the launching intent at click time; it
                                // is not kept in a field.
                                val id = intent.getStringExtra("id")!!
                                arrivedOrderSubmit(id)
                            }
                            .create().show()
                    }
                    "asn_submitted" -> {
                        AlertDialog.Builder(getActivity())
                            .setMessage("此操作将确认此送货通知单，是否继续？")
                            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                val id = intent.getStringExtra("id")!!
                                arrivedOrderConfirm(id)
                            }
                            .create().show()
                    }
                    else -> {

                    }
                }
            }
            R.id.ada_atv_scan -> {
                //跳转扫一扫
                val intent = Intent(getActivity(), ScanActivity::class.java)
                // getIntent() is needed here because the local val intent hides the activity's own
                // intent inside this branch.
                val id = getIntent().getStringExtra("id")!!
                intent.putExtra("id", id)
                // ScanActivity receives the order id together with the scanIn tag, which marks
                // this scan as stock-in.
                intent.putExtra("tag", "scanIn") //tag=scanIn 表示扫码入库
                startActivity(intent)
            }
            R.id.ada_atv_key -> {
                AlertDialog.Builder(getActivity())
                    .setMessage("此操作将入库所有商品，是否继续？")
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton("确定") { dialog, _ ->
                        dialog.dismiss()
                        // Runs only after the user confirms. godownEntry itself returns without
                        // sending anything if no detail has loaded yet.
                        godownEntry()
                    }
                    .create().show()
            }
        }
    }

    /**
     * Loads one order and redraws the whole screen from it. It is called from onCreate and again
     * after a successful submit or confirm, and every outcome below dismisses the progress
     * indicator shown next.
     */
    private fun arrivedOrderDetail(id: String) {
        proShow()
        ApiStore.create().arrivedOrderDetail(id)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    proDismiss()
                    // Retrofit gives a null body for non-success HTTP codes, so those responses
                    // take the unknown-error branch. string() consumes the body, so it is read
                    // only once.
                    val json = response.body()?.string()
                    if (json != null) {
                        Logger.d("详情===$json")
                        // Unlike the submit and confirm parsers, this one registers
                        // NullStringToEmptyAdapterFactory. serializeNulls changes only how Gson
                        // writes JSON, so it has no effect on this parse.
                        val bean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson(json, ArrivalDetailKt::class.java)
                        // Assigned before the code is checked, so a non-200 reply also replaces
                        // any previously loaded detail.
                        detail = bean.data
                        when (bean.code) {
                            200 -> {
                                // New fragments and a new adapter are created on every successful
                                // load, so a reload after submit or confirm rebuilds all three
                                // tabs for the same asnHeaderUid.
                                val frags = mutableListOf<BaseFragment>(
                                    ArriveDetailFragment.instance(detail.asnHeaderUid),
                                    ConsignorFragment.instance(detail.asnHeaderUid),
                                    LogFragment.instance(detail.asnHeaderUid)
                                )
                                //ViewPager
                                findViewById<ConsecutiveViewPager>(R.id.view_pager).adapter =
                                    BaseFragmentPagerAdapter(
                                        supportFragmentManager,
                                        titles,
                                        frags
                                    )

                                // Replaced before the status-dependent UI, so other screens
                                // reading asnList see the data as soon as the detail is shown.
                                asnList.clear()
                                asnList.addAll(detail.asnDetails)

                                // Maps the status to the two action areas. ll_can is shown only
                                // for asn_confirmed, fl_option only for asn_submitted and
                                // asn_unsubmitted, and every other status hides both. For example,
                                // asn_unsubmitted labels the option button 提交, and tapping it
                                // leads to arrivedOrderSubmit.
                                when (detail.orderStatus) {
                                    "asn_submitted" -> {
                                        //已提交
                                        findViewById<AnsenTextView>(R.id.ada_atv_option).text = "确认"
                                        // The two branches that show fl_option differ only in the
                                        // button label, because onClick decides the action from
                                        // orderStatus.
                                        findViewById<LinearLayout>(R.id.ll_can).visibility =
                                            View.GONE
                                        findViewById<FrameLayout>(R.id.fl_option).visibility =
                                            View.VISIBLE
                                    }
                                    "asn_unsubmitted" -> {
                                        //未提交
                                        findViewById<AnsenTextView>(R.id.ada_atv_option).text = "提交"
                                        findViewById<LinearLayout>(R.id.ll_can).visibility =
                                            View.GONE
                                        findViewById<FrameLayout>(R.id.fl_option).visibility =
                                            View.VISIBLE
                                    }
                                    "asn_Cancelled" -> {
                                        //已取消
                                        findViewById<LinearLayout>(R.id.ll_can).visibility =
                                            View.GONE
                                        // Cancelled, closed and completed orders hide both action
                                        // areas, which is the same result as the else branch.
                                        findViewById<FrameLayout>(R.id.fl_option).visibility =
                                            View.GONE
                                    }
                                    "asn_closed" -> {
                                        //已关闭
                                        findViewById<LinearLayout>(R.id.ll_can).visibility =
                                            View.GONE
                                        findViewById<FrameLayout>(R.id.fl_option).visibility =
                                            View.GONE
                                    }
                                    "asn_completed" -> {
                                        //已完成
                                        findViewById<LinearLayout>(R.id.ll_can).visibility =
                                            View.GONE
                                        findViewById<FrameLayout>(R.id.fl_option).visibility =
                                            View.GONE
                                    }
                                    "asn_confirmed" -> {
                                        //已确认
                                        findViewById<LinearLayout>(R.id.ll_can).visibility =
                                            View.VISIBLE
                                        // Confirmed is the only status that makes ll_can visible.
                                        findViewById<FrameLayout>(R.id.fl_option).visibility =
                                            View.GONE
                                    }
                                    else -> {
                                        //其他状态
                                        findViewById<LinearLayout>(R.id.ll_can).visibility =
                                            View.GONE
                                        findViewById<FrameLayout>(R.id.fl_option).visibility =
                                            View.GONE
                                    }
                                }

                                // Stored after the views are updated; onClick reads it on the next
                                // tap of the option button.
                                orderStatus = detail.orderStatus

                                // Replaces the fixed title set in onCreate with the order's source
                                // once the detail is known.
                                setKtToolbar(detail.orderSource)
                                //订单状态
                                findViewById<TextView>(R.id.ada_status).text =
                                    OptionConfigUtils.lgsAsnOrder(detail.orderStatus)
                                // Color.parseColor throws IllegalArgumentException if
                                // lgsAsnOrderColor returns a string it cannot parse. That would
                                // stop the remaining header fields below from being filled.
                                findViewById<TextView>(R.id.ada_status).setTextColor(
                                    Color.parseColor(
                                        OptionConfigUtils.lgsAsnOrderColor(
                                            detail.orderStatus
                                        )
                                    )
                                )
                                //单号
                                findViewById<TextView>(R.id.ada_no).text =
                                    "单号：${detail.referenceNumber}"
                                //到货仓
                                findViewById<TextView>(R.id.ada_stock).text =
                                    "到货仓：${detail.warehouseName}"
                                //时间
                                findViewById<TextView>(R.id.ada_stock_time).text =
                                    "时间：${detail.createdDatetime}"
                                //数据来源
                                findViewById<TextView>(R.id.ada_source).text =
                                    "数据来源：${OptionConfigUtils.dataSource(detail.dataSource)}"
                                //送货单类型
                                findViewById<TextView>(R.id.ada_type).text =
                                    "送货单类型：${OptionConfigUtils.dnAsnOrderType(detail.orderType)}"
                                //预计到货总数
                                findViewById<TextView>(R.id.ada_total_qty).text =
                                    detail.totalQty.toString()
                                //到货总箱数
                                findViewById<TextView>(R.id.ada_total_volume).text = "0"
                                //预计到库总箱数
                                findViewById<TextView>(R.id.ada_total_package).text = "0"
                                //种数
                                findViewById<TextView>(R.id.ada_kind).text = "0"
                                //预计到货日期
                                findViewById<TextView>(R.id.ada_expect_date).text =
                                    detail.expectedDeliveryDate
                                //实际送货时间
                                findViewById<TextView>(R.id.ada_send_date).text =
                                    detail.appointmentDate
                            }
                            // A 50000 code calls launchLogin instead of showing the server
                            // message.
                            50000 -> {
                                launchLogin()
                            }
                            else -> {
                                ToastUtils.showShort(bean.message)
                            }
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                // A network or conversion failure only hides the progress indicator. No message is
                // shown and the screen keeps its current content.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    proDismiss()
                }
            })
    }

    /**************************************************************************************************************************
     * 送货通知单提交
     */
    private fun arrivedOrderSubmit(id: String) {
        // Submits the order by id. Success is judged by the code inside the returned JSON, not by
        // the HTTP status alone.
        proShow()
        ApiStore.create().arrivedOrderSubmit(id)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    proDismiss()
                    val json = response.body()?.string()
                    if (json != null) {
                        Logger.d("提交到货通知单===$json")
                        // A plain Gson is enough here because only the result code and message are
                        // read.
                        val bean = Gson().fromJson(json, ApiResultKt::class.java)
                        if (bean.code == 200) {
                            ToastUtils.showShort("提交成功")
                            val id = this@ArrivalDetailAct.intent.getStringExtra(
                                "id"
                            )!!
                            // Reloading the detail is what moves the screen on. For example, if
                            // the server now reports asn_submitted, the option button becomes 确认
                            // and its next tap leads to arrivedOrderConfirm.
                            arrivedOrderDetail(id)
                        } else {
                            // On a non-200 code the screen is left as it was and only the server
                            // message is shown.
                            ToastUtils.showShort(bean.message)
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

    /**************************************************************************************************************************
     * 送货通知单确认
     */
    private fun arrivedOrderConfirm(id: String) {
        // Follows the same flow as arrivedOrderSubmit but calls the confirm endpoint and shows a
        // different success toast.
        proShow()
        ApiStore.create().arrivedOrderConfirm(id)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    proDismiss()
                    val json = response.body()?.string()
                    if (json != null) {
                        Logger.d("提交到货通知单===$json")
                        val bean = Gson().fromJson(json, ApiResultKt::class.java)
                        if (bean.code == 200) {
                            ToastUtils.showShort("确认成功")
                            val id = this@ArrivalDetailAct.intent.getStringExtra(
                                "id"
                            )!!
                            // The reload picks up the new status. If it is asn_confirmed,
                            // fl_option is hidden and ll_can is shown.
                            arrivedOrderDetail(id)
                        } else {
                            ToastUtils.showShort(bean.message)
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
     * 一键入库
     */
    private fun godownEntry() {
        // Guards the lateinit field, because reading detail before any detail response would throw
        // UninitializedPropertyAccessException.
        if (!::detail.isInitialized) return
        proShow()
        // Builds one InDetail per ASN line, in the same order. For example, an order with three
        // detail lines produces a details list of three entries.
        val inDetailList = mutableListOf<InDetail>()
        for (asnLine in detail.asnDetails) {
            inDetailList.add(
                InDetail().apply {
                    // Fields with no counterpart on the ASN line are sent as empty strings.
                    categoriesName = ""
                    ccgUid = asnLine.ccgUid
                    createdBy = asnLine.createdBy
                    createdByCode = asnLine.createdByCode
                    createdByUid = asnLine.createdByUid
                    createdDatetime = asnLine.createdDatetime
                    itemCode = asnLine.itemCode
                    itemImage = asnLine.itemImage
                    itemMono = ""
                    itemName = asnLine.itemName
                    itemUid = asnLine.itemUid
                    lastModifiedBy = asnLine.lastModifiedBy
                    lastModifiedByCode = asnLine.lastModifiedByCode
                    lastModifiedByUid = asnLine.lastModifiedByUid
                    lastModifiedDatetime = asnLine.lastModifiedDatetime
                    lotkey = ""
                    minUomDesc = asnLine.minUomDesc
                    minUomUid = asnLine.minUomUid
                    orderQty = asnLine.orderQty
                    packageUomDesc = asnLine.packageUomDesc
                    packageUomUid = asnLine.packageUomUid
                    productionDate = ""
                    repDetailUid = ""
                    // Links each entry back to its source line: repDid takes the header id stored
                    // on the line, and repUid takes the line's own uid.
                    repDid = asnLine.asnHeaderDid
                    repUid = asnLine.asnDetailUid
                    // The received quantity is taken from arrivalQty, while orderQty carries the
                    // ordered amount, so the two values can differ.
                    repQty = asnLine.arrivalQty
                    specification = ""
                }
            )
        }
        // Header fields come from the stored detail, with supplierCode taking supplierUid and
        // repDate taking appointmentDate.
        body.asnHeaderUid = detail.asnHeaderUid
        body.details = inDetailList
        body.files = detail.files
        body.mono = detail.mono
        body.orderType = detail.orderType
        body.receiptWarehouseCode = detail.warehouseCode
        body.receiptWarehouseName = detail.warehouseName
        body.repDate = detail.appointmentDate
        body.supplierCode = detail.supplierUid
        body.supplierName = detail.supplierName

        // Logs the full request body as JSON before it is sent.
        Logger.d("一键入库===${GsonUtils.toJson(body)}")

        //发起请求
        ApiStore.create().inSave(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                proDismiss()
                // A null body covers both an empty reply and a non-success HTTP code. It is logged
                // before the check, so a null shows in the log as the text null.
                val json = response.body()?.string()
                Logger.d("一键入库到货通知单===$json")
                if (json != null) {
                    val bean = Gson().fromJson(json, ApiResultKt::class.java)
                    if (bean.code == 200) {
                        ToastUtils.showShort("一件入库成功")
                        // finish() closes this screen once the server accepts the stock-in;
                        // nothing is reloaded here, unlike after submit and confirm.
                        finish()
                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // As in the other calls, a failed request only dismisses the progress indicator.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                proDismiss()
            }
        })
    }
}

/*
 * Shows one delivery notice, identified by the "id" intent extra, and offers three actions on it:
 * submit, scan-out and one-tap outbound. onCreate builds a three-tab indicator bound to the pager,
 * wires the buttons, then requests the detail. The response callback fills the header views,
 * rebuilds the tab fragments and refills the shared dnList. The bean and orderStatus it stores
 * decide later actions: submit runs only for "dn_unsubmitted", and one-tap outbound runs only once
 * a code-200 detail is held. A successful submit reloads the detail; a successful outbound closes
 * the screen.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.deliver

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.base.BaseFragment
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.db.bean.Result
import ink.aizs.apps.gqhl.db.bean.work.logistics.OutChildren
import ink.aizs.apps.gqhl.db.bean.work.logistics.OutSave
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.log.DeliverDetailKt
import ink.aizs.apps.gqhl.db.kt.log.DeliverDetailKtSku
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.logistics.scan.ScanActivity
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.arrival_detail_act.*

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
 * 送货通知单详情
 */
class DeliveryNoticeDetailAct : BaseActivity(), View.OnClickListener {

    /**
     * Stays empty until a detail loads, so tapping submit before then matches no status and does
     * nothing.
     */
    private var orderStatus: String = ""
    /**
     * Assigned only inside the detail callback, before any read there; outGodownEntry checks
     * isInitialized because a user can tap it before the request returns.
     */
    private lateinit var bean: DeliverDetailKt

    /**
     * Drives both the indicator titles and the pager adapter, so the tab count here must match the
     * three fragments built in deliverOrderDetail.
     */
    private val titles = mutableListOf("送货明细", "收发货人", "操作记录")

    companion object {
        // Held in the companion, so it is shared by every instance and outlives this screen; each
        // successful detail load replaces it.
        var dnList = mutableListOf<DeliverDetailKtSku>()
    }

    /**
     * Kept as a field and overwritten field by field on each one-tap outbound, so values from an
     * earlier attempt are replaced, not merged.
     */
    var body = OutSave()     //一键出库请求体
    /**
     * Cleared and refilled on every outbound attempt and then handed to body.children.
     */
    var childrenList = mutableListOf<OutChildren>()  //交货单明细对象

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.arrival_detail_act)

        ada_atv_scan.text = "扫码出库"
        ada_atv_key.text = "一键出库"

        // The indicator is set up before any data arrives; the pager has no adapter until the
        // detail callback supplies one.
        val navigator = CommonNavigator(activity)
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(activity, R.color.colorFont1)
                colorTransitionPagerTitleView.selectedColor = Color.WHITE
                colorTransitionPagerTitleView.text = titles[index]
                // Tapping a title jumps the pager to that tab; the bind below keeps the indicator
                // in step when the user swipes instead.
                colorTransitionPagerTitleView.setOnClickListener { view_pager.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = ContextCompat.getColor(activity, R.color.colorMain)
                return indicator
            }
        }
        magic_indicator.navigator = navigator
        ViewPagerHelper.bind(magic_indicator, view_pager)

        ada_atv_option.setOnClickListener(this)
        ada_atv_scan.setOnClickListener(this)
        ada_atv_key.setOnClickListener(this)

        // A missing "id" extra throws here, since the id is force-unwrapped; the same id is read
        // again for scan-out, submit and reload.
        deliverOrderDetail(intent.getStringExtra("id")!!)
    }

    override fun onClick(v: View) {
        when (v.id) {
            //扫码出库
            R.id.ada_atv_scan -> {
                val intent = Intent(activity, ScanActivity::class.java)
                // Passes the same notice id on, with "scanOut" telling ScanActivity which flow to
                // run.
                intent.putExtra("id", getIntent().getStringExtra("id")!!)
                intent.putExtra("tag", "scanOut")
                startActivity(intent)
            }
            //一键出库
            R.id.ada_atv_key -> {
                // Asks for confirmation first, because the outbound request ships every line at
                // its full ordered quantity.
                AlertDialog.Builder(activity)
                        .setMessage("确定一键出库")
                        .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton("确定") { dialog, _ ->
                            dialog.dismiss()
                            outGodownEntry()
                        }
                        .create().show()
            }
            //提交
            R.id.ada_atv_option -> {
                //待处理
                if (orderStatus == "dn_unsubmitted") {
                    AlertDialog.Builder(activity)
                            .setMessage("是否提交当前送货单")
                            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                            .setPositiveButton("确定") { dialog, _ ->
                                dialog.dismiss()
                                // This `intent` is the activity's own, as no local intent is
                                // declared in this branch.
                                deliverOrderSubmit(intent.getStringExtra("id")!!)
                            }
                            .create().show()
                }
            }
        }
    }

    private fun deliverOrderDetail(id: String) {

        ApiStore.create().outboundDetail(id)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Retrofit delivers these callbacks on the Android main thread, which is
                        // why views are updated directly in them.
                        stopRefresh(swipe_refresh)

                        // For a non-2xx response body() is null, so HTTP errors fall through to
                        // the unknown-error toast; string() reads the body once.
                        val result = response.body()?.string()
                        if (result != null) {
                            Logger.d("详情===$result")
                            // The adapter factory turns null strings into empty ones, so text
                            // fields built from this bean don't show "null".
                            bean = GsonBuilder().serializeNulls()
                                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                    .create().fromJson(result, DeliverDetailKt::class.java)

                            // The JSON code field, not the HTTP status, decides the branch: 200
                            // shows data, 50000 calls launchLogin, and anything else shows the
                            // server message.
                            when (bean.code) {
                                200 -> {
                                    val fList = mutableListOf<BaseFragment>()
                                    // All three tabs receive the same dnHeaderUid.
                                    fList.add(DeliverDetailFragment.instance(bean.data.dnHeaderUid))
                                    fList.add(DeliverConsignorFragment.instance(bean.data.dnHeaderUid))
                                    fList.add(DeliverLogFragment.instance(bean.data.dnHeaderUid))

                                    // A fresh adapter and fragment list are built on every load,
                                    // including the reload after a successful submit.
                                    view_pager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, titles, fList)

                                    // Cleared before refilling so a reload doesn't double the
                                    // lines.
                                    dnList.clear()
                                    dnList.addAll(bean.data.dnDetails)

                                    // The stored value is what the submit check compares against
                                    // "dn_unsubmitted"; the status label shows its text.
                                    orderStatus = bean.data.orderStatus

                                    setKtToolbar(bean.data.orderSource)
                                    //到货状态
                                    ada_status.text = OptionConfigUtils.lgsDnStatus(orderStatus)
                                    // Reads the same status value just stored in orderStatus, so
                                    // the label text and its color always come from one value.
                                    ada_status.setTextColor(Color.parseColor(OptionConfigUtils.lgsDnStatusColor(bean.data.orderStatus)))
                                    //单号
                                    ada_no.text = "单号：${bean.data.referenceNumber}"
                                    //到货仓
                                    ada_stock.text = "到货仓："
                                    ada_stock_time.text = "日期：${bean.data.expectedDeliveryDate}"
                                    //订单来源
                                    ada_source.text = "来源：${bean.data.orderSource}"
                                    //送货单类型
                                    ada_type.text = "送货单类型：${bean.data.orderType}"

                                    // Only the total quantity comes from the response; volume,
                                    // package count and kind are fixed at "0".
                                    ada_total_qty.text = bean.data.totalQty.toString()
                                    ada_total_volume.text = "0"
                                    ada_total_package.text = "0"
                                    ada_kind.text = "0"
                                    ada_expect_date.text = bean.data.expectedDeliveryDate
                                    ada_send_date.text = bean.data.appointmentDate
                                }
                                50000 -> launchLogin()
                                else -> ToastUtils.showShort(bean.message)
                            }

                        } else {
                            ToastUtils.showShort(R.string.unknown_error)
                        }
                    }

                    // A network failure only stops the refresh indicator; no message is shown and
                    // the views keep their previous content.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        stopRefresh(swipe_refresh)
                    }
                })
    }

    //提交
    private fun deliverOrderSubmit(id: String) {

        ApiStore.create().deliverOrderSubmit(id)
                .enqueue(object : Callback<ResponseBody> {

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        proDismiss()
                        val result = response.body()?.string()
                        if (result != null) {
                            Logger.d("提交送货通知单===$result")
                            // Parsed with a plain Gson, without the null-to-empty adapter used for
                            // the detail.
                            val apiResult = Gson().fromJson(result, ApiResultKt::class.java)
                            if (apiResult.code == 200) {
                                ToastUtils.showShort("提交成功")
                                // Reloads so the new status shows and the submit check no longer
                                // matches "dn_unsubmitted".
                                deliverOrderDetail(intent.getStringExtra("id")!!)
                            } else {
                                ToastUtils.showShort(apiResult.message)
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

    //一键出库
    private fun outGodownEntry() {

        // Nothing to send until a detail has loaded.
        if (!::bean.isInitialized || bean.code != 200) return
        // 重复点击时不累积上一次的明细
        childrenList.clear()
        // One child per detail line, in the order the server returned them.
        for (sku in bean.data.dnDetails) {
            val child: OutChildren = OutChildren()
            child.specs = sku.specification
            child.picture = sku.itemImage
            child.materialCode = sku.itemCode
            child.materialName = sku.itemName
            // Quantity, expected quantity and order number all take orderQty; a line ordered at 5
            // is sent as 5, 5 and 5, shipping it in full.
            child.quantity = sku.orderQty
            child.expectQuantity = sku.orderQty
            child.orderNum = sku.orderQty
            child.ccgUid = sku.ccgUid
            childrenList.add(child)
        }
        body.children = childrenList
        body.ccgUid = bean.data.ccgUid
        body.noticeNum = bean.data.dnHeaderUid
        // totality takes the header's totalQty as given, not a sum of the children's quantities.
        body.totality = bean.data.totalQty
        body.warehouseCode = bean.data.warehouseCode
        body.warehouseName = bean.data.warehouseName
        body.saleOrderDid = bean.data.orderSource
        Logger.d("一键出库body===" + GsonUtils.toJson(body))

        // The request carries the body as filled above; nothing on the screen changes until the
        // reply arrives.
        ApiStore.create().outSave(body)
                .enqueue(object : Callback<ResponseBody> {

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        proDismiss()
                        val result = response.body()?.string()
                        Logger.d("一键出库result===$result")
                        if (result != null) {
                            // The reply is read with the shared Result type, not ApiResultKt as in
                            // submit.
                            val apiResult = Gson().fromJson(result, Result::class.java)
                            if (apiResult.code == 200) {
                                ToastUtils.showShort("出库成功")
                                // On success the screen closes instead of reloading.
                                finish()
                            } else {
                                ToastUtils.showShort(apiResult.message)
                            }
                        } else {
                            ToastUtils.showShort(R.string.unknown_error)
                        }
                    }

                    // As in the other calls, a failure shows nothing and leaves the screen open,
                    // so the user can try again.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        proDismiss()
                    }
                })
    }
}

/*
 * Shows the detail screen for one sales order, identified by the "orderUid" Intent extra. onCreate
 * builds five tab fragments, each given that id, shows them in a ConsecutiveViewPager and links a
 * MagicIndicator title strip to the pager. It then fetches the order through ApiStore, parses it
 * with Gson into the bean field and fills the status header from the order status. The submit
 * button reads that same bean; for pending or unconfirmed orders it opens a dialog whose confirm
 * request, on success, fetches the detail again so the header shows the new status.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ansen.shape.AnsenTextView
import com.blankj.utilcode.util.ToastUtils
import com.donkingliang.consecutivescroller.ConsecutiveViewPager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.sale.SaleDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.LoginAct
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
 * Holds the order id and the last parsed detail, so the submit button and the status header both
 * work from the most recent detail response.
 */
class SaleDetailActivity : BaseActivity() {


    /**
     * Tab titles (basic info, item list, receiver, attachments, operation log) in the same order
     * as the fragments added in onCreate. The pager adapter and the indicator's getCount both read
     * this list, so its size and order must match fragments.
     */
    val titleList: List<String> = mutableListOf("基本信息", "商品清单", "收货人", "附件", "操作记录")

    /**
     * Filled once in onCreate, in titleList order, and handed to the pager adapter.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * Empty until onCreate reads the Intent extra; every tab fragment and both requests use it.
     */
    private var orderUid = ""

    /**
     * Set only in the detail response handler and replaced on every reload, including the reload
     * that follows a successful confirm.
     */
    private lateinit var bean: SaleDetailKt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sale_detail_act)
        setKtToolbar("")
        // The !! throws if the Intent has no "orderUid" string extra, so every caller must put it.
        orderUid = intent.getStringExtra("orderUid")!!

        // Each fragment gets the same order id. The order of these adds must follow titleList,
        // e.g. index 2 is the receiver tab in both.
        fragments.add(SaleBaseInfoFragment.instance(orderUid))
        fragments.add(SaleSKUFragment.instance(orderUid))
        fragments.add(SalesReceiverFragment.instance(orderUid))
        fragments.add(SaleAppendixFragment.instance(orderUid))
        fragments.add(SaleOperateFragment.instance(orderUid))

        // Titles and fragments are passed together, so the pager's page titles come from the same
        // titleList as the indicator.
        val fragmentPagerAdapter = BaseFragmentPagerAdapter(
                supportFragmentManager, titleList, fragments)

        findViewById<ConsecutiveViewPager>(R.id.view_pager).adapter = fragmentPagerAdapter

        val commonNavigator = CommonNavigator(getActivity())
        // The selected title is scrolled to 35% of the strip's width when the strip is wider than
        // the screen.
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            // Each title fades between colorFont1 and white as the pager moves, and tapping it
            // sets the pager to the same index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.colorFont1)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.white)
                colorTransitionPagerTitleView.text = titleList[index]
                colorTransitionPagerTitleView.setOnClickListener { findViewById<ConsecutiveViewPager>(R.id.view_pager).currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {

                // Draws a colorMain fill behind the selected title, whose text turns white.
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = ContextCompat.getColor(context, R.color.colorMain)
                return indicator
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Forwards pager scroll and selection events to the indicator, so swiping moves the
        // highlight as well as tapping.
        ViewPagerHelper.bind(findViewById(R.id.magic_indicator), findViewById(R.id.view_pager))

        findViewById<AnsenTextView>(R.id.sale_submit).setOnClickListener {
           // Branches on the status from the last detail response. Only "treat_confirm" and
           // "not_confirm" act, by opening the confirm dialog; every other status, including
           // unknown ones, does nothing.
           when (bean.data.orderStatus) {
                "sale_completed" -> {
                    //已完成
                }
                "confirm" -> {
                    //已确认
                }
                "treat_confirm", "not_confirm" -> {
                    //待确认 / 未确认
                    orderConfirm()
                }
                "paid" -> {
                    //已交付
                }
                "NotDelivery" -> {
                    //未配送
                }
                "Delivered" -> {
                    //已配送
                }
                "Undelivered" -> {
                    //未交付
                }
                "To_be_transported" -> {
                    //待运输
                }
                "In_delivery" -> {
                    //交付中
                }
               "cancelled" -> {
                   //已取消
               }
               "Overdue" -> {
                   //已逾期
               }
               "Severely_overdue" -> {
                   //严重逾期
               }
               else -> {
                    //未知
                }
            }

        }

        // The first load runs after the tabs and the button listener are set up, so the response
        // only has to fill the header.
        saleOrderDetail()
    }

    /**
     * Asks before sending. Cancel just closes the dialog; confirm starts the request and closes
     * the dialog at once, without waiting for the result.
     */
    private fun orderConfirm() {
        AlertDialog.Builder(getActivity())
                .setMessage("确认提交当前销售订单？")
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                .setPositiveButton("确认") { dialog, which ->
                    saleOrderConfirm()
                    dialog.dismiss()
                }
                .create()
                .show()
    }


    @SuppressLint("SetTextI18n")
    private fun saleOrderDetail() {
        // The loading indicator shown here is dismissed in both onResponse and onFailure.
        proShow()
        ApiStore.create().saleOrderDetail(orderUid)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        proDismiss()
                        // Retrofit gives a null body for non-2xx responses, so an HTTP error ends
                        // in the unknown_error toast; string() reads and consumes the body.
                        val json = response.body()?.string()
                        Logger.d("supplierArchivesDetail$json")
                        if (json != null) {
                            // Nulls are serialized and NullStringToEmptyAdapterFactory is
                            // registered, unlike the plain Gson used for the confirm response.
                            val gsonBuilder = GsonBuilder()
                            val gson: Gson = gsonBuilder.serializeNulls()
                                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                    .create()
                            bean = gson.fromJson(json, SaleDetailKt::class.java)
                            // Code 200 fills the header, 50000 hands off to launchLogin, and any
                            // other code shows the server's message as a toast.
                            when (bean.code) {
                                200 -> {
                                    // Replaces the blank title set in onCreate with the order's
                                    // saleOrderUid.
                                    setKtToolbar(bean.data.saleOrderUid)
                                    // Every status sets the label, but only some touch the action
                                    // area: "treat_confirm" shows fl_status and labels the button,
                                    // while "confirm", "not_confirm", "Undelivered" and
                                    // "cancelled" hide it. Other statuses leave visibility as the
                                    // layout or an earlier load set it.
                                    when (bean.data.orderStatus) {
                                        "sale_completed" -> {
                                            //已完成
                                            findViewById<TextView>(R.id.pda_status).text = "已完成"
                                        }
                                        "confirm" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "已确认"
                                            findViewById<FrameLayout>(R.id.fl_status).visibility = View.GONE
                                            //已确认
                                        }
                                        "treat_confirm" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "待确认"
                                            findViewById<FrameLayout>(R.id.fl_status).visibility = View.VISIBLE
                                            findViewById<AnsenTextView>(R.id.sale_submit).text = "确认"
                                            //待确认
                                        }
                                        "not_confirm" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "未确认"
                                            findViewById<FrameLayout>(R.id.fl_status).visibility = View.GONE
                                            //未确认
                                        }
                                        "paid" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "已交付"
                                            //已交付
                                        }
                                        "NotDelivery" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "未配送"
                                            //未配送
                                        }
                                        "Delivered" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "已配送"
                                            //已配送
                                        }
                                        "Undelivered" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "未交付"
                                            // The button text is changed although the frame
                                            // holding it is hidden, and the click handler has no
                                            // action for this status.
                                            findViewById<AnsenTextView>(R.id.sale_submit).text = "创建通知单"
                                            findViewById<FrameLayout>(R.id.fl_status).visibility = View.GONE
                                            //未交付
                                        }
                                        "To_be_transported" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "待运输"
                                            //待运输
                                        }
                                        "In_delivery" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "交付中"
                                            //交付中
                                        }
                                        "cancelled" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "已取消"
                                            findViewById<FrameLayout>(R.id.fl_status).visibility = View.GONE
                                            //已取消
                                        }
                                        "Overdue" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "已逾期"
                                            //已逾期
                                        }
                                        "Severely_overdue" -> {
                                            findViewById<TextView>(R.id.pda_status).text = "严重逾期"
                                            //严重逾期
                                        }
                                        else -> {
                                            findViewById<TextView>(R.id.pda_status).text = "未知"
                                            //未知
                                        }
                                    }



                                    // The text after the prefix comes from OptionConfigUtils,
                                    // given the order's deliveryStatus.
                                    findViewById<TextView>(R.id.pda_supplier_status).text="配送状态："+ OptionConfigUtils.isVendorConfirmed(bean.data.deliveryStatus)
                                    findViewById<TextView>(R.id.pda_supplier).text = "供应商：" + bean.data.customerEnterpriseName
                                    findViewById<TextView>(R.id.pda_total).text = "${bean.data.totalQty}"
                                    // Volume, package and kind fields are set to a fixed "0" on
                                    // every load, whatever the order holds.
                                    findViewById<TextView>(R.id.pda_vol).text = "0"
                                    findViewById<TextView>(R.id.pda_package).text = "0"
                                    findViewById<TextView>(R.id.pda_kind).text = "0"
                                    // Splits on spaces and keeps the first piece, so "x y" shows
                                    // "x"; a value without a space is shown whole.
                                    findViewById<TextView>(R.id.pda_send_time).text = bean.data.orderTime.split(" ")[0]
                                    findViewById<TextView>(R.id.pda_end_time).text = bean.data.expiryDate
                                }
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

                    // A network failure only hides the loading indicator; no message is shown and
                    // the previous bean stays.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        proDismiss()
                    }
                })
    }


    /**
     * Sends the confirm request with no loading indicator. Code 200 shows a toast and reloads the
     * detail, so the label and action area follow the new status.
     */
    private fun saleOrderConfirm() {
        ApiStore.create().saleOrderConfirm(orderUid)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        val json = response.body()?.string()
                        Logger.d("supplierArchivesDetail$json")
                        if (json != null) {
                            // Only code and message are read, so the generic ApiResultKt shape is
                            // enough here.
                            val result = Gson().fromJson(json, ApiResultKt::class.java)
                            when (result.code) {
                                200 -> {
                                    ToastUtils.showShort("确认成功")
                                    saleOrderDetail()
                                }
                                50000 -> {
                                    // Unlike the detail request, this path starts LoginAct itself
                                    // with the "class" extra set to "logOff".
                                    startActivity(Intent(
                                            getActivity(),
                                            LoginAct::class.java
                                    ).putExtra("class", "logOff"))
                                }
                                else -> {
                                    ToastUtils.showShort(result.message)
                                }
                            }
                        } else {
                            ToastUtils.showShort(R.string.unknown_error)
                        }
                    }

                    // A failed request shows nothing and leaves the screen as it was.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    }
                })
    }
}

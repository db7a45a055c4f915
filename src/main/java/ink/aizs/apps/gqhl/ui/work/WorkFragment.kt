/*
 * Work dashboard that shows tiles opening the logistics, order, sales and master-data screens,
 * plus a panel of purchasing figures fetched from the server. onViewCreated sets the title and
 * system bar colours, and initListener then routes every tile tap to onClick and the swipe gesture
 * to onRefresh before it starts the first fetch. purchaseSI is the single request path for both
 * view creation and pull-to-refresh. Its callback parses the reply into PurSI, writes the counts
 * and percentage texts into the panel, and stops the spinner on every outcome.
 */
package ink.aizs.apps.gqhl.ui.work

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.navigation.NavigationView
import com.google.gson.GsonBuilder
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragment
import ink.aizs.apps.gqhl.db.kt.pur.PurSI
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ArrivalNoticeAct
import ink.aizs.apps.gqhl.ui.work.logistics.deliver.DeliveryNoticeAct
import ink.aizs.apps.gqhl.ui.work.logistics.delivery.DeliveryAct
import ink.aizs.apps.gqhl.ui.work.logistics.entry.WarehouseEntryActivity
import ink.aizs.apps.gqhl.ui.work.logistics.inventory.InventoryAct
import ink.aizs.apps.gqhl.ui.work.logistics.scan.ScanDeliveryAct
import ink.aizs.apps.gqhl.ui.work.logistics.scan.ScanEntryAct
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmArchivesActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierArchivesActivity
import ink.aizs.apps.gqhl.ui.work.purchase.acceptance.AcceptancePurActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.PurchaseActivity
import ink.aizs.apps.gqhl.ui.work.sell.acceptance.AcceptanceSellActivity
import ink.aizs.apps.gqhl.ui.work.sell.delivery.DeliveredActivity
import ink.aizs.apps.gqhl.ui.work.sell.order.SaleActivity
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import kotlinx.android.synthetic.main.work_fragment.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 描述：工作台
 */
class WorkFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    
    /**
     * The view is inflated without attaching it. The synthetic references used later, such as
     * kt_title and swipe_fresh, resolve against this returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.work_fragment, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The safe call sets the title only when the layout provides kt_title.
        kt_title?.let {
            it.text = "工作台"
        }
        
        // A white status bar needs dark icons to stay readable. The navigation bar is set to black
        // in the same chain, and init() applies both.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true) // 深色状态栏字体
            .navigationBarColor(R.color.black).init()
        
        initListener()
    }
    
    /**
     * A pull requests the figures again; the reply stops the spinner.
     */
    override fun onRefresh() {
        purchaseSI()
    }
    
    /**
     * The fragment is the one click listener for every tile, and onClick dispatches on the view
     * id.
     */
    private fun initListener() {
        swipe_fresh.setColorSchemeResources(R.color.colorAccent) // 刷新动画颜色
        swipe_fresh.setOnRefreshListener(this)
        ll_draw_layout.setOnClickListener(this)
        ll_in.setOnClickListener(this)
        ll_out.setOnClickListener(this)
        rkd.setOnClickListener(this)
        shtzd.setOnClickListener(this)
        dhtzd.setOnClickListener(this)
        ckd.setOnClickListener(this)
        
        // 库存清单
        kcqd.setOnClickListener(this)
        // 扫码入库
        smrk.setOnClickListener(this)
        // 扫码出库
        smck.setOnClickListener(this)
        
        
        // 订单类
        cgdd.setOnClickListener(this)
        ysd.setOnClickListener(this)
        sczs.setOnClickListener(this)
        
        // 销售订单
        xsdd.setOnClickListener(this)
        // 客户验收单
        khysd.setOnClickListener(this)
        // 交付清单
        jfqd.setOnClickListener(this)
        
        // 供应商构架
        supplier.setOnClickListener(this)
        // 客户构架
        crm.setOnClickListener(this)
        
        // The dashboard figures are requested each time the view is created, and on every pull.
        purchaseSI()
    }
    
    /**
     * The logistics branches build intents with requireActivity(), which throws if the fragment is
     * detached. The later branches pass the activity property.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_draw_layout -> {
                // The drawer belongs to the host activity: MainActivity's drawer_layout and its
                // NavigationView navigation_view.
                val mDrawerLayout = requireActivity().findViewById<DrawerLayout>(R.id.drawer_layout)
                val mNavigationView = requireActivity().findViewById<NavigationView>(R.id.navigation_view)
                // The drawer is opened only when it is closed, so repeated taps do nothing extra.
                if (!mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    mDrawerLayout.openDrawer(mNavigationView)
                }
            }
            
            // 物流管理
            // 到货通知单
            R.id.dhtzd -> {
                startActivity(Intent(requireActivity(), ArrivalNoticeAct::class.java))
            }
            // 送货通知单
            R.id.shtzd -> {
                startActivity(Intent(requireActivity(), DeliveryNoticeAct::class.java))
            }
            // 入库单
            R.id.rkd -> {
                startActivity(Intent(requireActivity(), WarehouseEntryActivity::class.java))
            }
            // 出库单
            R.id.ckd -> {
                startActivity(Intent(requireActivity(), DeliveryAct::class.java))
            }
            // 库存清单
            R.id.kcqd -> {
                startActivity(Intent(requireActivity(), InventoryAct::class.java))
            }
            // 扫码入库
            R.id.smrk -> {
                startActivity(Intent(requireActivity(), ScanEntryAct::class.java))
            }
            // 扫码出库
            R.id.smck -> {
                startActivity(Intent(requireActivity(), ScanDeliveryAct::class.java))
            }
            
            // 订单类
            // 采购订单
            R.id.cgdd -> {
                startActivity(Intent(activity, PurchaseActivity::class.java))
            }
            R.id.ysd -> {
                startActivity(Intent(activity, AcceptancePurActivity::class.java))
            }
            // 生产指示
            R.id.sczs -> {
            
            }
            
            // 销售订单
            R.id.xsdd -> {
                startActivity(Intent(activity, SaleActivity::class.java))
            }
            // 客户验收单
            R.id.khysd -> {
                startActivity(Intent(activity, AcceptanceSellActivity::class.java))
            }
            // 交付清单
            R.id.jfqd -> {
                startActivity(Intent(activity, DeliveredActivity::class.java))
            }
            
            // 供应商构架
            R.id.supplier -> {
                startActivity(Intent(activity, SupplierArchivesActivity::class.java))
            }
            // 客户构架
            R.id.crm -> {
                startActivity(Intent(activity, CrmArchivesActivity::class.java))
            }
        }
    }
    
    // 获取工作台 要货回复率等
    private fun purchaseSI() {
        // Retrofit on Android delivers this callback on the main thread, so the callback can write
        // to views directly.
        ApiStore.create().proportion().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The spinner stops before parsing, so it ends whatever the reply or result code
                // turns out to be.
                stopRefresh(swipe_fresh)
                val json = response.body()?.string()
                Logger.d("result===$json")
                if (json != null) {
                    // Parsing goes through a Gson built with NullStringToEmptyAdapterFactory
                    // registered. code, message and data are then read from the resulting PurSI.
                    val purSI = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(json, PurSI::class.java)
                    when (purSI.code) {
                        200 -> {
                            // Counts are shown as plain numbers, e.g. 12 becomes "12".
                            sygys.text = purSI.data.supplierNumber.toString() // 使用供应商数量
                            hywzs.text = purSI.data.activeMaterials.toString() // 活跃物资数量
                            // A rate of exactly 0.0 shows "0%" rather than "0.00%". Otherwise two
                            // decimals are used, e.g. 87.456 becomes "87.46%". String.format
                            // follows the default locale, so the decimal mark may differ between
                            // devices.
                            order_goods_pre.text = // 要货回复率
                                if (purSI.data.fillRate == 0.0) {
                                    "0%"
                                } else {
                                    String.format("%.2f", purSI.data.fillRate) + "%"
                                }
                            // This uses the same rule as the fill rate, e.g. 95.0 becomes
                            // "95.00%".
                            pre_up.text = //预约送货率
                                if (purSI.data.reservationDeliveryRate == 0.0) {
                                    "0%"
                                } else {
                                    String.format("%.2f", purSI.data.reservationDeliveryRate) + "%"
                                }
                            // The fixed prefix is followed by the formatted value, e.g. 3.5 gives
                            // "同比上月上升3.50%" and 0.0 gives "同比上月上升0%".
                            tbsz.text = // 同比上月
                                "同比上月上升" + if (purSI.data.reservationComparedLastMonth == 0.0) {
                                    "0%"
                                } else {
                                    String.format(
                                        "%.2f", purSI.data.reservationComparedLastMonth
                                    ) + "%"
                                }
                            
                        }
                        // For 50000 no message or navigation happens, and the figures keep their
                        // previous text.
                        50000 -> { // Token过期
                        }
                        else -> ToastUtils.showShort(purSI.message)
                    }
                } else {
                    // A null body here means a non-2xx HTTP reply.
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }
            
            // On a network failure only the spinner stops. The figures stay as they were, and no
            // message is shown.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_fresh)
            }
        })
    }
}

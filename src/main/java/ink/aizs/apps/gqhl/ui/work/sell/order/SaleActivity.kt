/*
 * Loads up to 100 sales orders from the server and shows them in a pull-to-refresh list, opening
 * the detail screen for a tapped row. The filter and sort icons open popups that are built once
 * and reused. Their confirm events merge keys into query, and every later load copies query into
 * its request. Every load goes through saleOrder, whose callbacks stop the spinner, then replace
 * the rows on code 200, open login on 50000 and toast any other code. EventBus registration in
 * onCreate is paired with unregistration in onDestroy, so the tagged subscriber methods only run
 * while the activity is alive.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.SaleKt
import ink.aizs.apps.gqhl.db.kt.SaleKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.sell.order.detail.SaleDetailActivity
import ink.aizs.apps.gqhl.ui.work.sell.order.search.SellFilterPopupView
import ink.aizs.apps.gqhl.ui.work.sell.order.search.SellSortPopupView
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.spm_search_filter_act.*

import okhttp3.ResponseBody

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists sales orders. The list reloads on pull, on launch and on a confirmed filter or sort. The filter
 * and sort popups report back through tagged events.
 */
class SaleActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created on the first tap and kept afterwards, so later taps show the same popup instance
     * with whatever the user picked last time.
     */
    private var sellFilter: SellFilterPopupView? = null
    private var sellSort: SellSortPopupView? = null
    private val saleAdapter = SaleAdapter()
    /**
     * Backs both the adapter and the click lookup, so it must hold the same rows, in the same
     * order, that the adapter shows.
     */
    private var mutableList: MutableList<SaleKtItem> = mutableListOf()
    // The confirmed filter and sort, sent with every load.
    private var query = mapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        // Registration must happen before a popup can post an event; onDestroy undoes it.
        EventBus.getDefault().register(this)
        setKtToolbar("销售订单")

        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)

        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = saleAdapter
        saleAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, SaleDetailActivity::class.java)
            // position indexes mutableList, which is the same list passed to setNewData, so the
            // tapped row and the uid match.
            intent.putExtra("orderUid", mutableList[position].saleOrderUid)
            startActivity(intent)
        }

        // Shows the spinner before the first load. Both callbacks of saleOrder stop it again.
        startRefresh(swipe_refresh)
        saleOrder()
        sfh_img_filter.setOnClickListener(this)
        sfh_img_sort.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The pull gesture already shows the spinner, so unlike the confirm handlers this calls
     * saleOrder directly.
     */
    override fun onRefresh() {
        saleOrder()
    }

    /**
     * The payload is ignored; the handler only clears the selected state that onClick set on the
     * icon.
     */
    @Subscriber(tag = "sell_filter")
    fun filter(payload: String) {
        sfh_img_filter.isSelected = false
    }

    @Subscriber(tag = "sell_sort")
    fun sort(payload: String) {
        sfh_img_sort.isSelected = false
    }

    @Subscriber(tag = "sell_filter_confirm")
    fun filterConfirm(payload: String) {
        sfh_img_filter.isSelected = false
        // The payload needs at least three comma-separated parts, or contents[2] throws; "a,b,c"
        // gives category=a, enterpriseNature=b, classificationOfCooperativeSubjects=c.
        val contents = TextUtils.split(payload, ",")
        // Map plus replaces earlier filter keys but keeps any sort keys, so a confirmed filter and
        // sort combine in the next request.
        query = query + mapOf("category" to contents[0], "enterpriseNature" to contents[1], "classificationOfCooperativeSubjects" to contents[2])
        startRefresh(swipe_refresh)
        saleOrder()
    }

    @Subscriber(tag = "sell_sort_confirm")
    fun sortConfirm(payload: String) {
        // Needs at least two parts: "x,y" gives orderBy=x and desc=y, keeping any filter keys
        // already in query.
        val contents = TextUtils.split(payload, ",")
        query = query + mapOf("orderBy" to contents[0], "desc" to contents[1])
        startRefresh(swipe_refresh)
        saleOrder()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sfh_img_filter -> {
                sfh_img_filter.isSelected = true
                showSellFilterPopup(sfh_img_filter)
            }
            R.id.sfh_img_sort -> {
                sfh_img_sort.isSelected = true
                showSellSortPopup(sfh_img_sort)
            }
        }
    }

    private fun showSellFilterPopup(v: View) {
        if (sellFilter == null) {
            sellFilter = XPopup.Builder(activity).atView(v).asCustom(SellFilterPopupView(activity)) as SellFilterPopupView
        }
        sellFilter!!.show()
    }

    private fun showSellSortPopup(v: View) {
        if (sellSort == null) {
            sellSort = XPopup.Builder(activity).atView(v).asCustom(SellSortPopupView(activity)) as SellSortPopupView
        }
        sellSort!!.show()
    }

    private fun saleOrder() {
        // Copying query means page and size are never stored in it, so each load starts from the
        // confirmed keys alone.
        val option = HashMap<String, Any>(query)
        // Every load asks for the first page of 100; rows past that are never fetched.
        option["page"] = "1"
        option["size"] = "100"

        ApiStore.create().saleOrder(option).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Called first so the spinner stops on every reply, whatever the parse below does.
                stopRefresh(swipe_refresh)
                // Retrofit gives a null body for a non-2xx reply, which ends in the unknown-error
                // toast; string() consumes the body, so it is read once.
                val result = response.body()?.string()
                Logger.d("saleOrder=$result")
                if (result != null) {
                    val sale = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson(result, SaleKt::class.java)
                    when (sale.code) {
                        200 -> {
                            // An empty list only swaps in the no_data view; mutableList and the
                            // adapter keep their old rows, now hidden.
                            if (sale.data.list.isNotEmpty()) {
                                no_data.visibility = View.GONE
                                recycler_view.visibility = View.VISIBLE
                                // The reply's rows replace the shown ones; until then, or on a
                                // failure, the shown rows stay.
                                mutableList.clear()
                                mutableList.addAll(sale.data.list)
                                saleAdapter.setNewData(mutableList)
                            } else {
                                no_data.visibility = View.VISIBLE
                                recycler_view.visibility = View.GONE
                            }
                        }
                        // Code 50000 sends the user to the login screen instead of showing a
                        // message.
                        50000 -> launchLogin()
                        else -> ToastUtils.showShort(sale.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }
        })
    }
}

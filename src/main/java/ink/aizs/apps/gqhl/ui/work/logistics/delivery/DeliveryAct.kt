/*
 * Lists outbound stock orders with pull-to-refresh and links to a history screen from the options
 * menu. onCreate sets up the list and the spinner and loads once, and each pull calls
 * loadOutStocks again. The reply is parsed into OutStockKt, and code 200 with rows hands data.list
 * straight to DeliveryAdapter, replacing what was shown.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.delivery

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.log.OutStockKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.search_recycler_view_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeliveryAct : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private val adapter = DeliveryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_recycler_view_act)
        setKtToolbar("出库单")
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        startRefresh(swipe_refresh)
        loadOutStocks()
    }

    override fun onRefresh() {
        loadOutStocks()
    }

    private fun loadOutStocks() {
        val param = HashMap<String, String>()
        param["pageNum"] = "1"
        // Sends pageNum and pageSize keys, asking for the first 50 rows only.
        param["pageSize"] = "50"
        ApiStore.create().outboundOrder(param).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                stopRefresh(swipe_refresh)
                val result = response.body()?.string()
                Logger.d("出库单result="+result)
                // also returns the same string it was given, so the elvis toast at the end fires
                // only when result is null, never after a parsed reply.
                result?.also {
                    val outStockKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(it, OutStockKt::class.java)
                    // 50000 calls launchLogin; any other non-200 code toasts the server's message.
                    when(outStockKt.code){
                        200 -> {
                            if (outStockKt.data.list.isNotEmpty()) {
                                recycler_view.visibility = View.VISIBLE
                                no_data.visibility = View.GONE
                                adapter.setNewData(outStockKt.data.list)
                            } else {
                                // With an empty list the previous rows stay in the adapter, but
                                // the list is hidden and no_data is shown.
                                recycler_view.visibility = View.GONE
                                no_data.visibility = View.VISIBLE
                            }
                        }
                        50000 -> {
                            launchLogin()
                        }
                        else -> {
                            ToastUtils.showShort(outStockKt.message)
                        }
                    }
                }?: ToastUtils.showShort(R.string.unknown_error)
            }

            // Only the spinner is stopped on a network failure; no message appears.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // The first item of the inflated menu_example is relabelled as the history entry.
        menu.getItem(0).title = "历史清单"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the item with id R.id.menu opens DeliveryHistoryAct; every selection still goes on
        // to the superclass.
        if (item.itemId == R.id.menu) {
            startActivity(Intent(getActivity() , DeliveryHistoryAct::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}

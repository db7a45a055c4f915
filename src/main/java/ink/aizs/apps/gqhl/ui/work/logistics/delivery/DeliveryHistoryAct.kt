/*
 * Shows the outbound-order history in a pull-to-refresh list, using the same DeliveryAdapter and
 * layout as DeliveryAct. onCreate wires the spinner and the list and runs the first load, and each
 * pull reloads. Replies are parsed into OutStockKt, and a 200 reply with rows replaces the
 * adapter's data.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.delivery

import android.os.Bundle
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

class DeliveryHistoryAct : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private val adapter = DeliveryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_recycler_view_act)
        setKtToolbar("历史清单")
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        startRefresh(swipe_refresh)
        loadOutStockHistory()
    }

    override fun onRefresh() {
        loadOutStockHistory()
    }

    private fun loadOutStockHistory() {
        val param = HashMap<String, String>()
        param["page"] = "1"
        // Uses page and size keys, not the pageNum and pageSize keys that DeliveryAct sends to the
        // same outboundOrder call, and asks for the first 50 rows.
        param["size"] = "50"
        ApiStore.create().outboundOrder(param).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                stopRefresh(swipe_refresh)
                // A non-2xx reply has a null body and ends in the unknown_error toast below.
                val result = response.body()?.string()
                Logger.d("出库单result="+result)
                // The elvis branch runs only when result is null, since also hands back the string
                // it was given.
                result?.also {
                    val outStockKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(it, OutStockKt::class.java)
                    // 50000 opens login, and any other non-200 code toasts the message from the
                    // reply.
                    when(outStockKt.code){
                        200 -> {
                            if (outStockKt.data.list.isNotEmpty()) {
                                recycler_view.visibility = View.VISIBLE
                                no_data.visibility = View.GONE
                                adapter.setNewData(outStockKt.data.list)
                            } else {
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

            // A failure stops the spinner and shows nothing.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
            }
        })
    }
}

/*
 * Lists receipt orders using the same layout, adapter and receiptOrder request as
 * WarehouseEntryActivity, which opens this screen from its menu. The request differs only in size:
 * it asks for page 1 with size 50 and sends no other parameter. onCreate shows the spinner and
 * loads once, and each swipe reloads through onRefresh. The callback stops the spinner and parses
 * the body with Gson. Code 200 fills mutableList or shows no_data, 50000 opens login, and any
 * other code shows a toast.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.entry

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.log.WarehouseKt
import ink.aizs.apps.gqhl.db.kt.log.WarehouseKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import kotlinx.android.synthetic.main.search_recycler_view_act.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 入库单历史
 */

class WarehouseEntryHistoryActivity : BaseActivity(),
    SwipeRefreshLayout.OnRefreshListener {

    private val adapter = WarehouseEntryAdapter()
    /**
     * Backing list for the adapter; emptied and refilled only when a load returns code 200 with at
     * least one row.
     */
    private val mutableList: MutableList<WarehouseKtItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_recycler_view_act)
        setKtToolbar("历史清单")

        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)

        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { _, _, _ ->
        }

        // Started by hand because this first load does not come from a swipe; the callback stops
        // it on both success and failure.
        startRefresh(swipe_refresh)
        loadReceiptOrders()
        initListener()
    }

    private fun initListener() {
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
    }

    override fun onRefresh() {
        loadReceiptOrders()
    }

    /**加载入库单列表*/
    private fun loadReceiptOrders() {
        val map = HashMap<String, String>()
        map["page"] = "1"
        // Page 1 with 50 rows is the only page requested, so older orders past the fiftieth are
        // not reachable here.
        map["size"] = "50"
        ApiStore.create().receiptOrder(map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Runs before any branch, so the spinner ends even when the reply is an error.
                stopRefresh(swipe_refresh)
                // A non-2xx reply has a null body in Retrofit and falls through to the
                // unknown_error toast; string() consumes the body, so it is read once.
                val result = response.body()?.string()
                Logger.d("入库单result==$result")
                if (result != null) {
                    val warehouseKt: WarehouseKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, WarehouseKt::class.java)
                    // Same code mapping as WarehouseEntryActivity: 200 success, 50000 login,
                    // anything else the server's message.
                    when (warehouseKt.code) {
                        200 -> {
                            if (warehouseKt.data.list.isNotEmpty()) {
                                recycler_view.visibility = View.VISIBLE
                                no_data.visibility = View.GONE

                                // Emptied here, where the reply's rows go in, so a refresh
                                // replaces the rows instead of appending to them.
                                mutableList.clear()
                                mutableList.addAll(warehouseKt.data.list)
                                adapter.setNewData(mutableList)
                            } else {
                                // An empty list hides the recycler view but leaves earlier rows in
                                // mutableList and the adapter.
                                recycler_view.visibility = View.GONE
                                no_data.visibility = View.VISIBLE
                            }
                        }
                        50000 -> {
                            launchLogin()
                        }
                        else -> {
                            ToastUtils.showShort(warehouseKt.message)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                // Only the spinner reacts to a failed call; the user sees no message and the list
                // is unchanged.
                stopRefresh(swipe_refresh)
            }
        })
    }
}

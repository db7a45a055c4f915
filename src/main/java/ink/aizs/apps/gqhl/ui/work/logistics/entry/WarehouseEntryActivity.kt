/*
 * Shows receipt orders fetched from the server in a pull-to-refresh list, with an options menu
 * item that opens WarehouseEntryHistoryActivity. onCreate sets up the swipe layout and
 * WarehouseEntryAdapter, shows the spinner and calls loadReceiptOrders, and each later swipe calls
 * it again through onRefresh. The Retrofit callback always stops the spinner first. It then parses
 * the raw body with Gson and does one of four things: fills mutableList and hands it to the
 * adapter, swaps in the no_data view, sends the user to login, or shows a toast.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.entry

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
 * 入库单
 */

class WarehouseEntryActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    private val adapter = WarehouseEntryAdapter()
    /**
     * Holds the rows handed to the adapter; each successful non-empty load empties and refills it.
     */
    private val mutableList: MutableList<WarehouseKtItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_recycler_view_act)
        setKtToolbar("入库单")

        // The activity itself is the listener, so a pull on the list calls onRefresh and reloads.
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)

        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { _, _, _ ->
        }

        // The first load does not come from a swipe, so the spinner is started by hand; the
        // callback stops it.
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
        // Asks only for page 1 with size 100; no further pages are ever requested, so at most that
        // many rows can be listed.
        val map = HashMap<String, String>()
        map["page"] = "1"
        map["size"] = "100"
        ApiStore.create().receiptOrder(map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Comes before any branch, so the spinner ends whatever the reply holds.
                stopRefresh(swipe_refresh)
                // Retrofit gives a null body for a non-2xx reply, so an HTTP error ends in the
                // unknown_error toast below; string() consumes the body, so it is read only this
                // once.
                val result = response.body()?.string()
                Logger.d("入库单result==$result")
                if (result != null) {
                    val warehouseKt: WarehouseKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, WarehouseKt::class.java)
                    // 200 means success, 50000 sends the user to launchLogin, and any other code
                    // shows the server's own message.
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
                                // On an empty list, rows from an earlier load stay in mutableList
                                // and the adapter but are hidden behind no_data.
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
                // A failed call only stops the spinner; no message is shown and the list keeps
                // whatever it had.
                stopRefresh(swipe_refresh)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // Renames the first item of the shared menu to "历史清单" (history list); the item's id,
        // R.id.menu, is what onOptionsItemSelected checks.
        menu.getItem(0).title = "历史清单"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu -> {
                // Opens the history screen, then the item is still passed on to super.
                startActivity(Intent(activity, WarehouseEntryHistoryActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

}

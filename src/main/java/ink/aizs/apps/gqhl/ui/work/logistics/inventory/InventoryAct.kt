/*
 * Shows the inventory list. On creation and on each pull-to-refresh, it posts an
 * InventoryEntryBody through ApiStore, parses the reply into InventoryKt and feeds the items to
 * InventoryAdapter. The Retrofit callback drives the screen state: it switches between the
 * RecyclerView and the no_data view and calls stopRefresh whether the request succeeds or fails.
 * mutableList is the list passed to the adapter, so it holds what the rows display.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.inventory

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.logistics.inventory.InventoryEntryBody
import ink.aizs.apps.gqhl.db.kt.log.InventoryKt
import ink.aizs.apps.gqhl.db.bean.work.logistics.inventory.InventoryItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import kotlinx.android.synthetic.main.logistics_delivery_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InventoryAct : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list passed to mAdapter.setNewData; only a 200 reply with a non-empty list changes
     * it.
     */
    private val mutableList: MutableList<InventoryItem> = mutableListOf()

    private val mAdapter = InventoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logistics_delivery_act)
        setKtToolbar("库存清单")
        swipe_fresh.setOnRefreshListener(this)
        swipe_fresh.setColorSchemeResources(R.color.colorMain)
        rv.layoutManager = LinearLayoutManager(getActivity())
        rv.adapter = mAdapter
        // The first load starts only after the layout manager and adapter are set, so the reply
        // always finds the adapter attached.
        inventoryEntry()
    }

    /**
     * A pull-to-refresh repeats the same request, and the callback ends the refresh on both
     * success and failure.
     */
    override fun onRefresh() {
        inventoryEntry()
    }

    /**
     * The list is cleared where the reply's items go in, so that a refresh replaces the items
     * instead of appending to them.
     */
    private fun inventoryEntry() {
        val body = InventoryEntryBody(
            "", "", "", "", "",
            "", "", ""
        )
        Logger.d("inventoryEntry body ${Gson().toJson(body)}")
        ApiStore.create().inventoryEntry(body)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A network failure only stops the refresh spinner; no message is shown and
                    // the list keeps its items.
                    stopRefresh(swipe_fresh)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    stopRefresh(swipe_fresh)
                    // string() reads the whole body; when there is no body, as Retrofit gives for
                    // a non-2xx status, json is null and the unknown_error toast is shown.
                    val json = response.body()?.string()
                    Logger.d("库存清单result==$json")
                    if (json != null) {
                        val result = JsonUtils.gsonFormat().fromJson(json, InventoryKt::class.java)
                        when (result.code) {
                            200 -> {
                                // An empty list hides the RecyclerView and shows no_data, leaving
                                // mutableList and the adapter as they were.
                                if (result.data.list.isNotEmpty()) {
                                    rv.visibility = View.VISIBLE
                                    no_data.visibility = View.GONE
                                    mutableList.clear()
                                    mutableList.addAll(result.data.list)
                                    mAdapter.setNewData(mutableList)
                                } else {
                                    rv.visibility = View.GONE
                                    no_data.visibility = View.VISIBLE
                                }
                            }
                            // Code 50000 goes to launchLogin; any code other than 200 and 50000
                            // shows the server's message as a toast.
                            50000 -> launchLogin()
                            else -> ToastUtils.showShort(result.message)
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }
            })
    }
}

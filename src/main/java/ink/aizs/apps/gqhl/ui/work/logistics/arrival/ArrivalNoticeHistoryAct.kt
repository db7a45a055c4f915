/*
 * Shows the history list of arrival notices with pull to refresh. It is built like
 * ArrivalNoticeAct: the same layout, adapter, parsing and outcome handling, and a tap opens
 * ArrivalDetailAct with the notice's asnHeaderUid. It calls the same arrivedOrder endpoint but
 * asks for page 1 with 50 rows. A load runs once from onCreate and then on every swipe, and both
 * callbacks stop the spinner first.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.log.ArrivalBeanKt
import ink.aizs.apps.gqhl.db.kt.log.ArrivalBeanKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.spm_search_filter_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArrivalNoticeHistoryAct : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private val mutableList = mutableListOf<ArrivalBeanKtItem>()
    private val adapter = ArrivalNoticeAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        setKtToolbar("历史清单")
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(getActivity(), ArrivalDetailAct::class.java)
            intent.putExtra("id", mutableList[position].asnHeaderUid)
            startActivity(intent)
        }
        // Started by hand because the first load does not come from a swipe.
        startRefresh(swipe_refresh)
        loadHistoryOrders()
    }

    override fun onRefresh() {
        loadHistoryOrders()
    }

    private fun loadHistoryOrders() {
        // A refresh replaces the rows. The list is refilled only on code 200 with a non-empty
        // page; otherwise it keeps the rows shown.
        val params = HashMap<String, String>()
        params["page"] = "1"
        // Only the first 50 rows are fetched; later pages are never requested.
        params["size"] = "50"
        ApiStore.create().arrivedOrder(params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                stopRefresh(swipe_refresh)
                // A missing body yields null and leads to the unknown-error toast.
                val result = response.body()?.string()
                Logger.d("到货通知单result=$result")
                if (result != null) {
                    val bean = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, ArrivalBeanKt::class.java)
                    // A 200 with rows replaces the list. A 200 with none shows the empty view but
                    // leaves the old rows in mutableList. 50000 opens login, and any other code
                    // toasts the message.
                    when (bean.code) {
                        200 -> {
                            if (bean.data.list.isNotEmpty()) {
                                no_data.visibility = View.GONE
                                recycler_view.visibility = View.VISIBLE
                                mutableList.clear()
                                mutableList.addAll(bean.data.list)
                                // The adapter gets bean.data.list itself while mutableList holds
                                // the same items in the same order, so a click at position n reads
                                // the nth notice.
                                adapter.setNewData(bean.data.list)
                            } else {
                                no_data.visibility = View.VISIBLE
                                recycler_view.visibility = View.GONE
                            }
                        }
                        50000 -> launchLogin()
                        else -> ToastUtils.showShort(bean.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // A failed call only stops the spinner; whatever was shown stays.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
            }
        })
    }

}

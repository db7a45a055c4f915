/*
 * Shows delivery notices in a pull-to-refresh list and opens a detail screen for a tapped row.
 * onCreate wires the spinner and the list, then starts the first load, and each later pull reuses
 * the same loader. A 200 reply with rows is copied into mutableList, which serves both as the
 * adapter's data and as the list the click handler indexes.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.deliver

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
import ink.aizs.apps.gqhl.db.kt.log.DeliverNoticeKt
import ink.aizs.apps.gqhl.db.kt.log.DeliverNoticeKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.spm_search_filter_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeliveryNoticeHistoryAct : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private val adapter = DeliveryNoticeAdapter()
    /**
     * Holds the rows from the last successful load; the click handler reads dnHeaderUid from it by
     * adapter position, so it must stay in the order the adapter shows.
     */
    private var mutableList: MutableList<DeliverNoticeKtItem>  = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        setKtToolbar("送货通知单")
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
        //配置RecyclerView
        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(activity, DeliveryNoticeDetailAct::class.java).putExtra("id", mutableList[position].dnHeaderUid))
        }
        // Setting the listener does not fire onRefresh, so the spinner is started by hand and the
        // first load is called directly.
        startRefresh(swipe_refresh)
        loadDeliveryNotices()
    }

    override fun onRefresh() {
        loadDeliveryNotices()
    }

    private fun loadDeliveryNotices() {
        val param = HashMap<String, String>()
        // Only the first page of up to 100 rows is requested; nothing loads further pages.
        param["page"] = "1"
        param["size"] = "100"
        ApiStore.create().outbound(param)
            .enqueue(object : Callback<ResponseBody> {
                // Retrofit delivers this callback on the main thread on Android, so views are
                // changed directly, and stopRefresh runs before any branch is taken.
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    stopRefresh(swipe_refresh)
                    // body() is null for a non-2xx HTTP reply, which then ends in the
                    // unknown_error toast; string() consumes the body, so it is read only once.
                    val result = response.body()?.string()
                    Logger.d("送货通知单result==" + result)
                    if (null != result) {
                        val deliverNoticeKt = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson(result, DeliverNoticeKt::class.java)
                        // Code 50000 sends the user to login, and any code other than 200 or 50000
                        // shows the server's message.
                        when(deliverNoticeKt.code){
                            200 -> {
                                if (deliverNoticeKt.data.list.isNotEmpty()) {
                                    no_data.visibility = View.GONE
                                    recycler_view.visibility = View.VISIBLE
                                    // Earlier rows are dropped here, where the reply's rows go in.
                                    mutableList.clear()
                                    mutableList.addAll(deliverNoticeKt.data.list)
                                    adapter.setNewData(mutableList)
                                } else {
                                    // On an empty list the adapter keeps its earlier rows, which
                                    // are only hidden behind no_data.
                                    no_data.visibility = View.VISIBLE
                                    recycler_view.visibility = View.GONE
                                }
                            }
                            50000 -> {
                                launchLogin()
                            }
                            else -> {
                                ToastUtils.showShort(deliverNoticeKt.message)
                            }
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                // A network failure only stops the refresh; nothing is shown to the user.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    stopRefresh(swipe_refresh)
                }
            })
    }

}

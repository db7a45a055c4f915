/*
 * Lists arrival notices in a pull-to-refresh RecyclerView and opens ArrivalDetailAct for the
 * tapped row. onCreate wires the views and starts the first load, and each swipe calls the same
 * loader. The loader asks for page 1 with up to 100 rows and parses the body with Gson. Depending
 * on the result it swaps in the rows, shows the empty view, sends the user to login or toasts the
 * server message. The activity's list and the adapter hold the same rows, so a click position
 * picks the right notice. The menu's first item opens the history screen.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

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
import ink.aizs.apps.gqhl.db.kt.log.ArrivalBeanKt
import ink.aizs.apps.gqhl.db.kt.log.ArrivalBeanKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.spm_search_filter_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArrivalNoticeAct : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Rows from the last successful load. The click listener reads the tapped notice's
     * asnHeaderUid from here by adapter position, so this list must be refilled whenever the
     * adapter gets new data.
     */
    private val mutableList = mutableListOf<ArrivalBeanKtItem>()
    private val adapter = ArrivalNoticeAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        setKtToolbar("到货通知单")
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(getActivity(), ArrivalDetailAct::class.java)
            intent.putExtra("id", mutableList[position].asnHeaderUid)
            startActivity(intent)
        }
        // The first load is called directly rather than through a swipe, so the spinner is started
        // by hand; both callbacks stop it.
        startRefresh(swipe_refresh)
        loadArrivedOrders()
    }

    override fun onRefresh() {
        loadArrivedOrders()
    }

    private fun loadArrivedOrders() {
        // A refresh replaces the rows rather than appending to them. The list is refilled only on
        // code 200 with a non-empty page; otherwise it keeps the rows shown.
        val params = HashMap<String, String>()
        params["page"] = "1"
        // Only page 1 is fetched, so at most 100 notices appear and a refresh never pages further.
        params["size"] = "100"
        ApiStore.create().arrivedOrder(params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                stopRefresh(swipe_refresh)
                // string() reads the whole body; an absent body gives null and falls through to
                // the unknown-error toast.
                val result = response.body()?.string()
                Logger.d("到货通知单result=$result")
                if (result != null) {
                    val bean = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, ArrivalBeanKt::class.java)
                    when (bean.code) {
                        200 -> {
                            if (bean.data.list.isNotEmpty()) {
                                no_data.visibility = View.GONE
                                recycler_view.visibility = View.VISIBLE
                                mutableList.clear()
                                mutableList.addAll(bean.data.list)
                                adapter.setNewData(mutableList)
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

            // On a network failure only the spinner stops; the rows and the empty view stay as
            // they were.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // Relabels the first item of menu_example as the entry point to the history list.
        menu.getItem(0).title = "历史清单"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu) {
            startActivity(Intent(getActivity(), ArrivalNoticeHistoryAct::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}

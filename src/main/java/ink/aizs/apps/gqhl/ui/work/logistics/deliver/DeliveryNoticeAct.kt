/*
 * Lists delivery notices in a pull-to-refresh list and opens the detail screen for a tapped
 * notice. onCreate wires the swipe layout, list and click listener, shows the indicator and loads;
 * a pull calls the same loader. The loader asks outbound for page 1 with size 100. On code 200 it
 * fills mutableList and the adapter, then switches between the list and no_data. Code 50000 leads
 * to launchLogin, and other codes are toasted. The options menu opens the history screen.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.deliver

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeliveryNoticeAct : BaseActivity(),SwipeRefreshLayout.OnRefreshListener {
    private val adapter = DeliveryNoticeAdapter()
    /**
     * Backing list handed to the adapter. A load that brings rows clears it before adding them, so
     * a refresh does not append duplicates.
     */
    private val mutableList: MutableList<DeliverNoticeKtItem> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        setKtToolbar("送货通知单")

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setColorSchemeResources(R.color.colorMain)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // position indexes mutableList, the list last passed to setNewData, and that row's
        // dnHeaderUid goes to the detail screen as the "id" extra.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(activity, DeliveryNoticeDetailAct::class.java).putExtra("id", mutableList[position].dnHeaderUid))
        }

        // The indicator is shown before the first load, which is then called directly rather than
        // through onRefresh.
        startRefresh(findViewById(R.id.swipe_refresh))

        loadDeliveryNotices()
    }

    override fun onRefresh() {
        loadDeliveryNotices()
    }

    /**
     * Only the first page of up to 100 notices is requested; later pages are never fetched.
     */
    private fun loadDeliveryNotices() {
        val params = HashMap<String, String>()
        params["page"] = "1"
        params["size"] = "100"
        ApiStore.create().outbound(params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Stopped before parsing, so every response ends the indicator, including a null
                // body or a failing code.
                stopRefresh(findViewById(R.id.swipe_refresh))
                val result = response.body()?.string()
                Logger.d("送货通知单result==$result")
                if (result != null) {
                    val deliverNotice = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, DeliverNoticeKt::class.java)
                    when (deliverNotice.code) {
                        200 -> {
                            // An empty list shows no_data but leaves mutableList and the adapter
                            // rows as they were, so a tap maps to the old rows.
                            if (deliverNotice.data.list.isNotEmpty()) {
                                findViewById<TextView>(R.id.no_data).visibility = View.GONE
                                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                                mutableList.clear()
                                mutableList.addAll(deliverNotice.data.list)
                                adapter.setNewData(mutableList)
                            } else {
                                findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                            }
                        }
                        // This code opens the login flow instead of showing the server message.
                        50000 -> {
                            launchLogin()
                        }
                        else -> {
                            ToastUtils.showShort(deliverNotice.message)
                        }
                    }
                } else {
                    // A null body, which Retrofit gives for a non-2xx status, ends here.
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // A network failure only stops the indicator; the list keeps its last rows and no
            // message appears.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(findViewById(R.id.swipe_refresh))
            }
        })
    }

    /**
     * Inflates menu_example and renames its first item, so that menu must have at least one item
     * or getItem(0) throws.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example,menu)
        menu.getItem(0).title="历史清单"
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only R.id.menu is handled here. The base class still runs for every item and supplies the
     * return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu){
            startActivity(Intent(activity,DeliveryNoticeHistoryAct::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Lists customer acceptance records in a pull-to-refresh RecyclerView and opens
 * AcceptanceDetailActivity for a tapped row. ysd runs once from onCreate and again on each swipe
 * refresh. Its reply either replaces the rows held in mutableList and the adapter, or, when the
 * list is empty, swaps the RecyclerView for the no-data view. mutableList is the source the click
 * handler indexes, so it has to stay in step with what the adapter shows.
 */
package ink.aizs.apps.gqhl.ui.work.sell.acceptance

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
import ink.aizs.apps.gqhl.db.kt.sale.AcceptanceKtItem
import ink.aizs.apps.gqhl.db.kt.sale.SaleAcceptanceKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import kotlinx.android.synthetic.main.spm_search_filter_act.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AcceptanceSellActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private val mAdapter = SaleAcceptanceAdapter()
    /**
     * Kept alongside the adapter so a click position maps to the record behind it. It is rewritten
     * only by a 200 reply with a non-empty list.
     */
    private val mutableList = mutableListOf<AcceptanceKtItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        setKtToolbar("客户验收单")

        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = mAdapter
        // false makes each row label purchaseDid with the else-branch prefix in
        // SaleAcceptanceAdapter.
        mAdapter.pur=false

        // The extras use the keys AcceptanceDetailActivity reads: the supplier key carries the
        // customer name and poNo carries purchaseDid. Tag sell sends the detail screen to its
        // second label branch. All values travel as strings, so totalQty is converted first.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, AcceptanceDetailActivity::class.java)
            intent.putExtra("tag", "sell")
            intent.putExtra("id", mutableList[position].fisReceiptUid)
            intent.putExtra("qty", mutableList[position].totalQty.toString())
            intent.putExtra("supplier", mutableList[position].customerName)
            intent.putExtra("poNo", mutableList[position].purchaseDid)
            intent.putExtra("time", mutableList[position].lastModifiedDatetime)
            startActivity(intent)
        }
        ysd()
    }

    override fun onRefresh() {
        ysd()
    }

    /**
     * Fetches the first page of up to 100 records. The reply's rows replace the shown ones instead
     * of being appended; until then, or on a failure, the shown rows stay.
     */
    fun ysd() {
        val map: HashMap<String, String> = HashMap()
        map["page"] = "1"
        map["size"] = "100"
        val store = ApiStore.create()
        store.saleYsd(map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // stopRefresh is called in both callbacks, whatever the reply holds, so a manual
                // pull always gets its refresh ended.
                stopRefresh(swipe_refresh)
                val result = response.body()?.string()
                Logger.d("result===$result")
                if (result != null) {
                    val kt: SaleAcceptanceKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, SaleAcceptanceKt::class.java)
                    when (kt.code) {
                        200 -> {
                            if (kt.data.list.isNotEmpty()) {
                                no_data.visibility = View.GONE
                                recycler_view.visibility = View.VISIBLE
                                // Clearing before adding keeps a refresh from duplicating rows.
                                mutableList.clear()
                                mutableList.addAll(kt.data.list)
                                mAdapter.setNewData(mutableList)
                            } else {
                                no_data.visibility = View.VISIBLE
                                recycler_view.visibility = View.GONE
                            }
                        }
                        // Code 50000 hands off to launchLogin. Other codes get a generic error
                        // toast rather than the server's message, unlike the detail screen.
                        50000 -> launchLogin()
                        else -> {
                            ToastUtils.showShort(R.string.unknown_error)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
            }
        })
    }
}

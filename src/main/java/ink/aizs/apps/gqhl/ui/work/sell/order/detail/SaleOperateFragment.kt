/*
 * Shows the operation log of one sale order as a list, or a "no data" placeholder when the log is
 * empty. instance(id) stores the order id in the arguments. onViewCreated attaches the adapter to
 * the RecyclerView and then starts the request with that id. The asynchronous callback parses the
 * reply into SaleDetailLogKt and, on code 200, either hands the entries to the adapter or swaps
 * the list for the placeholder. The adapter is a field, so it outlives any single view and is
 * re-attached each time the view is rebuilt.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.sale.SaleDetailLogKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaleOperateFragment : BaseLazyFragment() {
    private val mAdapter = SaleOperateAdapter()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain views with ids recycler_view and no_data, because the callback
        // toggles both of them.
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the request starts, so data set in the callback appears
        // in the list straight away.
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // A request is issued on every view creation, so a rebuilt view fetches the log again.
        saleOrderLog()
    }

    //销售单操作记录接口
    private fun saleOrderLog() {
        val mAPIService = ApiStore.create()
        // The id comes only from instance(). requireArguments() throws when there are no
        // arguments, and the !! throws when the "id" key is missing.
        val id = requireArguments().getString("id")!!
        mAPIService.saleOrderLog(id).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // body() is null for non-success statuses, which skips all parsing. string()
                // consumes the body, so it is read only once.
                val json = response.body()?.string()
                Logger.d("操作记录=$json")
                // A reply after the view is gone (the screen was left) has nothing to fill.
                val root = this@SaleOperateFragment.view ?: return
                if (json != null) {
                    //进行json 解析
                    val result = JsonUtils.parseJson(json, SaleDetailLogKt::class.java)
                    // Any code other than 200 leaves the screen as it was.
                    if (result.code == 200) {
                        val data = result.data
                        // The list and the placeholder are always shown one at a time. For
                        // example, an empty data array shows no_data and hides recycler_view.
                        if (!data.isEmpty()) {
                            root.findViewById<TextView>(R.id.no_data).visibility = View.GONE
                            root.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                            mAdapter.setNewData(data)
                        } else {
                            root.findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
                            root.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                        }
                    }
                }

            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }
        })
    }

    companion object {
        /**
         * The id stored here under "id" is what saleOrderLog sends to the server.
         */
        fun instance(id: String): SaleOperateFragment {
            val fragment = SaleOperateFragment()
            val data = Bundle()
            data.putString("id", id)
            fragment.arguments = data
            return fragment
        }
    }
}

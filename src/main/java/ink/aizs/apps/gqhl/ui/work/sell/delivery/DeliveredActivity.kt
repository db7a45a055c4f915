/*
 * Shows a list of delivered items fetched from the server in one request for the first 100 rows,
 * with pull-to-refresh repeating that same request. saleJfqd sends the request and, on a 200 reply
 * with rows, copies them into mutableList and hands that list to the adapter. Tapping a row reads
 * mutableList at the tapped position and opens DeliveredDetailActivity with that row's itemUid as
 * the "id" extra. Empty replies switch to the no-data view, code 50000 sends the user to log in
 * again, and other codes show the server message.
 */
package ink.aizs.apps.gqhl.ui.work.sell.delivery

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.logistics.delivered.DeliveredRequest
import ink.aizs.apps.gqhl.db.kt.log.DeliveryKt
import ink.aizs.apps.gqhl.db.kt.log.DeliveryKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import kotlinx.android.synthetic.main.spm_search_filter_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//交付清单
class DeliveredActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private val mAdapter = DeliveredAdapter()
    /**
     * Rows from the last reply that had rows; the click handler indexes this list, so it must stay
     * the same list that is passed to the adapter.
     */
    private var mutableList = mutableListOf<DeliveryKtItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        setKtToolbar("交付清单")
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, i ->
            startActivity(Intent(getActivity(), DeliveredDetailActivity::class.java).apply {
                putExtra("id", mutableList[i].itemUid)
            })
        }
        // The first load is started here directly, since onRefresh is only called by the swipe
        // gesture.
        startRefresh(swipe_refresh)
        saleJfqd()
    }

    override fun onRefresh() {
        saleJfqd()
    }

    /**
     * Every call asks for page 1 with up to 100 rows, so rows past the first 100 are never shown.
     */
    private fun saleJfqd() {
        val map = HashMap<String, String>()
        map["pageNum"] = "1"
        map["pageSize"] = "100"
        // Every text field in the filter body is blank and both numeric fields are 0, so no field
        // narrows the query here.
        val request = DeliveredRequest("", "", "", "", "", "", "",
                "", "", 0, "", "", "", "", "",
                "", "", "", "", "", "",
                "", "", "", "", "",
                "", "", 0, "", "")
        ApiStore.create().saleJfqd(map, request)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Stopped first so the indicator ends whatever the reply holds; onFailure
                        // does the same.
                        stopRefresh(swipe_refresh)
                        // Retrofit gives a null body for non-2xx replies, which leads to the
                        // unknown-error toast below; string() reads the body once.
                        val result = response.body()?.string()
                        Logger.d("result===$result")
                        if (result != null) {
                            //正常返回
                            val data: DeliveryKt = JsonUtils.getGSON().fromJson(result, DeliveryKt::class.java)
                            when (data.code) {
                                200 -> {
                                    // With an empty list, mutableList keeps its old rows, but only
                                    // the no-data view is visible.
                                    if (data.data.list.isNotEmpty()) {
                                        recycler_view.visibility = View.VISIBLE
                                        no_data.visibility = View.GONE
                                        // The reply's rows replace the shown ones; until
                                        // then, or on a failure, the shown rows stay.
                                        mutableList.clear()
                                        mutableList.addAll(data.data.list)
                                        mAdapter.setNewData(mutableList)
                                    } else {
                                        recycler_view.visibility = View.GONE
                                        no_data.visibility = View.VISIBLE
                                    }
                                }
                                50000 -> launchLogin() //失效后重新登录
                                else ->  //异常
                                    ToastUtils.showShort(data.message)
                            }
                        } else {
                            ToastUtils.showShort(R.string.unknown_error)
                        }
                    }

                    // A network failure only ends the refresh: the shown rows stay and no message
                    // appears.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        stopRefresh(swipe_refresh)
                    }
                })
    }
}

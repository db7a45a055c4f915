/*
 * Lists purchase acceptance records and opens a detail screen for the tapped one. onCreate sets up
 * the layout, pull-to-refresh and the adapter in purchase mode, then loads once through ysd. Each
 * pull calls ysd again. ysd requests the list asynchronously and parses the reply with Gson. It
 * then shows the rows, shows the no-data view, sends the user to login or shows the server's
 * message. mutableList holds the rows last shown, and the click handler reads from it by position.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.acceptance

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
import ink.aizs.apps.gqhl.db.kt.pur.PurAcceptanceKt
import ink.aizs.apps.gqhl.db.kt.pur.PurAcceptanceKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.sell.acceptance.AcceptanceDetailActivity
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.spm_search_filter_act.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AcceptancePurActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    private val mAdapter: PurAcceptanceAdapter = PurAcceptanceAdapter()

    private val mutableList: MutableList<PurAcceptanceKtItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        setKtToolbar("采购验收单")
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)

        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = mAdapter
        // Makes the adapter label each order number as a purchase order rather than a sales order.
        mAdapter.pur = true

        // The clicked position indexes mutableList, which ysd fills in the same step that hands it
        // to the adapter, so both refer to the same rows.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(getActivity(), AcceptanceDetailActivity::class.java).apply {
                putExtra("tag", "pur")
                putExtra("id", mutableList[position].fisReceiptUid)
                // totalQty is passed as a string, so the receiving screen reads it as text.
                putExtra("qty", mutableList[position].totalQty.toString())
                putExtra("supplier", mutableList[position].supplierName)
                putExtra("poNo", mutableList[position].purchaseDid)
                putExtra("time", mutableList[position].lastModifiedDatetime)
            })
        }
        ysd()
    }

    override fun onRefresh() {
        ysd()
    }

    /**
     * Asks only for page 1 with size 100, so at most the first 100 rows the server returns are
     * listed.
     */
    fun ysd() {
        val map = hashMapOf<String, String>()
        map["page"] = "1"
        map["size"] = "100"

        ApiStore.create().purchaseYsd(map).enqueue(object : Callback<ResponseBody> {
            // A failed call only stops the spinner: no message is shown, and the rows already
            // shown stay.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Stopping the spinner first means it ends on every reply, whatever the body
                // holds.
                stopRefresh(swipe_refresh)
                // body() is null for an unsuccessful HTTP status, and that falls through to the
                // unknown-error toast below.
                var result: String? = response.body()?.string()
                Logger.d("result===${result}")
                // The when inside yields Unit, so the elvis toast fires only when result is null,
                // not for any business code.
                result?.let {
                    val bean = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(it, PurAcceptanceKt::class.java)
                    when (bean.code) {
                        200 -> {
                            // An empty list hides the recycler and shows the no-data view. The
                            // reply's rows replace the shown ones here, so the rows stay until then.
                            if (bean.data.list.isNotEmpty()) {
                                recycler_view.visibility = View.VISIBLE
                                no_data.visibility = View.GONE
                                mutableList.clear()
                                mutableList.addAll(bean.data.list)
                                mAdapter.setNewData(mutableList)
                            } else {
                                recycler_view.visibility = View.GONE
                                no_data.visibility = View.VISIBLE
                            }
                        }
                        // Code 50000 sends the user to login instead of showing a message.
                        50000 -> {
                            launchLogin()
                        }
                        else -> {
                            ToastUtils.showShort(bean.message)
                        }
                    }
                } ?: ToastUtils.showShort(R.string.unknown_error)
            }
        })

    }
}

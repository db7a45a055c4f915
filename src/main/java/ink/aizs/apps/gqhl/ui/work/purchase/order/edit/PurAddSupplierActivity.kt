/*
 * Shows a list of suppliers fetched from the server and hands the tapped one back to whoever
 * listens. onCreate wires the list and click handler, then purSupplier sends one request. Its
 * callback fills mutableList and gives that same list to the adapter, so a tapped position indexes
 * straight into it. The choice leaves as an EventBus post tagged purSupplier, and the screen then
 * closes.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.edit

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesKt
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.swipe_recycler_view_toolbar.*

import okhttp3.ResponseBody

import org.simple.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurAddSupplierActivity : BaseActivity() {
    private val mAdapter = PurAddSupplierAdapter()
    private val mutableList: MutableList<SupplierArchivesKtItem> = mutableListOf()

    private var supplierId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.swipe_recycler_view_toolbar)
        setKtToolbar(titleStr = "供应商")
        // 取消 SwipeRefreshLayout 的自动刷新
        swipe_refresh.isRefreshing = false
        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = mAdapter
        // A tap ends the selection: one supplier item is posted and the screen closes, so only a
        // single supplier can be picked per visit.
        mAdapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(mutableList[position], "purSupplier")
            finish()
        }
        // supplierId keeps its empty default when the extra is missing; the second read with !! is
        // only reached after the null check.
        if (intent.getStringExtra("supplierId") != null) {
            supplierId = intent.getStringExtra("supplierId")!!
        }
        purSupplier()
    }

    private fun purSupplier() {
        // Only the first page of up to 50 suppliers is requested (page argument 1), with the three
        // filter keys sent as empty strings.
        val map = HashMap<String, Any>()
        map["pageSize"] = "50"
        map["category"] = ""
        map["enterpriseNature"] = ""
        map["classificationOfCooperativeSubjects"] = ""
        Logger.d("supplierArchives==" + Gson().toJson(map))
        ApiStore.create().supplierArchives(1, map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null for unsuccessful HTTP responses, so those fall through to the
                // unknown-error toast below.
                val result = response.body()?.string()
                Logger.d("purSupplier-result=$result")
                if (result != null) {
                    // Parsed with null serialization and the null-string factory registered, then
                    // dispatched on the server's own code field rather than the HTTP status.
                    val bean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson(result, SupplierArchivesKt::class.java)
                    when (bean.code) {
                        200 -> {
                            // An empty list shows the no_data view instead of the recycler.
                            if (bean.data.list.isNotEmpty()) {
                                no_data.visibility = View.GONE
                                recycler_view.visibility = View.VISIBLE
                                // Appends rather than replaces; purSupplier runs once per
                                // onCreate, so the list starts empty.
                                mutableList.addAll(bean.data.list)
                                mAdapter.setNewData(mutableList)
                            } else {
                                no_data.visibility = View.VISIBLE
                                recycler_view.visibility = View.GONE
                            }
                        }
                        // Code 50000 sends the user to login instead of showing the message.
                        50000 -> {
                            launchLogin()
                        }
                        else -> {
                            ToastUtils.showShort(bean.message)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })


    }


}

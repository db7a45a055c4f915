/*
 * Shows a list of supplier archives for choosing a parent supplier, returns the tapped row over
 * EventBus under the tag "supplierUp", then closes. supplierArchives() fetches one page through
 * ApiStore, both on start and on each pull-to-refresh. It puts the parsed rows into mutableList,
 * which the adapter is given as its data. Click positions index straight into mutableList, so it
 * must stay the list the adapter shows.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.GsonBuilder
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.base.Constant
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

class SupplierUpArchivesActivity : BaseActivity() {
    private val mAdapter = SupplierArchivesAdapter()
    private var mutableList: MutableList<SupplierArchivesKtItem> = ArrayList()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.swipe_recycler_view_toolbar)
        setKtToolbar("上级供应商")
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = mAdapter
        // position is an adapter position, and it is valid for mutableList because setNewData
        // received that same list.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            EventBus.getDefault().post(mutableList[position], "supplierUp")
            finish()
        }
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
        swipe_refresh.setOnRefreshListener { supplierArchives() }
        supplierArchives()
    }

    private fun supplierArchives() {
        val map = HashMap<String, Any>()
        // Only one page is requested, at Constant.DEFAULT_PAGE, with pageSize sent as the string
        // "100". Later pages are never fetched, and the three filters are sent as empty strings.
        map["pageSize"] = "100"
        map["category"] = ""
        map["enterpriseNature"] = ""
        map["classificationOfCooperativeSubjects"] = ""
        Logger.d("supplierArchives==" + Gson().toJson(map))
        ApiStore.create()
                .supplierArchives(Constant.DEFAULT_PAGE,map)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // string() reads the whole body in one go. Retrofit gives a null body()
                        // for non-2xx replies, which leads to the unknown-error toast below.
                        val body = response.body()?.string()
                        // The spinner is stopped before parsing so it ends whatever the outcome.
                        stopRefresh(swipe_refresh)
                        Logger.d("supplierArchives=$body")
                        if (body != null) {
                            // Null strings in the response are read as empty strings
                            val bean = GsonBuilder()
                                    .serializeNulls()
                                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                    .create()
                                    .fromJson(body, SupplierArchivesKt::class.java)
                            // code is the status inside the JSON, separate from the HTTP status.
                            // 50000 sends the user to login, 200 loads the rows, and anything else
                            // shows bean.message.
                            when (bean.code) {
                                50000 -> {
                                    launchLogin()
                                }
                                200 -> {
                                    // Emptied as the reply's rows go in, so a refresh replaces rows
                                    // rather than appending to them, and the rows shown stay until then.
                                    if (mutableList.size > 0) {
                                        mutableList.clear()
                                    }
                                    mutableList.addAll(bean.data.list)
                                    // Passing mutableList again after refilling it makes the
                                    // adapter redraw with the new rows.
                                    mAdapter.setNewData(mutableList)
                                }
                                else -> {
                                    ToastUtils.showShort(bean.message)
                                }
                            }

                        } else {
                            ToastUtils.showShort(R.string.unknown_error)
                        }
                    }

                    // Failure only stops the spinner; no message is shown and the rows shown stay.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        stopRefresh(swipe_refresh)
                    }
                })
    }
}

/*
 * Shows the rows returned by supplierArchivesSBXX for one supplier in a RecyclerView bound to
 * DetailSBXXAdapter, and falls back to the no_data view when there are none. The adapter is
 * attached in onViewCreated. The paged request is sent when the base class calls
 * onFirstUserVisible. Rows from the response are collected in mutableList, and that list is what
 * the adapter receives.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.supplier.TradeMarkKt
import ink.aizs.apps.gqhl.db.kt.master.supplier.TradeMarkKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SBXXFragment : BaseLazyFragment() {

    private var mAdapter = DetailSBXXAdapter()

    /**
     * Only ever appended to. If sbxx runs twice, the adapter is given the first batch followed by
     * the second.
     */
    private val mutableList = mutableListOf<TradeMarkKtItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        sbxx()
    }

    fun sbxx() {
        // The parameters are sent as strings, even page and size. Only page 1 with size 50 is
        // requested, and no later page is fetched here.
        val params = HashMap<String, Any>()
        params["page"] = "1"
        params["size"] = "50"
        // Carries the id stored by instance. The !! throws if the fragment was built without it.
        params["business_party_uid"] = requireArguments().getString("id")!!
        ApiStore.create().supplierArchivesSBXX(params)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        proDismiss()
                        // body() is null on error status codes, which leads to the unknown_error
                        // toast below. string() consumes the body.
                        val result = response.body()?.string()
                        Logger.d("gdxxresult=$result")
                        result?.run {
                            val model = GsonBuilder().serializeNulls()
                                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                    .create().fromJson(this, TradeMarkKt::class.java)
                            if (model.code == 200) {
                                // Unlike the LXR response, the rows sit under data.list. An empty
                                // list switches the view to no_data.
                                if (model.data.list.isNotEmpty()) {
                                    mutableList.addAll(model.data.list)
                                    // Hands mutableList itself to the adapter after the new rows
                                    // are added.
                                    mAdapter.setNewData(mutableList)
                                    // The listener returns true, so long presses are consumed and
                                    // do nothing else.
                                    mAdapter.setOnItemLongClickListener { _, _, _ -> true }
                                } else {
                                    // Once the view is gone there is no empty state to show.
                                    val root = this@SBXXFragment.view ?: return
                                    if (root.findViewById<TextView>(R.id.no_data).text != null) {
                                        root.findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
                                        root.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                                    }
                                }
                            } else {
                                // Any code other than 200 shows the server's message.
                                ToastUtils.showShort(model.message)
                            }
                        } ?: run {
                            // Runs only when there was no body text to parse.
                            ToastUtils.showShort(R.string.unknown_error)
                        }
                    }

                    // Network failures only call proDismiss.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        proDismiss()
                    }
                })
    }

    companion object {
        fun instance(id: String): SBXXFragment {
            val fragment = SBXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Lists the operation history of one purchase order. onViewCreated gives the RecyclerView a
 * vertical LinearLayoutManager and the fragment-owned OperateAdapter, then requests the access log
 * for the "id" argument set by instance(id). A reply with payload code 200 and at least one entry
 * replaces the adapter's list, and any other reply leaves the list as it is.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.pur.PurOperateKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OperateFragment : BaseLazyFragment() {

    /**
     * The adapter is created with the fragment, not with the view. A view created again after the
     * old one is destroyed gets this same adapter and its last rows until the new request returns.
     */
    private val mAdapter = OperateAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_wrap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        purchaseAccessLog()
    }

    private fun purchaseAccessLog() {
        // Throws when the fragment was made without instance(id), because the id is asserted
        // non-null.
        ApiStore.create().purchaseAccessLog(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val string = response.body()?.string()
                Logger.d("操作记录=$string")
                if (string != null) {
                    val kt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create()
                        .fromJson(string, PurOperateKt::class.java)
                    // There is no check that the view still exists, so the adapter is updated
                    // either way. An empty list is not applied, which keeps any earlier rows on
                    // screen.
                    if (200 == kt.code && kt.data.isNotEmpty()) {
                        mAdapter.setNewData(kt.data)
                    }
                }
            }

            // Failures are dropped, and the list keeps its current rows.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    companion object {
        /**
         * create fragment
         */
        fun instance(id: String): OperateFragment {
            // Stores the "id" that purchaseAccessLog reads.
            val fragment = OperateFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}

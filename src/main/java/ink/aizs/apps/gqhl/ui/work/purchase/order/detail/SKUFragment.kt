/*
 * Shows the line items of one purchase order as a vertical list. A factory method stores the order
 * id in the arguments. Once the view exists, the list is wired to the adapter and the order detail
 * is requested by that id. The JSON reply is parsed into PurDetailKt. When it reports success and
 * has at least one line, its details replace the adapter's data; otherwise the list keeps what it
 * had.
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
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SKUFragment : BaseLazyFragment() {
    /**
     * Created with the fragment so it can be attached to the list before the reply arrives; the
     * callback fills it later.
     */
    val mAdapter = SkuAdapter()

    companion object {
        // Create the fragment through this method, because purchaseOrderDetail reads "id" with !!
        // and throws when the argument is absent.
        fun instance(id: String): SKUFragment {
            val fragment = SKUFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_wrap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and adapter are set before the request starts, so setNewData always
        // has a list to draw into.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        purchaseOrderDetail()
    }

    private fun purchaseOrderDetail() {
        // The request runs asynchronously, and its results arrive only through the callback below.
        ApiStore.create().purchaseOrderDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // string() reads the whole body once. A response without a body yields null here,
                // and then nothing is parsed or shown.
                val json = response.body()?.string()
                Logger.d("purchaseOrderDetail$json")
                if (json != null) {
                    // Null strings in the payload are read as empty strings
                    val bean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson<PurDetailKt>(json, PurDetailKt::class.java)
                    // A reply with code 200 but with no data or an empty details list leaves the
                    // previous rows unchanged.
                    if (bean.code == 200 && bean.data != null && bean.data!!.details.isNotEmpty()) {
                        mAdapter.setNewData(bean.data!!.details)
                    }
                }
            }

            // A failed request leaves the list as it was.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

}

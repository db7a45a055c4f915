/*
 * Shows the detail lines of one purchase order as an acceptance list. instance stores the order id
 * in the arguments. Once the view exists, onViewCreated attaches a vertical list with the adapter
 * and requests the order detail by that id. The reply body is read as a string and parsed with
 * Gson into PurDetailKt, with NullStringToEmptyAdapterFactory registered. Its detail lines then
 * replace the adapter's rows.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import kotlinx.android.synthetic.main.recycler_view_wrap.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 采购单验收列表
 */
class AcceptanceFragment : BaseLazyFragment() {

    /**
     * Created with the fragment so the list can be attached before any reply arrives; setNewData
     * fills it later.
     */
    val mAdapter: AcceptanceAdapter = AcceptanceAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_wrap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = mAdapter
        purchaseOrderDetail()
    }

    companion object {
        fun instance(id: String): AcceptanceFragment {
            val fragment = AcceptanceFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }


    private fun purchaseOrderDetail() {
        // The !! throws if the fragment was created without an id argument, so it should be built
        // through instance.
        ApiStore.create().purchaseOrderDetail(requireArguments().getString("id")!!)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        val result = response.body()?.string()
                        Logger.d("purchaseOrderDetail=" + result)
                        result?.let {
                            val detail = GsonBuilder().serializeNulls()
                                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                    .create().fromJson(result, PurDetailKt::class.java)
                            // Rows are replaced only for code 200 with non-null data holding at
                            // least one detail; any other reply keeps the current rows.
                            if (detail.code == 200 && detail.data != null && detail.data.details.isNotEmpty()){
                                mAdapter.setNewData(detail.data.details)
                            }
                        }
                    }
                })
    }

}

/*
 * Lists the SKU lines of one sale order. instance(id) puts the order id in the arguments.
 * onViewCreated attaches a SaleSkuAdapter to the RecyclerView and then requests the order detail.
 * The reply is parsed into SaleDetailKt, and its detailVoList becomes the adapter's data. The same
 * detail endpoint also feeds SalesReceiverFragment, which shows other fields of the same reply.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.sale.SaleDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaleSKUFragment : BaseLazyFragment() {
    /**
     * Created once per fragment and re-attached whenever the view is rebuilt, so it keeps its rows
     * across view recreation.
     */
    val mAdapter = SaleSkuAdapter()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // The adapter must be attached before this call so that rows set by the callback are
        // displayed.
        saleOrderDetail()
    }

    //销售单详情
    private fun saleOrderDetail() {
        val mAPIService = ApiStore.create()
        // Throws if the fragment was not built with instance() or has no "id" argument.
        val id = requireArguments().getString("id")!!
        mAPIService.saleOrderDetail(id).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // The body is null for non-success statuses, in which case nothing is parsed or
                // shown.
                val string = response.body()?.string()
                Logger.d("purchaseOrderDetail$string")
                if (string != null) {
                    //进行json 解析
                    val result = JsonUtils.parseJson(string, SaleDetailKt::class.java)
                    if (result.code == 200) {
                        val saleOrder = result.data
                        // The safe-call chain gives false for null data, a null list or an empty
                        // list. In all three cases the adapter keeps its previous rows, and no
                        // placeholder is shown.
                        if (saleOrder?.detailVoList?.isNotEmpty() == true) {
                            val skuEntityList = saleOrder.detailVoList
                            mAdapter.setNewData(skuEntityList)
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
         * Stores the id under "id", the key saleOrderDetail reads.
         */
        fun instance(id: String): SaleSKUFragment {
            val fragment = SaleSKUFragment()
            val data = Bundle()
            data.putString("id", id)
            fragment.arguments = data
            return fragment
        }
    }
}

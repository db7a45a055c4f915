/*
 * Shows the warehouse and receiver details of one sale order in fixed TextViews. instance(id)
 * stores the order id, and onViewCreated requests the order detail with it. The callback parses
 * the reply into SaleDetailKt and, on code 200, writes the warehouse name, contact, mobile, email,
 * region and street address. It uses the same detail endpoint as SaleSKUFragment but reads only
 * header fields, not the SKU list.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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

class SalesReceiverFragment : BaseLazyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain every pdrf_ and pdbf_ id that the callback writes to.
        return layoutInflater.inflate(R.layout.sale_detail_receiver_fra, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting the request is the only setup needed, since this screen has no list or adapter.
        saleOrderDetail();
    }


    //销售单详情
    private fun saleOrderDetail() {

        val mAPIService = ApiStore.create()
        // Throws if the fragment was not created through instance() with an id.
        val id = requireArguments().getString("id")!!
        mAPIService.saleOrderDetail(id).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // A null body, as for non-success statuses, leaves every field at its layout
                // default.
                val json = response.body()?.string()
                Logger.d("收货人信息=$json")
                // A reply after the view is gone (the screen was left) has nothing to fill.
                val root = this@SalesReceiverFragment.view ?: return
                if (json != null) {
                    //进行json 解析
                    val result = JsonUtils.parseJson(json, SaleDetailKt::class.java)
                    // Other codes write nothing, so the fields keep their layout text.
                    if (result.code == 200) {

                        val saleOrderEntity = result.data

                        root.findViewById<TextView>(R.id.pdrf_inventory).text = saleOrderEntity.warehouseName
                        // 收货人信息
                        root.findViewById<TextView>(R.id.pdrf_name).text = saleOrderEntity.receiverContractor
                        root.findViewById<TextView>(R.id.pdrf_mobile).text = saleOrderEntity.receiverMobile
                        root.findViewById<TextView>(R.id.pdbf_email).text = saleOrderEntity.receiverEmail
                        // Province, city and district are joined with no separator. For example,
                        // "广东省" + "深圳市" + "南山区" shows "广东省深圳市南山区".
                        root.findViewById<TextView>(R.id.pdbf_address).text = saleOrderEntity.receiverProvince + saleOrderEntity.receiverCity + saleOrderEntity.receiverDistrict
                        root.findViewById<TextView>(R.id.pdbf_detail_address).text = saleOrderEntity.receiverAddress
                    }

                }

            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }
        })
    }

    companion object {
        /**
         * The id saved under "id" is the one saleOrderDetail sends.
         */
        fun instance(id: String): SalesReceiverFragment {
            val fragment = SalesReceiverFragment()
            val data = Bundle()
            data.putString("id", id)
            fragment.arguments = data
            return fragment
        }
    }
}

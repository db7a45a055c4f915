/*
 * Shows the supplier contact (name, mobile and email) for one purchase order. It requests the same
 * order detail as the SKU list, using the id stored in its arguments. The JSON is parsed into
 * PurDetailKt, and three of its fields are written into text views of this fragment's layout. Only
 * a reply with code 200 and non-null data changes the views; any other reply leaves them as
 * inflated.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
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

class SupplierFragment : BaseLazyFragment() {
    companion object {
        /**
         * purchaseOrderDetail reads "id" back with !!, so instances must come from this method.
         */
        fun instance(id: String): SupplierFragment {
            val fragment = SupplierFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.purchase_detail_supplier_fra, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts whenever the view is created, so a recreated view fetches the detail
        // again.
        purchaseOrderDetail()
    }

    private fun purchaseOrderDetail() {
        ApiStore.create().purchaseOrderDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // This is null when the response has no body, and then all parsing is skipped.
                val json = response.body()?.string()
                Logger.d("供应商联系人=$json")
                if (json != null) {
                    // Null strings in the payload are read as empty strings
                    val bean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson<PurDetailKt>(json, PurDetailKt::class.java)
                    // The reply can arrive after the view is gone. Returning here stops
                    // findViewById from being called on a missing view.
                    val root = this@SupplierFragment.view ?: return
                    if (bean.code == 200 && bean.data != null) {
                        // Each field falls back to "" when StringUtils.isEmpty reports it as null
                        // or of length zero.
                        root.findViewById<TextView>(R.id.pdsf_name).text = if (StringUtils.isEmpty(bean.data!!.supplierContractor)) "" else bean.data!!.supplierContractor
                        root.findViewById<TextView>(R.id.pdsf_mobile).text = if (StringUtils.isEmpty(bean.data!!.supplierMobile)) "" else bean.data!!.supplierMobile
                        root.findViewById<TextView>(R.id.pdsf_email).text = if (StringUtils.isEmpty(bean.data!!.supplierEmail)) "" else bean.data!!.supplierEmail
                    }
                }
            }

            // A failed request leaves the three fields as the layout defines them.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

}

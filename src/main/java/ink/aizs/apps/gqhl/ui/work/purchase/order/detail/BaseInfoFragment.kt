/*
 * Shows the header fields of one purchase order. Once the view exists, onViewCreated asks the
 * server for the order named by the "id" argument, parses the reply body with Gson into
 * PurDetailKt and copies each field into its TextView in purchase_detail_base_fra. The id has to
 * be put in by instance(id) before the fragment runs, because the request reads it with
 * requireArguments and a non-null assertion. Nothing is cached, so each newly created view starts
 * a fresh request.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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

class BaseInfoFragment : BaseLazyFragment() {

    private var isShow = false

    /**
     * Inflates with the fragment's own layoutInflater and does not attach to container; the
     * container only supplies layout params.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.purchase_detail_base_fra, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that the view from onCreateView exists before any reply tries to
        // write to it.
        purchaseOrderDetail()
    }

    private fun purchaseOrderDetail() {
        // Throws if there are no arguments or they hold no "id", which happens when the fragment
        // is built without instance(id). The call is asynchronous, and its result arrives in
        // onResponse or onFailure.
        ApiStore.create().purchaseOrderDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Retrofit gives a null body() for a non-2xx HTTP status, so such replies skip
                // parsing and leave the layout untouched.
                val string = response.body()?.string()
                Logger.d("purchaseOrderDetail=$string")
                if (null != string) {
                    // If the body is not valid JSON for PurDetailKt, fromJson throws inside this
                    // callback.
                    val purDaoKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create()
                        .fromJson(string, PurDetailKt::class.java)
                    // The payload's own code must be 200, apart from the HTTP status. Any other
                    // code, or no order, leaves the layout's default text. A reply that comes after
                    // the view is gone is dropped.
                    val root = this@BaseInfoFragment.view ?: return
                    if (200 == purDaoKt.code && purDaoKt.data != null) {
                        root.findViewById<TextView>(R.id.pdbf_no).text = purDaoKt.data.poDid
                        root.findViewById<TextView>(R.id.pdbf_type).text =
                            purDaoKt.data.purchaseTypeDesc
                        root.findViewById<TextView>(R.id.pdbf_order_type).text =
                            purDaoKt.data.businessTypeDesc
                        root.findViewById<TextView>(R.id.pdbf_source).text =
                            purDaoKt.data.sourceTypeDesc
                        root.findViewById<TextView>(R.id.pdbf_agreement).text =
                            purDaoKt.data.agreementCode
                        root.findViewById<TextView>(R.id.pdbf_deliver).text =
                            purDaoKt.data.deliveryMethods
                        root.findViewById<TextView>(R.id.pdbf_plan_no).text =
                            purDaoKt.data.procurementPlanOrder
                        // This field and the two receive fields further down are set to empty text
                        // rather than filled from the order.
                        root.findViewById<TextView>(R.id.pdbf_tag).text = ""
                        // Keeps only the text before the first space, e.g. "yyyy-MM-dd HH:mm:ss"
                        // shows "yyyy-MM-dd". Text without a space is shown whole, and "" stays "".
                        root.findViewById<TextView>(R.id.pdbf_create_time).text =
                            purDaoKt.data.createdDatetime.split(" ")[0]
                        root.findViewById<TextView>(R.id.pdbf_send_time).text =
                            purDaoKt.data.datePlanned
                        root.findViewById<TextView>(R.id.pdbf_end_time).text =
                            purDaoKt.data.effectiveTime
                        root.findViewById<TextView>(R.id.pdbf_receive_time).text =
                            purDaoKt.data.expiryDate
                        root.findViewById<TextView>(R.id.pdbf_receive_time_now).text = ""
                        root.findViewById<TextView>(R.id.pdbf_receive_qty).text = ""
                        root.findViewById<TextView>(R.id.pdbf_cycle).text =
                            purDaoKt.data.settlementTermName
                        root.findViewById<TextView>(R.id.pdbf_auto_publish).text =
                            if (purDaoKt.data.reviewRelease) "是" else "否"
                        root.findViewById<TextView>(R.id.pdbf_stock).text =
                            purDaoKt.data.warehouseName
                        root.findViewById<TextView>(R.id.pdbf_total).text =
                            purDaoKt.data.totalQty.toString()
                        // Formats with two decimals in the device's default locale. For example,
                        // 1234.5 shows as 1234.50, and some locales print 1234,50.
                        root.findViewById<TextView>(R.id.pdbf_amount).text = String.format("%.2f", purDaoKt.data.includingTaxAmount)
                        root.findViewById<TextView>(R.id.pdbf_remark).text = purDaoKt.data.memo
                    }
                }
            }

            // A network or conversion failure is ignored, so the fields keep the layout defaults.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    companion object {
        /**
         * create fragment
         */
        fun instance(id: String): BaseInfoFragment {
            // Stores the "id" that purchaseOrderDetail requires. Arguments are kept when the
            // system re-creates the fragment.
            val fragment = BaseInfoFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Fills the base-information fields of one sale order from a detail request made when its view is
 * created. The request uses the id from the arguments and the same endpoint and Gson setup as the
 * appendix fragment, so each fragment fetches the order on its own. Only a reply with code 200
 * writes text into the views, and coded fields go through OptionConfigUtils to become display
 * text.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.detail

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
import ink.aizs.apps.gqhl.db.kt.sale.SaleDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaleBaseInfoFragment: BaseLazyFragment() {
    companion object {
        /**
         * saleOrderDetail reads the id back with requireArguments, which throws for a fragment
         * built without this factory.
         */
        fun instance(id: String): SaleBaseInfoFragment {
            val fragment = SaleBaseInfoFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var isShow = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.sale_detail_base_fra, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view triggers a fresh request for the order.
        saleOrderDetail()
    }

    private fun saleOrderDetail(){
        // The !! throws if the arguments hold no "id" string.
        ApiStore.create().saleOrderDetail(requireArguments().getString("id")!!)
            .enqueue(object : Callback<ResponseBody> {
                // Retrofit's enqueue on Android delivers this callback on the main thread, so the
                // views can be set directly.
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // let also runs for a null body; string is then null and nothing is filled.
                    response.body()?.string().let { string ->
                        Logger.d("purchaseOrderDetail=$string")
                        // A reply after the view is gone (the screen was left) has nothing to fill.
                        this@SaleBaseInfoFragment.view ?: return
                        if (string != null) {
                            // Built the same way as in the appendix fragment, so both read the
                            // reply into SaleDetailKt alike.
                            var gson = GsonBuilder().serializeNulls().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                            gson.fromJson(string, SaleDetailKt::class.java).let {
                                // Any code other than 200 leaves every field with the text from
                                // the layout.
                                when (it.code) {
                                    200 -> {
                                        // requireView cannot throw here because the view was
                                        // checked just above; each line looks its TextView up
                                        // again.
                                        requireView().findViewById<TextView>(R.id.sdbf_no).text = it.data.saleOrderUid
                                        requireView().findViewById<TextView>(R.id.sdbf_type).text = it.data.referenceNumberId
                                        requireView().findViewById<TextView>(R.id.sdbf_order_type).text = it.data.saleSource
                                        // makeMethod, distributionMethod and businessType are raw
                                        // codes turned into display text by OptionConfigUtils; the
                                        // other fields show the reply's values as they come.
                                        requireView().findViewById<TextView>(R.id.sdbf_source).text = OptionConfigUtils.dataSource(it.data.makeMethod)
                                        requireView().findViewById<TextView>(R.id.sdbf_agreement).text = it.data.contractCode
                                        requireView().findViewById<TextView>(R.id.sdbf_deliver).text = OptionConfigUtils.distributionMethod(it.data.distributionMethod)
                                        requireView().findViewById<TextView>(R.id.sdbf_plan_no).text = OptionConfigUtils.poBusinessType(it.data.businessType)
                                        // The tag field is set empty whatever the reply holds.
                                        requireView().findViewById<TextView>(R.id.sdbf_tag).text = ""
                                        // This keeps only the part before the first space, e.g.
                                        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A value with
                                        // no space shows whole, and "" stays "".
                                        requireView().findViewById<TextView>(R.id.sdbf_create_time).text = it.data.createdDatetime.split(" ")[0]
                                        requireView().findViewById<TextView>(R.id.sdbf_send_time).text = it.data.expectedArrivalDate
                                        requireView().findViewById<TextView>(R.id.sdbf_end_time).text = it.data.expiryDate
                                        requireView().findViewById<TextView>(R.id.sdbf_receive_time).text = it.data.lastModifiedDatetime
                                        // Like the tag, this field is set empty regardless of the
                                        // reply.
                                        requireView().findViewById<TextView>(R.id.sdbf_receive_time_now).text = ""
                                        // Numeric values are shown by toString with no formatting
                                        // or units.
                                        requireView().findViewById<TextView>(R.id.sdbf_receive_qty).text = it.data.quantityAcceptance.toString()
                                        requireView().findViewById<TextView>(R.id.sdbf_cycle).text = it.data.settlementTermName
                                        requireView().findViewById<TextView>(R.id.sdbf_total).text = it.data.totalQty.toString()
                                        requireView().findViewById<TextView>(R.id.sdbf_amount).text =  it.data.includingTaxAmount.toString()
                                        requireView().findViewById<TextView>(R.id.sdbf_remark).text = it.data.memo
                                    }
                                }
                            }
                        }
                    }
                }

                // A network failure is ignored, so the fields keep their layout text.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                }

            })
    }
}

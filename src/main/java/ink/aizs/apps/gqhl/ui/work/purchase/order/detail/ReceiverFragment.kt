/*
 * Shows the receiver's contact details and address for one purchase order. It sends its own order
 * detail request, the same call BaseInfoFragment makes, using the "id" argument from instance(id).
 * It parses the body into PurDetailKt and copies only the receiver fields into
 * purchase_detail_receiver_fra. Non-2xx replies, failed calls and payloads whose code is not 200
 * leave the layout's default text.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import android.os.Bundle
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

class ReceiverFragment : BaseLazyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.purchase_detail_receiver_fra, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        purchaseOrderDetail()
    }

    private fun purchaseOrderDetail() {
        // Throws when the fragment was made without instance(id), because the id is asserted
        // non-null.
        ApiStore.create().purchaseOrderDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // For a non-2xx status body() is null, so the reply is skipped.
                val string = response.body()?.string()
                Logger.d("收货人信息=$string")
                if (string != null) {
                    // If the body is not valid JSON for PurDetailKt, fromJson throws inside this
                    // callback.
                    val purDaoKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create()
                        .fromJson(string, PurDetailKt::class.java)
                    // Only a payload code of 200 with an order fills the fields, while the view is
                    // there. Otherwise the layout's defaults remain.
                    val root = this@ReceiverFragment.view ?: return
                    if (200 == purDaoKt.code && purDaoKt.data != null) {
                        root.findViewById<TextView>(R.id.pdrf_name).text =
                            purDaoKt.data.receiverContractor
                        root.findViewById<TextView>(R.id.pdrf_mobile).text =
                            purDaoKt.data.receiverMobile
                        root.findViewById<TextView>(R.id.pdbf_email).text =
                            purDaoKt.data.receiverEmail
                        // Province, city and district are joined with no separator. For example,
                        // "A" + "B" + "C" shows as "ABC".
                        root.findViewById<TextView>(R.id.pdbf_address).text =
                            purDaoKt.data.receiverProvince +
                                    purDaoKt.data.receiverCity +
                                    purDaoKt.data.receiverDistrict
                        root.findViewById<TextView>(R.id.pdbf_detail_address).text =
                            purDaoKt.data.receiverAddress
                    }
                }
            }

            // A failed call leaves the default text in place.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    companion object {
        /**
         * create fragment
         */
        fun instance(id: String): ReceiverFragment {
            // Stores the "id" that purchaseOrderDetail requires. Arguments are kept when the
            // system re-creates the fragment.
            val fragment = ReceiverFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows the sender and receiver details of one arrival order, fetched with the id that instance
 * stores in the arguments. Once the view exists, arrivedOrderDetail enqueues the request. Its
 * callback stops the swipe indicator, parses the body with Gson into ArrivalDetailKt and writes
 * the fields into the text views. A non-200 code shows the server message as a toast, and a
 * missing body shows unknown_error. A failed call only stops the indicator.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragment
import ink.aizs.apps.gqhl.db.kt.log.ArrivalDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConsignorFragment : BaseFragment() {
    companion object {
        /**
         * arrivedOrderDetail reads the "id" argument with requireArguments and !!, so a fragment
         * built without this factory, or without that key, throws once its view is created.
         */
        fun instance(id: String): ConsignorFragment {
            val fragment = ConsignorFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.consignor_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arrivedOrderDetail()
    }

    private fun arrivedOrderDetail() {
        // The callback runs after the request completes, which may be after the view is destroyed,
        // so the view is read with ?. and checked before any field is filled.
        ApiStore.create().arrivedOrderDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The indicator is stopped first, so it ends whether or not the body can be used.
                stopRefresh(view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
                // Retrofit gives a null body for a non-2xx status, and that case reaches the
                // unknown_error toast below.
                val result = response.body()?.string()
                // Nothing to fill once the view is gone.
                view ?: return
                if (result != null) {
                    Logger.d("详情===$result")
                    // If the body is not valid JSON for ArrivalDetailKt, fromJson throws inside
                    // this callback.
                    val arrivalDetail = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, ArrivalDetailKt::class.java)
                    if (arrivalDetail.code == 200) {
                        requireView().findViewById<TextView>(R.id.deliver_name).text = arrivalDetail.data.sender
                        requireView().findViewById<TextView>(R.id.deliver_mobile).text = arrivalDetail.data.senderMobile
                        requireView().findViewById<TextView>(R.id.deliver_email).text = arrivalDetail.data.senderEmail
                        // Four receiver parts are joined with no separator; for example, "A", "B",
                        // "C" and "D" give "ABCD". The same receiver fields and mono fill the
                        // receipt rows below.
                        requireView().findViewById<TextView>(R.id.deliver_address).text = arrivalDetail.data.receiverProvince + arrivalDetail.data.receiverCity + arrivalDetail.data.receiverDistrict + arrivalDetail.data.receiverAddress
                        requireView().findViewById<TextView>(R.id.deliver_remark).text = arrivalDetail.data.mono

                        requireView().findViewById<TextView>(R.id.receipt_name).text = arrivalDetail.data.receiverContractor
                        requireView().findViewById<TextView>(R.id.receipt_mobile).text = arrivalDetail.data.receiverMobile
                        requireView().findViewById<TextView>(R.id.receipt_email).text = arrivalDetail.data.receiverEmail
                        requireView().findViewById<TextView>(R.id.receipt_address).text = arrivalDetail.data.receiverProvince + arrivalDetail.data.receiverCity + arrivalDetail.data.receiverDistrict + arrivalDetail.data.receiverAddress
                        requireView().findViewById<TextView>(R.id.receipt_remark).text = arrivalDetail.data.mono
                    } else {
                        ToastUtils.showShort(arrivalDetail.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
            }
        })
    }
}

/*
 * Loads one delivery notice by id and fills the sender and receiver fields of consignor_fragment.
 * instance stores the id in the arguments, and onViewCreated reads it back, calls outboundDetail
 * and parses the body with JsonUtils into DeliverDetailKt. The callback writes into the fragment's
 * current view, so nothing is shown if that view is gone when the reply arrives.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.deliver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragment
import ink.aizs.apps.gqhl.db.kt.log.DeliverDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The 收发货人 tab of a delivery notice: its sender and receiver, fetched by the id given to instance().
 */
class DeliverConsignorFragment : BaseFragment() {
    companion object {
        /**
         * Use this factory: onViewCreated requires the id argument and throws when it is missing.
         */
        fun instance(id: String) = DeliverConsignorFragment().apply {
            arguments = Bundle().apply { putString("id", id) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.consignor_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ApiStore.create().outboundDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A null body, which Retrofit gives for an error HTTP status, shows the
                // unknown-error toast and stops.
                val result = response.body()?.string() ?: return ToastUtils.showShort(R.string.unknown_error)
                val bean = JsonUtils.fromJson(result, DeliverDetailKt::class.java)
                // Checked after parsing and before any view lookup, because the fragment may lose
                // its view while the call runs.
                val root = this@DeliverConsignorFragment.view ?: return
                if (bean.code != 200) return ToastUtils.showShort(bean.message)
                val data = bean.data
                fun show(id: Int, text: String) { root.findViewById<TextView>(id).text = text }
                show(R.id.deliver_name, data.sender)
                show(R.id.deliver_mobile, data.senderMobile)
                show(R.id.deliver_email, data.senderEmail)
                show(R.id.deliver_remark, data.mono)
                show(R.id.receipt_name, data.receiverContractor)
                show(R.id.receipt_mobile, data.receiverMobile)
                show(R.id.receipt_email, data.receiverEmail)
                // The four parts are joined with no separator; for example, "A", "B", "C" and "D"
                // show as "ABCD".
                show(R.id.receipt_address, data.receiverProvince + data.receiverCity + data.receiverDistrict + data.receiverAddress)
                show(R.id.receipt_remark, data.mono)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }
}

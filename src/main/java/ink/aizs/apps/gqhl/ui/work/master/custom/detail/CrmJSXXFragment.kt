/*
 * Fetches one settlement record for the customer whose id was given to instance, and writes it
 * into the fixed fields of supplier_detail_jsxx_fra. instance stores the id, onCreateView inflates
 * the layout, and onViewCreated starts the request, so each new view issues one call. The callback
 * parses the body into CrmSettlementKt, fills four text fields, loads the proof picture through
 * Coil, and sets a fixed default label. A null body, a code other than 200 or null data leaves the
 * layout as inflated, with no message shown.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import coil.load

import com.blankj.utilcode.util.StringUtils
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmSettlementKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CrmJSXXFragment : BaseLazyFragment() {

    companion object {
        fun instance(id: String): CrmJSXXFragment {
            val fragment = CrmJSXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crmArchivesDetailJS()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.supplier_detail_jsxx_fra, container, false)
    }

    private fun crmArchivesDetailJS(){
        val service = ApiStore.create()
        // As in the other tabs, a missing "id" argument makes !! throw here before the call is
        // queued.
        val call: Call<ResponseBody> = service.crmArchivesDetailJS(requireArguments().getString("id")!!)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // In Retrofit, body() is null for responses without a success status, and such
                // responses then change nothing on screen.
                val result = response.body()?.string()
                Logger.d("crmArchivesDetailJS=$result")
                // A reply after the tab's view is gone (the tab left) has nothing to show in.
                val root = this@CrmJSXXFragment.view ?: return
                if (result != null) {
                    val bean = JsonUtils.parseObject<CrmSettlementKt>(result)
                    // data is checked for null before any field is read, so a 200 reply without
                    // data is ignored.
                    if (bean.code == 200 && bean.data != null) {
                        // StringUtils.isEmpty is true for both null and "", so each missing value
                        // becomes an empty string in its field.
                        root.findViewById<TextView>(R.id.spxx_name).text = if (StringUtils.isEmpty(bean.data.bankBranchName)) "" else bean.data.bankBranchName
                        root.findViewById<TextView>(R.id.spxx_bank).text = if (StringUtils.isEmpty(bean.data.bankName)) "" else bean.data.bankName
                        root.findViewById<TextView>(R.id.spxx_address).text = if (StringUtils.isEmpty(bean.data.bankAddress)) "" else bean.data.bankAddress
                        root.findViewById<TextView>(R.id.spxx_bank_no).text = if (StringUtils.isEmpty(bean.data.bankNo)) "" else bean.data.bankNo


                        // The image URL is ApiStore.VIEW_PREVIEW followed directly by the returned
                        // path, with no separator added, and Coil loads it asynchronously into the
                        // view.
                        root.findViewById<ImageView>(R.id.spxx_bank_no_pic).load(ApiStore.VIEW_PREVIEW + bean.data.bankAccountProofPicture)
                        // This label always gets the same literal and is not taken from the
                        // response.
                        root.findViewById<TextView>(R.id.spxx_default).text = "否"
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }
        })
    }
}

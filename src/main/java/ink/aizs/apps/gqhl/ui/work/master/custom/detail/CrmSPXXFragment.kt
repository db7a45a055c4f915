/*
 * Fills a customer's tax type, tax code, phone, full name, address, bank name and bank number into
 * fixed text views. The data comes from one crmArchivesDetail request, sent when the view is
 * created. The id given to instance goes straight into that call, and the reply is parsed into
 * CrmDetailKt before any view is touched. Only a body with code 200 changes the screen. A missing
 * body, another code or a failed request leaves the layout's own text, with no message.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CrmSPXXFragment : BaseLazyFragment() {

    companion object {
        /**
         * Builds the fragment with the id under "id"; crmArchivesDetail reads it back with !! and
         * throws if it is absent.
         */
        fun instance(id: String): CrmSPXXFragment {
            val fragment = CrmSPXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.supplier_detail_spxx_fra, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crmArchivesDetail()
    }

    private fun crmArchivesDetail() {
        val call = ApiStore.create().crmArchivesDetail(requireArguments().getString("id")!!)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val result = response.body()?.string()
                Logger.d("supplierArchivesDetail${result}")
                // A reply after the tab's view is gone (the tab left) has nothing to show in.
                val root = this@CrmSPXXFragment.view ?: return
                if (result != null) {
                    val apiDataKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, CrmDetailKt::class.java)
                    if (apiDataKt.code == 200) {
                        // TAX001 and TAX002 each pick their own label; any other value, null
                        // included, falls back to the TAX001 label, so this view always gets text
                        // on code 200.
                        val taxType = when (apiDataKt.data.taxType) {
                            "TAX001" -> "增值税一般纳税人"
                            "TAX002" -> "增值税小规模纳税人"
                            else -> "增值税一般纳税人"
                        }
                        root.findViewById<TextView>(R.id.spxx_type).text = taxType
                        // Each ?: "" puts empty text in place of a null field, so a missing value
                        // clears the layout's placeholder instead of leaving it on screen.
                        root.findViewById<TextView>(R.id.spxx_code).text = apiDataKt.data.taxCode ?: ""
                        root.findViewById<TextView>(R.id.spxx_mobile).text = apiDataKt.data.taxTel ?: ""
                        root.findViewById<TextView>(R.id.spxx_name).text = apiDataKt.data.customerFullName ?: ""
                        root.findViewById<TextView>(R.id.spxx_address).text = apiDataKt.data.companyAddress ?: ""
                        root.findViewById<TextView>(R.id.spxx_bank_name).text = apiDataKt.data.taxBankName ?: ""
                        root.findViewById<TextView>(R.id.spxx_code_no).text = apiDataKt.data.taxBankNo ?: ""
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }
}

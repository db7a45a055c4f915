/*
 * Fills a customer's credit code, company name, legal person, status, creation time, registered
 * capital, phone, email, website, address and profile from one crmArchivesDetail request. The
 * request is sent when the view is created, with the id from instance passed straight into the
 * call. The reply body is read as text and parsed into CrmDetailKt. It is written to the text
 * views only while the fragment still has a view and code is 200. A missing body or failed request
 * changes nothing on screen.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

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
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CrmYYZZFragment : BaseLazyFragment() {

    companion object {
        /**
         * Stores the id under "id"; crmArchivesDetail reads it with requireArguments and !!, so a
         * fragment made without instance throws once its view is created.
         */
        fun instance(id: String): CrmYYZZFragment {
            val fragment = CrmYYZZFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    var isShow = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.supplier_detail_yyzz_fra, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this tab after its view was destroyed
        // sends the request again.
        crmArchivesDetail()
    }

    private fun crmArchivesDetail() {
        val call = ApiStore.create().crmArchivesDetail(requireArguments().getString("id")!!)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null when Retrofit sees an unsuccessful HTTP status; that case skips
                // every update below without a message.
                val result = response.body()?.string()
                Logger.d("supplierArchivesDetail${result}")
                // A reply after the tab's view is gone (the tab left) has nothing to show in.
                val root = this@CrmYYZZFragment.view ?: return
                if (result != null) {
                    val apiDataKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, CrmDetailKt::class.java)
                    // On any code other than 200 the fields keep their layout defaults, with no
                    // message.
                    if (apiDataKt.code == 200) {
                        // StringUtils.isEmpty is true for null and for "", so each field shows ""
                        // for a missing value and the server's text otherwise, replacing any
                        // placeholder the layout holds.
                        root.findViewById<TextView>(R.id.yyzz_credit_code).text = if (StringUtils.isEmpty(apiDataKt.data.socialCreditCode)) "" else apiDataKt.data.socialCreditCode
                        root.findViewById<TextView>(R.id.yyzz_company_name).text = if (StringUtils.isEmpty(apiDataKt.data.customerFullName)) "" else apiDataKt.data.customerFullName
                        root.findViewById<TextView>(R.id.yyzz_legal_person).text = if (StringUtils.isEmpty(apiDataKt.data.legalPerson)) "" else apiDataKt.data.legalPerson
                        root.findViewById<TextView>(R.id.yyzz_sign_status).text = if (StringUtils.isEmpty(apiDataKt.data.registrationStatus)) "" else apiDataKt.data.registrationStatus
                        root.findViewById<TextView>(R.id.yyzz_create_time).text = if (StringUtils.isEmpty(apiDataKt.data.createdDatetime)) "" else apiDataKt.data.createdDatetime
                        // The capital is first turned into text: a value of 500 gives "500", and
                        // "0" is shown only when that text is empty.
                        root.findViewById<TextView>(R.id.yyzz_registered_capital).text = if (StringUtils.isEmpty("${apiDataKt.data.registeredCapital}")) "0" else "${apiDataKt.data.registeredCapital}"
                        root.findViewById<TextView>(R.id.yyzz_mobile).text = if (StringUtils.isEmpty(apiDataKt.data.companyTel)) "" else apiDataKt.data.companyTel
                        root.findViewById<TextView>(R.id.yyzz_email).text = if (StringUtils.isEmpty(apiDataKt.data.companyEmail)) "" else apiDataKt.data.companyEmail
                        root.findViewById<TextView>(R.id.yyzz_net).text = if (StringUtils.isEmpty(apiDataKt.data.enterprisonNet)) "" else apiDataKt.data.enterprisonNet
                        root.findViewById<TextView>(R.id.yyzz_address).text = if (StringUtils.isEmpty(apiDataKt.data.companyAddress)) "" else apiDataKt.data.companyAddress
                        root.findViewById<TextView>(R.id.yyzz_intro).text = if (StringUtils.isEmpty(apiDataKt.data.profile)) "" else apiDataKt.data.profile
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }
}

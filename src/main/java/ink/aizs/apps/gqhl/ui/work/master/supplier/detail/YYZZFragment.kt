/*
 * Shows one supplier's company details (credit code, name, legal person, status, capital,
 * contacts, address, profile) as plain text fields filled from a single detail request. The
 * supplier id travels in the fragment arguments set by instance. The request is held back until
 * onFirstUserVisible. The Retrofit callback parses the raw body with Gson into
 * SupplierArchivesDetailKt and copies its fields into the layout's text views only when the
 * payload code is 200.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.supplier_detail_yyzz_fra.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class YYZZFragment : BaseLazyFragment() {

    companion object {

        /**
         * Stores the id under the "id" key; supplierArchivesDetail reads it back with
         * requireArguments and !!, so a fragment built without this factory throws on first
         * display.
         */
        fun instance(id: String): YYZZFragment {
            val fragment = YYZZFragment()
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
    }

    /**
     * The request starts here rather than in onViewCreated, so the network call waits until the
     * base class reports the page first visible.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        supplierArchivesDetail()
    }

    private fun supplierArchivesDetail() {
        val service = ApiStore.create()
        service.supplierArchivesDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Runs on both the success and failure paths and before any parsing, so it happens
                // even when the body turns out to be unusable.
                proDismiss()
                // A reply that comes after the view is gone has nothing to fill.
                this@YYZZFragment.view ?: return
                // Retrofit leaves body() null for non-2xx HTTP statuses, so those replies fill
                // nothing and show no message; string() consumes the body, so it is read once into
                // responseText.
                val responseText = response.body()?.string()
                Logger.d("supplierArchivesDetail$responseText")
                if (responseText != null) {
                    val gsonBuilder = GsonBuilder().serializeNulls().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                    val gson = gsonBuilder.create()

                    val topEntity = gson.fromJson(responseText, SupplierArchivesDetailKt::class.java)

                    // This is the payload's own status field; any other value leaves every field
                    // as the layout defined it.
                    if (topEntity.code == 200) {
                        yyzz_credit_code.text = topEntity.data.socialCreditCode
                        yyzz_company_name.text = topEntity.data.taxCompanyName
                        yyzz_legal_person.text = topEntity.data.legalPerson
                        yyzz_sign_status.text = topEntity.data.registrationStatus
                        yyzz_create_time.text = topEntity.data.createdDatetime
                        yyzz_registered_capital.text = topEntity.data.registeredCapital
                        yyzz_mobile.text = topEntity.data.companyTel

                        yyzz_email.text = topEntity.data.businessEmail
                        yyzz_net.text = topEntity.data.enterprisonNet
                        // Removes every literal "null" substring, so "null" becomes an empty
                        // string and "nullNo. 5 Road" becomes "No. 5 Road".
                        yyzz_address.text = topEntity.data.companyAddress.replace("null", "")
                        yyzz_intro.text = topEntity.data.profile
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A network failure only dismisses; no message is shown and the fields keep their
                // layout values.
                proDismiss()
            }
        })
    }

}

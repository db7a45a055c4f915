/*
 * Shows the administrative licence tab of a supplier: credit code, company name, term dates and
 * registering authority. Like the tax tab, it keeps the supplier id in its arguments and starts a
 * supplierArchivesDetail request from onFirstUserVisible. It then fills five TextViews from the
 * parsed SupplierArchivesDetailKt.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 行政许可
 * A simple [Fragment] subclass.
 * Use the [XZXKFragment.instance] factory method to
 * create an instance of this fragment.
 */
class XZXKFragment : BaseLazyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.supplier_detail_xzxk_fra, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        supplierArchivesDetail()
    }

    companion object {
        /**
         * Stores the id under "id", the key that supplierArchivesDetail reads back with !!. A
         * fragment built without instance has no arguments, so requireArguments throws.
         */
        fun instance(id: String): XZXKFragment {
            return XZXKFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

    private fun supplierArchivesDetail() {
        ApiStore.create().supplierArchivesDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Dismissed first, so the loading dialog closes whether the reply is used or
                // dropped.
                proDismiss()
                // A reply that comes after the view is gone has nothing to fill.
                val root = this@XZXKFragment.view ?: return
                val result = response.body()?.string()
                Logger.d("supplierArchivesDetail$result")
                // Only code 200 changes the screen. A null body or any other code, 50000 included,
                // leaves the layout text as it is, with no toast and no login redirect.
                if (result != null) {
                    val detail = JsonUtils.convert(result, SupplierArchivesDetailKt::class.java)
                    if (detail.code == 200) {
                        root.findViewById<TextView>(R.id.xzxk_code).text = detail.data.socialCreditCode
                        root.findViewById<TextView>(R.id.xzxk_name).text = detail.data.taxCompanyName
                        // The licence's term and the authority that registered it.
                        root.findViewById<TextView>(R.id.xzxk_start_time).text = detail.data.businessTermStart
                        root.findViewById<TextView>(R.id.xzxk_end_time).text = detail.data.businessTermEnd
                        root.findViewById<TextView>(R.id.xzxk_xkjg).text = detail.data.registrationAuthority
                    }
                }
            }

            // A failure closes the dialog and does nothing else.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                proDismiss()
            }
        })
    }
}

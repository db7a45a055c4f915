/*
 * Fills a detail form for one business party from supplierArchivesDetail. The call waits for
 * onFirstUserVisible and uses the id set by instance. A code of 200 copies five fields into text
 * views. A code of 50000 starts LoginAct. Any other code shows the reply's message. A missing body
 * shows unknown_error.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.supplier_detail_jsxx_fra.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JSXXFragment : BaseLazyFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.supplier_detail_jsxx_fra, container, false)
    }


    /**
     * The only caller of supplierArchivesDetail, so nothing is requested until onFirstUserVisible
     * runs.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        supplierArchivesDetail()
    }

    private fun supplierArchivesDetail() {
        // requireArguments and the non-null assertion throw when the fragment was not made through
        // instance.
        ApiStore.create().supplierArchivesDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Inside the anonymous Callback this still resolves to the fragment's proDismiss,
                // since Callback has no such method.
                proDismiss()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                this@JSXXFragment.proDismiss()
                // A reply that comes after the view is gone has nothing to fill.
                this@JSXXFragment.view ?: return
                // The view check above runs before parsing, so a late reply is dropped entirely,
                // with no toast for an error either.
                val result = response.body()?.string()
                Logger.d("JSXXFragment$result")
                if (result != null) {
                    val detail = JsonUtils.serializeNulls().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(result, SupplierArchivesDetailKt::class.java)
                    when {
                        detail.code == 200 -> {
                            this@JSXXFragment.spxx_name.text = detail.data.legalPerson
                            this@JSXXFragment.spxx_bank.text = detail.data.taxBankName
                            this@JSXXFragment.spxx_address.text = detail.data.companyAddress
                            this@JSXXFragment.spxx_bank_no.text = detail.data.taxBankNo
                            // A true isDisabled shows 是 and a false one shows 否.
                            this@JSXXFragment.spxx_default.text = if (detail.data.isDisabled) "是" else "否"
                        }
                        // Opens LoginAct with the extra class set to logOff instead of filling the
                        // form. This fragment does nothing else on this path.
                        detail.code == 50000 -> {
                            val intent = Intent(activity, LoginAct::class.java)
                            intent.putExtra("class", "logOff")
                            startActivity(intent)
                        }
                        else -> ToastUtils.showShort(detail.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }
        })
    }

    companion object {
        /**
         * Keeping the id in arguments rather than a field lets it survive the fragment being
         * recreated.
         */
        fun instance(id: String): JSXXFragment {
            val fragment = JSXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

}

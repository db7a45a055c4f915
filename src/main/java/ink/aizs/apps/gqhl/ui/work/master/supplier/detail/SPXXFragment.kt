/*
 * Shows one supplier's tax and invoice details as a tab of the supplier detail pager. instance
 * stores the supplier id in the arguments, onFirstUserVisible starts one supplierArchivesDetail
 * request, and the Retrofit callback parses the JSON into SupplierArchivesDetailKt and writes
 * seven TextViews. Code 200 fills them, 50000 opens LoginAct with class=logOff, and any other code
 * toasts the server message.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 税票信息
 * A simple [Fragment] subclass.
 * Use the [SPXXFragment.instance] factory method to
 * create an instance of this fragment.
 */
class SPXXFragment : BaseLazyFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.supplier_detail_spxx_fra, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        supplierArchivesDetail()
    }

    companion object {
        /**
         * The id goes into arguments rather than a field, so it survives the framework recreating
         * the fragment. supplierArchivesDetail reads it back with requireArguments and !!, which
         * throws if the fragment was built without it.
         */
        fun instance(id: String): SPXXFragment {
            return SPXXFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

    private fun supplierArchivesDetail() {
        ApiStore.create().supplierArchivesDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // The loading dialog is closed before the view check, so it is dismissed even when
                // the reply is dropped.
                proDismiss()
                // A reply that comes after the view is gone has nothing to fill.
                val root = this@SPXXFragment.view ?: return
                // Retrofit leaves body() null for non-2xx replies, which end at the unknown_error
                // toast below. string() reads the whole body once.
                val result = response.body()?.string()
                Logger.d("SPXXFragment$result")
                if (result != null) {
                    val detail = JsonUtils.convert(result, SupplierArchivesDetailKt::class.java)
                    when (detail.code) {
                        200 -> {
                            // taxType is a code that OptionConfigUtils turns into display text.
                            // The other six fields are shown as they arrive.
                            root.findViewById<TextView>(R.id.spxx_type).text = OptionConfigUtils.taxtypeType(detail.data.taxType)
                            root.findViewById<TextView>(R.id.spxx_code).text = detail.data.taxCode
                            root.findViewById<TextView>(R.id.spxx_mobile).text = detail.data.taxTel
                            root.findViewById<TextView>(R.id.spxx_name).text = detail.data.customerFullName
                            root.findViewById<TextView>(R.id.spxx_address).text = detail.data.companyAddress
                            root.findViewById<TextView>(R.id.spxx_bank_name).text = detail.data.taxBankName
                            root.findViewById<TextView>(R.id.spxx_code_no).text = detail.data.taxBankNo
                        }
                        50000 -> startActivity(Intent(activity, LoginAct::class.java).apply { putExtra("class", "logOff") })
                        else -> ToastUtils.showShort(detail.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // A network failure only closes the dialog. The fields stay unfilled and no message is
            // shown.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                proDismiss()
            }
        })
    }
}

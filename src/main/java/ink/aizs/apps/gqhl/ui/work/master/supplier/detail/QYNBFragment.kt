/*
 * Shows a supplier detail page from the supplier_detail_qynb_fra layout and requests the same
 * supplierArchivesDetail data as LAXXFragment, triggered by the base class's onFirstUserVisible
 * hook. The id set by instance is read back from the arguments. The response text is logged and
 * parsed with Gson into SupplierArchivesDetailKt, and its code is compared with 200.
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

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QYNBFragment : BaseLazyFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.supplier_detail_qynb_fra, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        supplierArchivesDetail()
    }

    companion object {
        /**
         * Puts the id under "id" so that supplierArchivesDetail can find it. A fragment created
         * without this factory throws on the !! when it fetches.
         */
        fun instance(id: String): QYNBFragment {
            val fragment = QYNBFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun supplierArchivesDetail() {
        // The callbacks arrive on the Android main thread, where Retrofit posts them by default.
        ApiStore.create().supplierArchivesDetail(requireArguments().getString("id")!!)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        proDismiss()
                        // A null body, as returned for error status codes, leaves result null, and
                        // the run block is skipped. string() consumes the body.
                        val result = response.body()?.string()
                        Logger.d("supplierArchivesDetail$result")
                        result?.run {
                            val model = GsonBuilder().serializeNulls()
                                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                    .create().fromJson(this, SupplierArchivesDetailKt::class.java)
                            if (model.code == 200) {

                            } else {

                            }
                        }
                    }

                    // Failures only call proDismiss.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        proDismiss()
                    }
                })
    }
}

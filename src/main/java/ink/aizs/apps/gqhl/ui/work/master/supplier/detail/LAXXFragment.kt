/*
 * Shows a supplier detail page from the supplier_detail_laxx_fra layout and loads that supplier's
 * archive detail when the base class calls onFirstUserVisible. The supplier id travels from
 * instance through the fragment arguments into the supplierArchivesDetail request. The response
 * body is read as text, logged, parsed with Gson into SupplierArchivesDetailKt, and its code is
 * checked against 200.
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

class LAXXFragment : BaseLazyFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.supplier_detail_laxx_fra, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        supplierArchivesDetail()
    }

    companion object {
        /**
         * Stores the supplier id under the "id" key. supplierArchivesDetail reads that key with
         * !!, so a fragment built any other way throws as soon as the fetch starts.
         */
        fun instance(id: String): LAXXFragment {
            val fragment = LAXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun supplierArchivesDetail() {
        // enqueue runs the call off the calling thread, and on Android Retrofit delivers both
        // callbacks on the main thread.
        ApiStore.create().supplierArchivesDetail(requireArguments().getString("id")!!)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        proDismiss()
                        // body() is null for a non-2xx response, and then parsing is skipped.
                        // string() reads and closes the body, so it can be read only once.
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

                    // On a transport or conversion failure this callback only calls proDismiss.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        proDismiss()
                    }
                })
    }
}

/*
 * Inflates supplier_detail_cpws_fra and, when the page first becomes visible, fetches the supplier
 * archive detail for the id passed to instance(). The Retrofit callback calls proDismiss() and
 * logs the raw body. It then parses the body into SupplierArchivesDetailKt with the same Gson
 * setup as CPFragment. A null body or a failed call leaves the layout untouched.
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

class CPWSFragment : BaseLazyFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return layoutInflater.inflate(R.layout.supplier_detail_cpws_fra, container, false)
  }

  /**
   * This is the only caller of supplierArchivesDetail(), so the request is tied to the
   * first-visible hook of BaseLazyFragment.
   */
  override fun onFirstUserVisible() {
    super.onFirstUserVisible()
    supplierArchivesDetail()
  }

  private fun supplierArchivesDetail() {
    // Requires the "id" argument from instance(); the !! throws if it is missing.
    ApiStore.create().supplierArchivesDetail(requireArguments().getString("id")!!)
      .enqueue(object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
          proDismiss()
          // A null body, as Retrofit returns for non-2xx responses, produces no message here,
          // unlike CPFragment's unknown-error toast.
          val result = response.body()?.string()
          Logger.d("supplierArchivesDetail$result")
          if (result != null) {
            val bean = GsonBuilder().serializeNulls()
              .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
              .create().fromJson(result, SupplierArchivesDetailKt::class.java)
            if (bean.code == 200) {

            }
          }
        }

        // A failed call only runs proDismiss().
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
          proDismiss()
        }
      })
  }

  companion object {
    /**
     * Uses the same argument contract as the sibling detail pages: the id goes under the "id" key.
     */
    fun instance(id: String): CPWSFragment {
      val fragment = CPWSFragment()
      val bundle = Bundle()
      bundle.putString("id", id)
      fragment.arguments = bundle
      return fragment
    }
  }
}

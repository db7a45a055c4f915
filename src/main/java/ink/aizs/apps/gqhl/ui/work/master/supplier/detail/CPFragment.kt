/*
 * Shows up to 50 procurement items for one supplier in a list and loads them once, when the page
 * is first shown. instance() stores the supplier id in the arguments. onViewCreated attaches
 * mAdapter to the RecyclerView, and onFirstUserVisible calls cp(). The Retrofit callback in cp()
 * parses the body with Gson. It then fills the adapter, switches to the no_data view, or shows a
 * toast.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.supplier.ProcurementKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CPFragment : BaseLazyFragment() {
  /**
   * One adapter instance is shared: onViewCreated attaches it to the RecyclerView, and the network
   * callback in cp() replaces its data.
   */
  val mAdapter = DetailCPAdapter()
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The recycler_view_add layout contains both the recycler_view list and the no_data text that
    // cp() toggles between.
    return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
      LinearLayoutManager(activity)
    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
  }

  override fun onFirstUserVisible() {
    super.onFirstUserVisible()
    cp()
  }

  /**
   * Only page 1 with size 50 is requested, so a supplier with more than 50 items shows just the
   * first 50. Requires the "id" argument written by instance(); the !! throws if the fragment was
   * built without it.
   */
  fun cp() {
    val map = HashMap<String, Any>()
    map["page"] = "1"
    map["size"] = "50"
    map["supplierUid"] = requireArguments().getString("id")!!
    ApiStore.create().supplierArchivesCP(map).enqueue(object : Callback<ResponseBody> {
      override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        proDismiss()
        // string() reads the whole body. For a non-2xx response Retrofit leaves body() null, so
        // that case ends in the unknown-error toast below.
        val result: String? = response.body()?.string()
        Logger.d("gdxxresult=$result")
        if (result != null) {
          // Nothing here catches a parse error, so a body that is not valid JSON makes fromJson
          // throw inside the callback.
          val bean = GsonBuilder().serializeNulls()
            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
            .create().fromJson(result, ProcurementKt::class.java)
          // Any code other than 200 shows the server's message and leaves the list unchanged.
          if (bean.code == 200) {
            // On an empty list the adapter keeps its previous data, and the no_data text is shown
            // in place of the list.
            if (bean.data.list.isNotEmpty()) {
              mAdapter.setNewData(bean.data.list)
              // The listener returns true, so long presses on items are consumed with no further
              // action.
              mAdapter.setOnItemLongClickListener { adapter, view, position -> true }
            } else {
              // Once the view is gone there is no empty state to show.
              val root = this@CPFragment.view ?: return
              if (root.findViewById<TextView>(R.id.no_data).text != null) {
                root.findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
                root.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
              }
            }
          } else {
            ToastUtils.showShort(bean.message)
          }
        } else {
          ToastUtils.showShort(R.string.unknown_error)
        }
      }

      // A network failure only calls proDismiss(); no toast or empty state is shown.
      override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        proDismiss()
      }
    })
  }

  companion object {
    /**
     * Stores the supplier id under the "id" key, which cp() later reads through
     * requireArguments().
     */
    fun instance(id: String): CPFragment {
      val fragment = CPFragment()
      val bundle = Bundle()
      bundle.putString("id", id)
      fragment.arguments = bundle
      return fragment
    }
  }
}

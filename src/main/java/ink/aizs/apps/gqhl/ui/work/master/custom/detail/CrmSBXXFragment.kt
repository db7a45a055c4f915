/*
 * Shows one customer's list in a RecyclerView, fetched once from crmArchivesDetailSBXX when the
 * view is created. instance stores the customer id under "id". apiList sends it as customer_uid
 * and parses the reply text into CrmTrademarkKt. mAdapter is bound in onViewCreated before the
 * request, so the reply only has to hand it data. An empty list swaps the RecyclerView for the
 * no_data text, and a non-200 code or a missing body shows a toast.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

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
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmTrademarkKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CrmSBXXFragment : BaseLazyFragment() {

    /**
     * Belongs to the fragment, not the view, so the same adapter is reattached if the view is
     * rebuilt and apiList runs again.
     */
    val mAdapter = CrmSBXXAdapter()

    companion object {
        // Use this to build the fragment: apiList reads "id" through requireArguments and !!, so a
        // fragment made without it throws once its view is created.
        fun instance(id: String): CrmSBXXFragment {
            val fragment = CrmSBXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        apiList()
    }

    private fun apiList() {
        val params = HashMap<String, Any>()
        // Only page 1 with size 50 is ever requested; nothing here asks for further pages.
        params["page"] = "1"
        params["size"] = "50"
        params["customer_uid"] = requireArguments().getString("id")!!
        val call = ApiStore.create().crmArchivesDetailSBXX(params)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Retrofit leaves body() null for an unsuccessful HTTP status, which ends in the
                // unknown_error toast below; string() consumes the body, so it is read only once.
                val result = response.body()?.string()
                Logger.d("result=$result")
                // A reply after the tab's view is gone (the tab left) has nothing to show in.
                val root = this@CrmSBXXFragment.view ?: return
                if (result != null) {
                    val apiDataKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, CrmTrademarkKt::class.java)
                    // code is the status inside the JSON, separate from the HTTP status; on any
                    // other value the server's message is shown.
                    if (apiDataKt.code == 200) {
                        if (apiDataKt.data.list.isEmpty()) {
                            root.findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
                            root.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                        } else {
                            mAdapter.setNewData(apiDataKt.data.list)
                            mAdapter.setOnItemLongClickListener { adapter, view, position ->
                                true
                            }
                        }
                    } else
                        ToastUtils.showShort(apiDataKt.message)
                } else
                    ToastUtils.showShort(R.string.unknown_error)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }
}

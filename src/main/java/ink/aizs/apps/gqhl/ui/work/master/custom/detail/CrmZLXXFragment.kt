/*
 * Shows one customer's records from the crmArchivesDetailZLXX endpoint in a vertical list, loaded
 * once when the view is created. instance puts the customer id into the arguments. onViewCreated
 * attaches mAdapter to the RecyclerView and then calls apiList. apiList enqueues the request and
 * parses the reply as PatentKt in the callback. A 200 code with items fills the adapter, and a 200
 * code with an empty list hides the list behind the no_data text. Any other code toasts the
 * server's message, and a missing body toasts a generic error.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.supplier.PatentKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CrmZLXXFragment : BaseLazyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    companion object {
        /**
         * Create the fragment through this factory. apiList reads the "id" argument with !!, so a
         * fragment built without it throws once its view is created.
         */
        fun instance(id: String): CrmZLXXFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = CrmZLXXFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built with the fragment, so it already exists when onViewCreated attaches it and when the
     * callback fills it.
     */
    val mAdapter: CrmZLXXAdapter = CrmZLXXAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // Runs after the adapter is attached, so the rows that the callback later hands to
        // setNewData go into a list that is already on screen.
        apiList()
    }

    private fun apiList() {
        val param = HashMap<String, Any>()
        // Only the first page, sized 50, is requested, and nothing here asks for later pages.
        param["page"] = "1"
        param["size"] = "50"
        param["customer_uid"] = requireArguments().getString("id")!!
        ApiStore.create().crmArchivesDetailZLXX(param).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Retrofit's body() is null for non-2xx responses, which leads to the
                // unknown_error toast below. string() reads the whole body and can be read only
                // once.
                val result = response.body()?.string()
                Logger.d("result=$result")
                if (result != null) {
                    val crm = JsonUtils.fromJson(result, PatentKt::class.java)
                    // code is the status field inside the JSON, checked apart from the HTTP
                    // status.
                    if (crm.code == 200) {
                        if (crm.data.list.isNotEmpty()) {
                            mAdapter.setNewData(crm.data.list)
                            // consume long presses without further action
                            mAdapter.onItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { _, _, _ ->
                                true
                            }
                        } else {
                            // view is null if the fragment's view was destroyed before the reply
                            // arrived, and then neither visibility changes.
                            view?.findViewById<TextView>(R.id.no_data)?.visibility = View.VISIBLE
                            view?.findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.GONE
                        }
                    } else {
                        ToastUtils.showShort(crm.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }
        })
    }

}

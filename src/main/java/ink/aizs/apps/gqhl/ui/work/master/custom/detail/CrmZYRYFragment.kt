/*
 * Lists a customer's member entries, fetched once from crmArchivesDetailZYCY when the view is
 * created and shown through CrmZYRYAdapter. instance stores the customer id as an argument.
 * onViewCreated wires the RecyclerView and adapter before calling apiList. apiList's callback
 * decodes the body as CrmMemberKt and then picks one of four outcomes. A 200 code with entries
 * fills the list, and a 200 code with none shows no_data instead. Another code toasts the server
 * message, and an absent body toasts unknown_error.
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
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmMemberKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CrmZYRYFragment : BaseLazyFragment() {

    companion object {
        /**
         * This is the only place the "id" argument is set. apiList unwraps it with !!, so skipping
         * this factory makes the fragment throw on load.
         */
        fun instance(id: String): CrmZYRYFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = CrmZYRYFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    /**
     * Also receives a long-click listener in the callback, which is set again on every successful
     * non-empty reply.
     */
    val mAdapter = CrmZYRYAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        apiList()
    }

    /**
     * Public, so callers may trigger a new fetch. Each successful non-empty reply replaces the
     * adapter's data wholesale through setNewData.
     */
    fun apiList() {
        val param = HashMap<String, Any>()
        param["page"] = "1"
        param["size"] = "50"
        // Sends the first page with a size of 50, keyed by the customer id from the arguments.
        param["customer_uid"] = requireArguments().getString("id")!!
        ApiStore.create().crmArchivesDetailZYCY(param).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The body is null when the HTTP status is not 2xx. In that case result is null
                // and the generic error toast follows.
                val result = response.body()?.string()
                Logger.d("gdxxresult=$result")
                if (result != null) {
                    val crm = JsonUtils.fromJson(result, CrmMemberKt::class.java)
                    if (crm.code == 200) {
                        if (crm.data.list.isNotEmpty()) {
                            mAdapter.setNewData(crm.data.list)
                            // Returning true marks the long press as consumed.
                            mAdapter.onItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { _, _, _ ->
                                true
                            }
                        } else {
                            // The safe calls skip both changes when the reply lands after the
                            // fragment's view is gone.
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

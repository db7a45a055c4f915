/*
 * Fetches one page of up to 50 records for the customer whose id was given to instance, and lists
 * them with CrmGDXXAdapter. instance stores the id in the arguments and onCreateView inflates the
 * shared list layout. onViewCreated then attaches a vertical LinearLayoutManager and the adapter
 * and starts the request. The Retrofit callback parses the body into CrmShareHolderKt and does one
 * of three things: it fills the adapter, swaps the list for the empty-state text, or shows a
 * toast.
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
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmShareHolderKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CrmGDXXFragment : BaseLazyFragment() {

    /**
     * The adapter belongs to the fragment rather than to its view, so the same instance is
     * attached again each time onViewCreated runs.
     */
    val mAdapter = CrmGDXXAdapter()

    companion object {

        // apiList reads the "id" argument with !!, so a fragment made without this factory throws
        // once the request is built.
        fun instance(id: String): CrmGDXXFragment {
            val fragment = CrmGDXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A RecyclerView shows no rows until it has a layout manager, so this is set before the
        // adapter and before any data arrives.
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // The request starts only after the adapter is attached, so setNewData in the callback
        // reaches a list already on screen; each new view starts its own request.
        apiList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }


    private fun apiList(){
        val params = HashMap<String, Any>()
        // Page and size go out as strings, and only page 1 is ever requested here, so the list
        // holds what that single page returns.
        params["page"] = "1"
        params["size"] = "50"
        // requireArguments throws IllegalStateException when there are no arguments, and !! throws
        // NullPointerException when "id" is absent.
        params["customer_uid"] = requireArguments().getString("id")!!
        val service = ApiStore.create()
        service.crmArchivesDetailGD(params).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // In Retrofit, body() is null for responses without a success status, so such
                // replies reach the unknown_error toast below.
                val result = response.body()?.string()
                Logger.d("result=$result")
                // A reply after the tab's view is gone (the tab left) has nothing to show in.
                val root = this@CrmGDXXFragment.view ?: return
                if (result == null) {
                    ToastUtils.showShort(R.string.unknown_error)
                } else {
                    val bean = JsonUtils.parseObject<CrmShareHolderKt>(result)
                    // For any code other than 200, the server's message is shown and the list is
                    // left as it was.
                    if (bean.code == 200) {
                        if (bean.data.list.isNotEmpty()) {
                            mAdapter.setNewData(bean.data.list)
                            // The listener returns true, which consumes every long press on a row
                            // without doing anything else; it is set again on each non-empty
                            // result.
                            mAdapter.setOnItemLongClickListener { _, _, _ ->
                                true
                            }
                        } else {
                            // An empty list hides the RecyclerView and shows the no_data text
                            // instead.
                            root.findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
                            root.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                        }
                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }
        })
    }
}

/*
 * Shows a customer's certificate records from crmArchivesDetailZZXX, reusing DetailZZXXAdapter
 * from the supplier detail screen to draw the rows. The customer id travels from instance through
 * the arguments into apiList, which onViewCreated calls after attaching the adapter. Unlike the
 * paged requests, this call sends only the id, with no page or size. The callback parses
 * CrmCertificateKt. It fills the adapter on a 200 code with items, swaps in no_data on an empty
 * list, and otherwise toasts the server message or unknown_error.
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
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmCertificateKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.master.supplier.detail.DetailZZXXAdapter
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CrmZZXXFragment : BaseLazyFragment() {

    companion object {
        /**
         * Must be used to build the fragment, because apiList requires the "id" argument and
         * throws through !! when it is absent.
         */
        fun instance(id: String): CrmZZXXFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = CrmZZXXFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    /**
     * The row adapter comes from the supplier package. The element type of CrmCertificateKt's data
     * list must therefore match what that adapter binds for setNewData to accept it.
     */
    val mAdapter: DetailZZXXAdapter = DetailZZXXAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        apiList()
    }

    private fun apiList() {
        // Passes the id directly as the only request value. requireArguments throws if no
        // arguments were set.
        ApiStore.create().crmArchivesDetailZZXX(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val result = response.body()?.string()
                Logger.d("result=$result")
                if (result != null) {
                    // code and message come from the decoded JSON. The HTTP status only decides
                    // whether a body exists at all.
                    val crm = JsonUtils.fromJson(result, CrmCertificateKt::class.java)
                    if (crm.code == 200) {
                        if (crm.data.list.isNotEmpty()) {
                            mAdapter.setNewData(crm.data.list)
                            mAdapter.onItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { _, _, _ ->
                                true
                            }
                        } else {
                            // Hides the list so the no_data text is the only content. When the
                            // view has already been destroyed, view is null and nothing changes.
                            view?.findViewById<TextView>(R.id.no_data)?.visibility = View.VISIBLE
                            view?.findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.GONE
                        }
                    } else {
                        // Any code other than 200 leaves the list as it was and only toasts the
                        // server's message.
                        ToastUtils.showShort(crm.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)

                }
            }
        })
    }
}

/*
 * Lists a supplier's related entries in a RecyclerView from one request for the first 50 rows. The
 * id comes from arguments written by instance, and zyryAdapter is bound in onViewCreated. zyry
 * runs once the base class reports the page first visible. The reply is parsed with Gson into
 * MasterCustomerKt, and its code decides between filling the adapter, showing the no_data
 * placeholder, or toasting the server message. Failures of the network call only end the progress
 * state.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.supplier.MasterCustomerKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.recycler_view_add.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZYRYFragment : BaseLazyFragment() {

    companion object {

        /**
         * zyry reads "id" back with requireArguments and !!, so building the fragment any other
         * way throws when the page first shows.
         */
        fun instance(id: String): ZYRYFragment {
            val fragment = ZYRYFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Created once per fragment instance, so if the view is rebuilt, onViewCreated binds the same
     * adapter with its loaded rows.
     */
    private var zyryAdapter = DetailZYRYAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //创建并设置Adapter
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = zyryAdapter
    }

    /**
     * Deferring the call to this hook keeps the request from running until the page is first
     * visible.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        zyry()
    }

    /**
     * Only page "1" with size "50" is requested, so a supplier with more than 50 entries shows
     * just the first 50.
     */
    fun zyry() {
        val hashMap = HashMap<String, Any>()
        hashMap["page"] = "1"
        hashMap["size"] = "50"
        hashMap["business_party_uid"] = requireArguments().getString("id")!!

        val service = ApiStore.create()
        service.supplierArchivesZY(hashMap).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Dismisses before parsing, so it runs whatever the body holds.
                proDismiss()
                // A non-2xx HTTP status leaves body() null and ends in the unknown_error toast;
                // string() consumes the body, so it is read once.
                val responseText = response.body()?.string()
                Logger.d("gdxxresult=$responseText")
                if (responseText != null) {
                    val gson = GsonBuilder().serializeNulls().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    val topEntity = gson.fromJson(responseText, MasterCustomerKt::class.java)

                    if (topEntity.code == 200) {
                        if (topEntity.data.list.isNotEmpty()) {
                            // Replaces the adapter's rows with this list instead of adding to
                            // them.
                            zyryAdapter.setNewData(topEntity.data.list)
                            // The listener returns true to consume long presses, and it is set
                            // again after each non-empty load.
                            zyryAdapter.setOnItemLongClickListener { _, _, _ ->
                                true
                            }

                        } else {
                            // The placeholder is shown and the list hidden only when the server
                            // reports an empty list, and the view is still there.
                            this@ZYRYFragment.view ?: return
                            if (no_data.text != null) {
                                no_data.visibility = View.VISIBLE
                                recycler_view.visibility = View.GONE
                            }
                        }

                    } else {
                        // Shows the message field of a payload whose code is not 200.
                        ToastUtils.showShort(topEntity.message)
                    }
                } else {
                    // Covers replies without a body, such as HTTP error statuses.
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // On network failure nothing is shown and the list keeps its previous content.
                proDismiss()
            }
        })
    }

}

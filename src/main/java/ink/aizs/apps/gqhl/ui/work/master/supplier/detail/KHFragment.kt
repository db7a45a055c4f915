/*
 * Shows a list of customer records for the business party passed to instance, fetched from
 * supplierArchivesKH when onFirstUserVisible fires. onViewCreated binds mAdapter to recycler_view.
 * kh's callback fills the adapter with data.list, or shows no_data and hides the list if data.list
 * is empty. A non-200 code shows the server's message, and a missing body shows unknown_error.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment
import ink.aizs.apps.gqhl.db.kt.master.supplier.CustomerKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.recycler_view_add.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KHFragment : BaseLazyFragment() {

    /**
     * Created once per fragment instance, so rows set by kh stay when the view is rebuilt and the
     * adapter is attached again.
     */
    private val mAdapter = DetailKHAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = mAdapter
    }


    /**
     * Requesting here rather than in onViewCreated delays the network call until
     * onFirstUserVisible.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        kh()
    }

    fun kh() {
        val mMap = HashMap<String, Any>()
        // The request always asks for page 1 of size 50. Customers beyond the fiftieth are never
        // loaded.
        mMap["page"] = "1"
        mMap["size"] = "50"
        // Fails with an exception if the id argument is missing, for example when the fragment was
        // not created through instance.
        mMap["business_party_uid"] = requireArguments().getString("id")!!
        ApiStore.create().supplierArchivesKH(mMap).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // On failure only proDismiss runs. The user sees no message and the list is
                // unchanged.
                this@KHFragment.proDismiss()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                this@KHFragment.proDismiss()
                // body() is null for an unsuccessful HTTP reply, which is reported as
                // unknown_error below.
                val result = response.body()?.string()
                Logger.d("gdxxresult=$result")
                if (result != null) {
                    val bean = JsonUtils.serializeNulls().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create().fromJson(result, CustomerKt::class.java)
                    // Only the JSON code decides success. A 200 HTTP reply carrying another code
                    // shows bean.message.
                    if (bean.code == 200) {
                        if (bean.data.list.isNotEmpty()) {
                            mAdapter.setNewData(bean.data.list)
                            // Consume long presses so they trigger nothing else
                            mAdapter.setOnItemLongClickListener { _, _, _ ->
                                return@setOnItemLongClickListener true
                            }

                        } else {
                            // Once the view is gone there is no empty state to show.
                            this@KHFragment.view ?: return
                            if (no_data.text != null) {
                                no_data.visibility = View.VISIBLE
                                recycler_view.visibility = View.GONE
                            }
                        }
                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }
        })
    }

    companion object {
        /**
         * Puts the id into the arguments Bundle, where kh reads it under the same id key.
         */
        fun instance(id: String): KHFragment {
            val fragment = KHFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows the certificate list of one supplier in a lazily loaded tab. The supplier id travels in
 * the "id" argument set by instance, and zzxx reads it back with requireArguments and a non-null
 * assertion, so a fragment built without instance throws there. onViewCreated attaches the single
 * adapter. onFirstUserVisible sends one request, and its JSON reply either fills that adapter or
 * swaps the list for the no_data text. A code other than 200 shows the server's message, and a
 * missing body shows a generic error.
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
import ink.aizs.apps.gqhl.db.kt.master.supplier.PartyCertificateKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZZXXFragment : BaseLazyFragment() {

    /**
     * One adapter serves the fragment for its whole life; zzxx replaces its rows with setNewData
     * instead of creating a new adapter.
     */
    private var mAdapter = DetailZZXXAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mAdapter
    }

    /**
     * zzxx runs from this BaseLazyFragment callback rather than from onViewCreated, so the views
     * and the adapter are already attached when the reply lands.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        zzxx()
    }

    fun zzxx() {
        val map = HashMap<String, Any>()
        // The supplier whose certificates are listed, as the other tabs send it.
        map["business_party_uid"] = requireArguments().getString("id")!!
        ApiStore.create().supplierArchivesZZXX(map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // proDismiss comes first in both callbacks, so it runs before any parsing can
                // return early or throw.
                proDismiss()
                // The body stream can be read only once, so its text is kept in result.
                val result = response.body()?.string()
                Logger.d("gdxxresult=$result")
                if (result != null) {
                    val bean = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create()
                        .fromJson(result, PartyCertificateKt::class.java)
                    // Success is decided by the code field inside the JSON, not by the HTTP status
                    // of the response.
                    if (bean.code == 200) {
                        if (bean.data.list.isNotEmpty()) {
                            mAdapter.setNewData(bean.data.list)
                            // The listener returns true, so a long press counts as handled and
                            // triggers nothing more.
                            mAdapter.setOnItemLongClickListener { _, _, _ ->
                                true
                            }
                        } else {
                            // The swap happens only when the layout has a no_data view with text;
                            // the list is then hidden so only the message remains.
                            if (view?.findViewById<TextView>(R.id.no_data)?.text != null) {
                                view?.findViewById<TextView>(R.id.no_data)?.visibility = View.VISIBLE
                                view?.findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.GONE
                            }
                        }
                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A network failure shows no message; only the dismissal runs.
                proDismiss()
            }

        })

    }

    companion object {
        /**
         * Stores the supplier id under "id", the key zzxx reads back when the tab is first shown.
         */
        fun instance(id: String): ZZXXFragment {
            val zzxxFragment = ZZXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            zzxxFragment.arguments = bundle
            return zzxxFragment
        }
    }
}

/*
 * Lists a supplier's records in a RecyclerView, fetched once as a single page of up to 100 rows.
 * instance puts the supplier id into the arguments, onViewCreated binds the fragment-owned
 * mAdapter, and onFirstUserVisible starts zlxx. The reply is parsed with Gson into PatentKt. A 200
 * code with rows replaces the adapter's data, a 200 with no rows swaps in the no_data view, and
 * any other code shows the server message as a toast.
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
import ink.aizs.apps.gqhl.db.kt.master.supplier.PatentKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.recycler_view_add.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZLXXFragment : BaseLazyFragment() {

    companion object {

        /**
         * The id goes into arguments and zlxx reads it back with !!, so the fragment must be
         * created through this factory.
         */
        fun instance(id: String): ZLXXFragment {
            val fragment = ZLXXFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Built with the fragment and bound in onViewCreated, so setNewData from the callback updates
     * the list that is on screen.
     */
    val mAdapter = DetailZLXXAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //创建并设置Adapter
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = mAdapter
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        zlxx()
    }

    /**
     * page and size are sent as strings; with page fixed at "1" and size "100", only the first 100
     * rows are ever requested, and there is no paging beyond them.
     */
    fun zlxx() {
        val hashMap = HashMap<String, Any>()
        hashMap["page"] = "1"
        hashMap["size"] = "100"
        hashMap["business_party_uid"] = requireArguments().getString("id")!!

        val service = ApiStore.create()
        service.supplierArchivesZLXX(hashMap).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Runs on both paths before parsing, so it also happens for an empty or unusable
                // body.
                proDismiss()
                // Retrofit gives a null body for non-2xx statuses, which leads to the
                // unknown_error toast below; string() consumes the body, so it is read only once.
                val responseText = response.body()?.string()
                Logger.d("gdxxresult=$responseText")
                if (responseText != null) {
                    val gson = GsonBuilder().serializeNulls().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    val topEntity = gson.fromJson(responseText, PatentKt::class.java)

                    if (topEntity.code == 200) {
                        if (topEntity.data.list.isNotEmpty()) {
                            // setNewData replaces the adapter's current rows with this list rather
                            // than appending to them.
                            mAdapter.setNewData(topEntity.data.list)
                            // Returning true consumes each long press so nothing further handles
                            // it; the listener is set again after every non-empty load.
                            mAdapter.setOnItemLongClickListener { _, _, _ ->
                                true
                            }
                        } else {
                            // An empty list swaps the list for the no_data placeholder, while the
                            // view is there.
                            this@ZLXXFragment.view ?: return
                            no_data.visibility = View.VISIBLE
                            recycler_view.visibility = View.GONE
                        }

                    } else {
                        // A non-200 payload code shows the server's own message text.
                        ToastUtils.showShort(topEntity.message)
                    }
                } else {
                    // Reached when body() is null, for example on a 404 or 500 HTTP status.
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A network failure only dismisses, with no toast, and the list stays as it was.
                proDismiss()
            }
        })
    }

}

/*
 * Lists the rows returned by supplierArchivesLXR for one supplier id in a vertical RecyclerView
 * backed by DetailLXRAdapter. onViewCreated binds the list to mAdapter before any data exists. The
 * request starts when the base class calls onFirstUserVisible. Its callback then fills mAdapter,
 * swaps the list for the no_data view when the result is empty, or toasts an error.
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
import ink.aizs.apps.gqhl.db.kt.master.supplier.ContractKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LXRFragment : BaseLazyFragment() {

    /**
     * Created with the fragment and attached in onViewCreated, so rows handed to it later in the
     * callback show up in the already-bound list.
     */
    private var mAdapter = DetailLXRAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recycler_view_add holds both this recycler_view and the no_data view that the empty case
        // switches to.
        this.requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        lxr()
    }

    fun lxr() {
        // Reads the id stored by instance. The !! throws if the fragment was created without it.
        ApiStore.create().supplierArchivesLXR(requireArguments().getString("id")!!)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        proDismiss()
                        // result is null when body() is null, for example on an error status code.
                        // That case falls through to the unknown_error toast below.
                        val result = response.body()?.string()
                        Logger.d("gdxxresult=$result")
                        result?.run {
                            val model = GsonBuilder().serializeNulls()
                                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                    .create().fromJson(this, ContractKt::class.java)
                            // Code 200 with rows fills the list. Code 200 with an empty data array
                            // shows no_data instead. Any other code toasts the server's message.
                            if (model.code == 200) {
                                if (model.data.isNotEmpty()) {
                                    mAdapter.setNewData(model.data)
                                    // Returning true consumes long presses on rows without any
                                    // further action.
                                    mAdapter.setOnItemLongClickListener { _, _, _ -> true }
                                } else {
                                    // Once the view is gone there is no empty state to show.
                                    val root = this@LXRFragment.view ?: return
                                    if (root.findViewById<TextView>(R.id.no_data).text != null) {
                                        root.findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
                                        root.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                                    }
                                }
                            } else {
                                ToastUtils.showShort(model.message)
                            }
                        } ?: run {
                            // Reached only when result is null, that is, when there was no
                            // response body to parse.
                            ToastUtils.showShort(R.string.unknown_error)
                        }
                    }

                    // Transport failures only call proDismiss.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        proDismiss()
                    }
                })
    }

    companion object {
        fun instance(id: String): LXRFragment {
            val fragment = LXRFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows the line items of one arrival notice in a list, loading them when onFirstUserVisible runs.
 * instance() stores the notice id in the arguments, and the loader reads it back to call
 * arrivedOrderDetail. On code 200 the details go to the adapter, or the empty view replaces the
 * list when there are none. Other codes and a missing body show a toast.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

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
import ink.aizs.apps.gqhl.db.kt.log.ArrivalDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.recycler_view_add.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArriveDetailFragment : BaseLazyFragment() {
    /**
     * Created with the fragment and attached in onViewCreated, so the load callback can fill it
     * once the view exists.
     */
    private val mAdapter = ArrivalDetailAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = mAdapter
    }

    /**
     * The request is made only from here, not from onViewCreated.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        arrivedOrderDetail()
    }

    private fun arrivedOrderDetail() {
        // requireArguments() throws if no arguments were set, and !! throws if "id" is missing, so
        // the fragment must be built with instance() or otherwise given an "id" argument.
        ApiStore.create().arrivedOrderDetail(requireArguments().getString("id")!!)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val result = response.body()?.string()
                    // Nothing to fill once the view is gone.
                    view ?: return
                    if (result != null) {
                        Logger.d("详情===$result")
                        val bean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson(result, ArrivalDetailKt::class.java)
                        if (bean.code == 200) {
                            if (bean.data.asnDetails.isNotEmpty()) {
                                mAdapter.setNewData(bean.data.asnDetails)
                            } else {
                                no_data.visibility =
                                    View.VISIBLE
                                recycler_view.visibility =
                                    View.GONE
                            }
                        } else {
                            ToastUtils.showShort(bean.message)
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                // Failures are ignored: no toast and no empty view.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
            })
    }

    companion object {
        /**
         * Use this instead of the constructor so that "id" is in the arguments before the fragment
         * loads.
         */
        fun instance(id: String): ArriveDetailFragment {
            val fragment = ArriveDetailFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Log tab of an arrival order. When its view is created, it hides the list and shows the no_data
 * text. It also holds a request method that loads the order detail and only reports problems,
 * filling no views.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragment
import ink.aizs.apps.gqhl.db.kt.log.ArrivalDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogFragment : BaseFragment() {
    companion object {
        fun instance(id: String): LogFragment {
            val fragment = LogFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views come from recycler_view_add. The empty state is set every time, with no
        // request made first.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
    }

    /**
     * Requests the same detail as ConsignorFragment and needs the "id" argument set by instance. A
     * 200 response is parsed and nothing more, any other code toasts the server message, and a
     * missing body toasts unknown_error.
     */
    private fun arrivedOrderDetail() {
        ApiStore.create().arrivedOrderDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val result = response.body()?.string()
                if (result != null) {
                    Logger.d("详情===$result")
                    val arrivalDetail = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, ArrivalDetailKt::class.java)
                    if (arrivalDetail.code != 200) {
                        ToastUtils.showShort(arrivalDetail.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // A failed call produces no message and changes no view.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }
}

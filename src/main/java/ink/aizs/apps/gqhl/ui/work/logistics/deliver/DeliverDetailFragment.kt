/*
 * Loads the item lines of one delivery notice and lists them through DeliverDetailAdapter.
 * onViewCreated first attaches the layout manager and adapter, then enqueues outboundDetail with
 * the "id" argument. A 200 response replaces the rows with data.dnDetails, and any other code is
 * shown as a toast.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.deliver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragment
import com.blankj.utilcode.util.ToastUtils
import ink.aizs.apps.gqhl.db.kt.log.DeliverDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Item-line tab of a delivery. The id is stored in the arguments under "id"; the lines of that
 * notice are loaded once the view exists.
 */
class DeliverDetailFragment : BaseFragment() {
    /**
     * Initialised with the fragment rather than the view, so a recreated view reattaches this same
     * adapter and requests again.
     */
    private val adapter = DeliverDetailAdapter()

    companion object {
        fun instance(id: String): DeliverDetailFragment {
            val fragment = DeliverDetailFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.recycler_view,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // There is no refresh control, so this request runs once per view creation.
        ApiStore.create().outboundDetail(requireArguments().getString("id")!!).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // With no body, the early return leaves the list unchanged and shows no message.
                val bean = JsonUtils.fromJson(response.body()?.string() ?: return, DeliverDetailKt::class.java)
                // setNewData replaces the rows. On a non-200 code, earlier rows stay and only the
                // message is shown.
                if (bean.code == 200) adapter.setNewData(bean.data.dnDetails) else ToastUtils.showShort(bean.message)
            }

            // Failures leave the list as it was, with no message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }
}

/*
 * Fragment that inflates a list layout, attaches its adapter to the RecyclerView and then sends
 * one template API request. The request runs asynchronously through Retrofit's enqueue. Failures
 * are only logged. A parsed result whose code is not 200 shows its message as a toast.
 */
package ink.aizs.apps.gqhl.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils.fromJson

import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Fra : BaseFragment() {
    private val adapter = Adapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.swipe_recycler_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView()) {
            findViewById<RecyclerView>(R.id.recycler_view).apply {
                layoutManager = LinearLayoutManager(
                    activity
                )
                // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
                // label selects the fragment's field.
                adapter = this@Fra.adapter
            }
        }
        // Called only after the RecyclerView is configured, so the callback never runs against an
        // unset list.
        apiRequest()
    }

    private fun apiRequest() {
        //模板页面
        ApiStore.create().template(
            hashMapOf("page" to "1")
        ).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.d("$javaClass ${t.message}")
            }
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Plain let, not ?.let, so this block also runs when the body is null; json is
                // then null and parsing is skipped.
                response.body()?.string().let { json ->
                    Logger.d("$javaClass：$json")
                    // For example, code 500 shows the message as a toast, while code 200 passes
                    // silently.
                    json?.fromJson<ApiResultKt>()?.takeIf { it.code != 200 }?.let { tips ->
                        ToastUtils.showShort(tips.message)
                    }
                }
            }
        })
    }

    companion object {
        const val TAG = "Fra"
        /**
         * Builds a fragment whose arguments carry the given string under the key "str".
         */
        fun instance(str: String): Fra = Fra().apply {
            arguments = Bundle().apply {
                putString("str", str)
            }
        }
    }
}

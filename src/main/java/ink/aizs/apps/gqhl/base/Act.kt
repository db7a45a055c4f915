/*
 * Template screen that fills a pull-to-refresh list from ApiStore.create().template. A pull or the
 * first load resets page to Constant.DEFAULT_PAGE and clears the list, while reaching the bottom
 * increments page; either way apiRequest sends page as the offset parameter. The response text is
 * parsed into ApiResultKt with Gson, and any code other than 200 shows result.message as a toast.
 * The refresh indicator is started once in initRecycle and stopped in both network callbacks.
 */
package ink.aizs.apps.gqhl.base

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import kotlinx.android.synthetic.main.swipe_recycler_view_toolbar.*
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Act : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    private val adapter: Adapter = Adapter()

    /**
     * RecyclerView 数据集
     */
    private val mutableList: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.swipe_recycler_view_toolbar)
        setKtToolbar("模版类")
        initRecycle()
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecycle() {
        swipe_refresh.setColorSchemeResources(R.color.colorAccent)
        swipe_refresh.setOnRefreshListener(this)
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter
        // Shows the indicator before the first request, because onRefresh only fires on a user
        // pull; both callbacks in apiRequest stop it again.
        startRefresh(swipe_refresh)
        initData(true)
        // Scrolling to the end of recycler_view calls initData(false), which asks for the next
        // page.
        adapter.setOnLoadMoreListener(
            { initData(false) },
            recycler_view
        )
    }

    override fun onRefresh() {
        initData(true)
    }

    /**
     * 初始化 RecyclerView 的数据
     *
     * @param isRefresh 当前操作是下拉刷新吗
     */
    private fun initData(isRefresh: Boolean) {
        if (isRefresh) {
            // 如果是下拉刷新，则清空集合
            if (mutableList.size > 0) {
                mutableList.clear()
            }
            // 重置当前页为 1
            page = Constant.DEFAULT_PAGE
        } else {
            // 触底刷新
            page += 1
        }
        // Example: if page is 3, a load-more makes it 4 and sends offset "4"; a pull sends the
        // default page instead.
        apiRequest(isRefresh, page.toString())
    }

    private fun apiRequest(isRefresh: Boolean, offset: String) {
        // api 请求参数
        val params = HashMap<String, String>()
        params["offset"] = offset
        // 请求数据
        ApiStore.create().template(params).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
                Logger.d(javaClass.toString() + "：" + t.message)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                stopRefresh(swipe_refresh)
                // string() can read the body only once; body() is null for an unsuccessful HTTP
                // status, and in that case only the indicator is stopped.
                val json: String? = response.body()?.string()
                Logger.d(javaClass.toString() + "：$json")
                if (json != null) {
                    val result: ApiResultKt = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(json, ApiResultKt::class.java)

                    when (result.code) {
                        200 -> {
                        }
                        else -> {
                            ToastUtils.showShort(result.message)
                        }
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> {
                // Opens another instance of this same screen; super still runs afterwards, so
                // BaseActivity's home handling stays in place.
                startActivity(Intent(activity, Act::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows purchase orders from ApiStore in a pull-to-refresh list, with a filter popup and a sort
 * popup anchored to two header icons. The popups and other screens reply through EventBus tags.
 * "pur_filter" and "pur_sort" only clear an icon's highlight, while the confirm tags split a
 * comma-separated payload into query and reload. Every load goes through purchaseOrder, which
 * sends query plus paging and branches on the reply code. Tapping a row opens the detail screen
 * with that row's poDid.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.pur.PurBeanKt
import ink.aizs.apps.gqhl.db.kt.pur.PurBeanKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.purchase.order.detail.PurchaseDetailActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.edit.PurAddActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.search.PurFilterPopupView
import ink.aizs.apps.gqhl.ui.work.purchase.order.search.PurSortPopupView
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.spm_search_filter_act.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

class PurchaseActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private var purFilter: PurFilterPopupView? = null
    private var purSort: PurSortPopupView? = null
    private val purchaseAdapter = PurchaseAdapter()
    /**
     * The click listener looks rows up here by adapter position, so this list must hold the same
     * rows, in the same order, as the adapter shows.
     */
    private var mutableList = mutableListOf<PurBeanKtItem>()
    // The confirmed filter and sort, sent with every load.
    private var query = mapOf<String, String>()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        // The @Subscriber methods below get events only between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        setKtToolbar("采购订单")
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = purchaseAdapter
        purchaseAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, PurchaseDetailActivity::class.java)
            intent.putExtra("purchaseId", mutableList.get(position).poDid)
            startActivity(intent)
        }
        // The first load is not started by a swipe, so startRefresh is called by hand; both
        // purchaseOrder callbacks end it with stopRefresh.
        startRefresh(swipe_refresh)
        purchaseOrder()
        sfh_img_filter.setOnClickListener(this)
        sfh_img_sort.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A swipe already sets the layout refreshing, so only the load is started here.
     */
    override fun onRefresh() {
        purchaseOrder()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the order form without an id, so it creates a new order.
            R.id.menu -> startActivity(Intent(activity, PurAddActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 刷新订单列表
     */
    @Subscriber(tag = "ref")
    fun refresh(ref: String) {
        // Any post on tag "ref" reloads with the current query; the string payload is not read.
        startRefresh(swipe_refresh)
        purchaseOrder()

    }

    /**
     * 筛选关闭
     */
    @Subscriber(tag = "pur_filter")
    fun filter(str: String) {
        // Closing without confirming only removes the icon highlight; query is left as it was.
        sfh_img_filter.isSelected = false
    }

    /**
     * 排序关闭
     */
    @Subscriber(tag = "pur_sort")
    fun sort(str: String) {
        sfh_img_sort.isSelected = false
    }

    /**
     * 筛选上传
     */
    @Subscriber(tag = "pur_filter_confirm")
    fun filterConfirm(str: String) {
        sfh_img_filter.isSelected = false
        // The payload needs at least three comma-separated parts. For "a,b,c", category=a,
        // enterpriseNature=b and classificationOfCooperativeSubjects=c.
        val split = TextUtils.split(str, ",")
        val toList = split.toList()
        // Map plus replaces values under the same keys and keeps the rest, so sort keys set
        // earlier survive a new filter.
        query = query + mapOf("category" to toList[0], "enterpriseNature" to toList[1], "classificationOfCooperativeSubjects" to toList[2])
        startRefresh(swipe_refresh)
        purchaseOrder()

    }

    /**
     * 排序上传
     */
    @Subscriber(tag = "pur_sort_confirm")
    fun sortConfirm(str: String) {
        val split = TextUtils.split(str, ",")
        val toList = split.toList()
        // Uses the same merge rule: "x,1" sets orderBy=x and desc=1 and keeps any filter keys.
        query = query + mapOf("orderBy" to toList[0], "desc" to toList[1])
        startRefresh(swipe_refresh)
        purchaseOrder()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sfh_img_filter -> {
                // The highlight stays on while the popup is open; the close and confirm events
                // clear it.
                sfh_img_filter.isSelected = true
                showPurFilterPopup(sfh_img_filter)

            }
            R.id.sfh_img_sort -> {
                sfh_img_sort.isSelected = true
                showPurSortPopup(sfh_img_sort)
            }
        }
    }

    /**
     * 采购筛选
     */
    private fun showPurFilterPopup(v: View) {
        // The popup is built once, anchored to the icon, and the same instance is shown on later
        // taps.
        if (purFilter == null) {
            purFilter = XPopup.Builder(activity)
                .atView(v)
                .asCustom(PurFilterPopupView(activity)) as PurFilterPopupView
        }
        purFilter!!.show()
    }

    /**
     * 采购排序
     */
    private fun showPurSortPopup(v: View) {
        if (purSort == null) {
            purSort = XPopup.Builder(activity)
                .atView(v)
                .asCustom(PurSortPopupView(activity)) as PurSortPopupView
        }
        purSort!!.show()
    }

    /**
     * 采购订单-查询列表
     */
    private fun purchaseOrder() {
        // Working on a copy lets the paging keys be added without writing them into query. Only
        // page 1 of up to 100 rows is ever requested.
        val params = HashMap<String, Any>(query)
        params["pageNum"] = "1"
        params["pageSize"] = "100"
        ApiStore.create().purchaseOrder(params)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Retrofit gives a null body for non-2xx replies, which lands in the
                    // unknown_error branch. string() reads the body, so it is read only once.
                    val result: String? = response.body()?.string()
                    // Stopping before parsing ends the indicator on every reply, whatever its
                    // code.
                    stopRefresh(swipe_refresh)
                    Logger.d("supplierArchives=$result")
                    if (result != null) {
                        val bean = GsonBuilder()
                            .serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(
                                result,
                                PurBeanKt::class.java
                            )
                        /*返回码“200”成功*/
                        when (bean.code) {
                            200 -> {
                                // An empty list swaps the list for the no_data view. The old rows
                                // stay shown until a reply brings rows, which replace them, so a
                                // failed reload keeps them and overlapping reloads add no twins.
                                if (bean.data.list.isNotEmpty()) {
                                    no_data.visibility = View.GONE
                                    recycler_view.visibility = View.VISIBLE
                                    mutableList.clear()
                                    mutableList.addAll(bean.data.list)
                                    purchaseAdapter.setNewData(mutableList)
                                } else {
                                    no_data.visibility = View.VISIBLE
                                    recycler_view.visibility = View.GONE
                                }
                            }
                            // The reply code 50000 sends the user to login, and the list is left
                            // unchanged.
                            50000 -> {
                                launchLogin()
                            }
                            else -> {
                                // Other codes show the server's message.
                                ToastUtils.showShort(bean.message)
                            }
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable
                ) {
                    // A network failure only stops the indicator; it shows no message and keeps
                    // the current rows.
                    stopRefresh(swipe_refresh)
                }
            })
    }



}

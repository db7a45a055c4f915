/*
 * Shows the customer records fetched from the server and lets the user refresh, filter, sort and
 * open them. onCreate registers with EventBus, wires up the swipe refresh and the list, and loads
 * the data at once. The filter and sort icons open popups, and the confirm events store category,
 * business, sortField and sortOrder before reloading. crmArchives sends all four fields in each
 * request, so a pull to refresh keeps the last filter and sort chosen. Tapping a row reads the
 * same position in mutableList to pass that row's customerUid to the detail screen.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmKt
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.master.custom.detail.CrmArchivesDetailActivity
import ink.aizs.apps.gqhl.ui.work.master.custom.search.CrmFilterPopupView
import ink.aizs.apps.gqhl.ui.work.master.custom.search.CrmSortPopupView
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import kotlinx.android.synthetic.main.spm_search_filter_act.*
import okhttp3.ResponseBody
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class CrmArchivesActivity : BaseActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private val archivesAdapter = CrmArchivesAdapter()
    /**
     * Holds the rows given to the adapter. Row clicks index into this list, so it must stay in
     * step with what the adapter shows.
     */
    private val mutableList: MutableList<CrmKtItem> = mutableListOf()

    private var popupFilter: CrmFilterPopupView? = null
    private var popupSort: CrmSortPopupView? = null

    /**
     * These four start empty and are sent as empty strings until a confirm event sets them. After
     * that, every request reuses their values.
     */
    private var category = ""
    private var business = ""
    private var sortField = ""
    private var sortOrder = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        // It is registered here and unregistered in onDestroy, so the @Subscriber methods receive
        // events only while this activity exists.
        EventBus.getDefault().register(this)

        setKtToolbar("客户档案")

        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)

        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = archivesAdapter
        archivesAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(activity, CrmArchivesDetailActivity::class.java).apply {
                putExtra("customerUid", mutableList[position].customerUid)
            })
        }

        // This shows the spinner for the first load. onRefresh does not call startRefresh, because
        // the swipe gesture already shows the spinner.
        startRefresh(swipe_refresh)
        crmArchives()

        sfh_img_filter.setOnClickListener(this)
        sfh_img_sort.setOnClickListener(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item 0 (新增) opens the add screen in create mode.
        if (item.itemId == R.id.menu) startActivity(Intent(activity, CrmArchivesAddActivity::class.java))
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        crmArchives()
    }

    /**
     * This only clears the selected state that onClick set on the filter icon. The string is
     * ignored.
     */
    @Subscriber(tag = "crm_filter")
    fun crmFilter(str: String) {
        sfh_img_filter.isSelected = false
    }

    @Subscriber(tag = "crm_sort")
    fun crmSort(str: String) {
        sfh_img_sort.isSelected = false
    }

    @Subscriber(tag = "crm_filter_confirm")
    fun crmFilterConfirm(str: String) {
        sfh_img_filter.isSelected = false
        // The string must hold at least two comma-separated parts. TextUtils.split keeps empty
        // parts, so ",x" gives category "" and business "x".
        val strings = TextUtils.split(str, ",").toList()
        category = strings[0]
        business = strings[1]
        startRefresh(swipe_refresh)
        crmArchives()
    }

    @Subscriber(tag = "crm_sort_confirm")
    fun crmSortConfirm(str: String) {
        // "field,order": the field to sort by ("" for none) and asc or desc.
        val strings = TextUtils.split(str, ",").toList()
        sfh_img_sort.isSelected = false
        sortField = strings[0]
        sortOrder = strings[1]
        startRefresh(swipe_refresh)
        crmArchives()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sfh_img_filter -> {
                sfh_img_filter.isSelected = true
                showCrmPopup(sfh_img_filter)
            }

            R.id.sfh_img_sort -> {
                sfh_img_sort.isSelected = true
                showSortPopup(sfh_img_sort)
            }
        }
    }

    private fun showCrmPopup(v: View) {
        // The popup is built on the first click, anchored to the view passed then. Later clicks
        // show the same instance again.
        if (popupFilter == null) {
            popupFilter = XPopup.Builder(activity)
                .atView(v)
                .asCustom(CrmFilterPopupView(activity)) as CrmFilterPopupView
        }
        popupFilter!!.show()
    }

    private fun showSortPopup(v: View) {
        if (popupSort == null) {
            popupSort = XPopup.Builder(activity)
                .atView(v)
                .asCustom(CrmSortPopupView(activity)) as CrmSortPopupView
        }
        popupSort!!.show()
    }

    private fun crmArchives() {
        val map = HashMap<String, Any>()
        map["isEnterprise"] = "true"
        map["enterpriseName"] = ""
        map["customerCode"] = ""
        map["category"] = category
        map["businessType"] = business
        map["sortField"] = sortField
        map["sortOrder"] = sortOrder
        // Only the first page, of up to 500 rows, is requested. Nothing here asks for later pages.
        map["page"] = "1"
        map["size"] = "500"

        Logger.d("map===" + Gson().toJson(map))
        val crmArchives = ApiStore.create().crmArchives(map)

        crmArchives.enqueue(object : Callback<ResponseBody> {
            // On a failure only the spinner stops, and the list keeps its previous rows.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                stopRefresh(swipe_refresh)
                // Retrofit leaves body() null for responses that are not successful, and that case
                // falls through to the unknown_error toast below.
                val result = response.body()?.string()
                Logger.d("crmArchives=$result")
                if (result != null) {
                    val root = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, CrmKt::class.java)
                    // Code 200 with rows shows the list. Code 200 with an empty list hides the
                    // list and shows no_data. 50000 calls launchLogin, and any other code shows
                    // the server's message as a toast.
                    when (root.code) {
                        200 -> {
                            if (root.data.list.isNotEmpty()) {
                                recycler_view.visibility = View.VISIBLE
                                no_data.visibility = View.GONE
                                // Cleared only as the reply's rows go in, so the rows shown (and
                                // tapped) until then, or after a failure, stay the adapter's list.
                                mutableList.clear()
                                mutableList.addAll(root.data.list)

                                archivesAdapter.setNewData(mutableList)
                            } else {
                                recycler_view.visibility = View.GONE
                                no_data.visibility = View.VISIBLE
                            }
                        }
                        50000 -> launchLogin()
                        else -> ToastUtils.showShort(root.message)
                    }
                } else ToastUtils.showShort(R.string.unknown_error)
            }
        })
    }
}

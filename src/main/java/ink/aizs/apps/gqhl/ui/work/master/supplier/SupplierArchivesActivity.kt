/*
 * Lists supplier records in a pull-to-refresh list and lets the user filter, sort, open, enable,
 * disable or delete them. Every load goes through supplierArchives. It sends the current filter
 * and sort fields for one fixed page and copies a successful reply into mutableList, which both
 * the adapter and the click handlers read. The filter and sort popups report back through EventBus
 * tags, so the activity registers in onCreate and unregisters in onDestroy. An enable, disable or
 * delete call that gets a 200 reply reloads the list, and each load's callback stops the refresh
 * spinner.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.base.Constant
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesKt
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.ui.work.master.supplier.detail.SupplierArchivesDetailActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.search.SupFilterPopupView
import ink.aizs.apps.gqhl.ui.work.master.supplier.search.SupSortPopupView
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.spm_search_filter_act.*

import okhttp3.ResponseBody

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The five string fields are the query state. They start empty, change only in the two confirm
 * subscribers, and are sent unchanged on every load, so a swipe refresh or an action's reload
 * keeps the chosen filter and sort.
 */
class SupplierArchivesActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private val archivesAdapter = SupplierArchivesAdapter()
    private val mutableList = mutableListOf<SupplierArchivesKtItem>()
    private var category = ""
    private var enterpriseNature = ""
    private var classificationOfCooperativeSubjects = ""
    private var sortField = ""
    private var sortOrder = ""
    /**
     * Each popup is built on its first open and then reused, so later taps show the same instance.
     */
    private var popupFilter: SupFilterPopupView? = null
    private var popupSort: SupSortPopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spm_search_filter_act)
        // Registering here lets the tagged subscribers below receive the popups' posts; onDestroy
        // unregisters before the activity goes away.
        EventBus.getDefault().register(this)
        setKtToolbar("供应商档案")

        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorMain)

        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = archivesAdapter
        // position indexes mutableList, so it must hold the same rows, in the same order, as the
        // adapter; supplierArchives keeps them in step by giving the adapter this same list, and
        // changes it only when a reply's rows go in.
        archivesAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(getActivity(), SupplierArchivesDetailActivity::class.java)
                    .apply {
                        // An empty or null field is sent as "-1", so each of the four extras
                        // always reaches the detail screen as a non-empty string.
                        putExtra("customerSupplierReference", if (StringUtils.isEmpty(mutableList[position].customerSupplierReference)) "-1" else mutableList[position].customerSupplierReference)
                        putExtra("organizationCode", if (StringUtils.isEmpty(mutableList[position].organizationCode)) "-1" else mutableList[position].organizationCode)
                        putExtra("superiorCode", if (StringUtils.isEmpty(mutableList[position].superiorCode)) "-1" else mutableList[position].superiorCode)
                        putExtra("businessPartyUid", if (StringUtils.isEmpty(mutableList[position].businessPartyUid)) "-1" else mutableList[position].businessPartyUid)
                    })
        }
        // A long press offers the row's enable, disable and delete.
        archivesAdapter.setOnItemLongClickListener { _, _, position ->
            val id = mutableList[position].businessPartyUid
            // which is the index in this array, so 0 enables, 1 disables and 2 deletes. The id was
            // read at the long press, so a reload while the dialog is open does not change which
            // record is acted on.
            AlertDialog.Builder(getActivity()).setItems(arrayOf("启用", "停用", "删除")) { _, which ->
                when (which) { 0 -> enable(id); 1 -> disable(id); else -> delete(id) }
            }.show()
            // Returning true consumes the long press, so the item click does not also fire.
            true
        }
        // Shows the spinner before the first load; supplierArchives's callback is what stops it.
        startRefresh(swipe_refresh)
        supplierArchives()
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
        if (item.itemId == R.id.menu) startActivity(Intent(getActivity(), SupplierArchivesAddActivity::class.java))
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the single id as a one-element list. A 200 reply reloads with the current filter and
     * sort, 50000 goes to launchLogin, and any other code toasts the server's message.
     */
    private fun enable(id: String) {
        val body = listOf(id)
        Logger.d("body===$body")
        ApiStore.create().supplierArchivesEnable(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // string() reads the body once. A null body, as Retrofit gives for non-2xx
                // replies, falls to the unknown-error toast.
                val string = response.body()?.string()
                if (string != null) {
                    val apiResult = Gson().fromJson(string, ApiResultKt::class.java)
                    when(apiResult.code) {
                        200 -> {
                            ToastUtils.showShort("启用成功")
                            startRefresh(swipe_refresh)
                            supplierArchives()
                        }
                        50000 -> {
                            launchLogin()
                        }
                        else -> {
                            ToastUtils.showShort(apiResult.message)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

        })
    }

    /**
     * Same flow as enable, except that a 50000 code is toasted like any other non-200 code.
     */
    private fun disable(id: String) {
        val body = listOf(id)
        Logger.d("body===$body")
        ApiStore.create().supplierArchivesDisable(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val string = response.body()?.string()
                if (string != null) {
                    val apiResult = Gson().fromJson(string, ApiResultKt::class.java)
                    if (apiResult.code == 200) {
                        ToastUtils.showShort("停用成功")
                        startRefresh(swipe_refresh)
                        supplierArchives()
                    } else {
                        ToastUtils.showShort(apiResult.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

        })
    }

    /**
     * Unlike enable and disable, passes the id itself rather than a list; a 200 reply reloads the
     * list.
     */
    private fun delete(id: String) {
        ApiStore.create().supplierArchivesDelete(id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val string = response.body()?.string()
                if (string != null) {
                    val apiResult = Gson().fromJson(string, ApiResultKt::class.java)
                    if (apiResult.code == 200) {
                        ToastUtils.showShort("删除成功")
                        startRefresh(swipe_refresh)
                        supplierArchives()
                    } else {
                        ToastUtils.showShort(apiResult.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

        })
    }

    /**
     * The swipe gesture shows its own spinner, so only the load is started here.
     */
    override fun onRefresh() {
        supplierArchives()
    }

    /**
     * Clears the filter icon's selected state when the popup reports, without touching the query;
     * str is not read.
     */
    @Subscriber(tag = "sup_filter")
    fun supFilter(str: String) {
        sfh_img_filter.isSelected = false
    }

    /**
     * Like supFilter, only clears the sort icon's selected state.
     */
    @Subscriber(tag = "sup_sort")
    fun supSort(str: String) {
        sfh_img_sort.isSelected = false
    }

    @Subscriber(tag = "sup_filter_confirm")
    fun supFilterConfirm(str: String) {
        sfh_img_filter.isSelected = false
        // str is "category,nature,css" (the popup always sends the three fields, "" for none).
        val split = TextUtils.split(str, ",").toList()
        // TextUtils.split keeps empty fields, so ",," gives three empty strings and clears all
        // three filters. A string with fewer than three fields makes get throw.
        category = split.get(0)
        enterpriseNature = split.get(1)
        classificationOfCooperativeSubjects = split.get(2)
        startRefresh(swipe_refresh)
        supplierArchives()
    }

    @Subscriber(tag = "sup_sort_confirm")
    fun supSortConfirm(str: String) {
        // str is "field,order": the field to sort by ("" for none) and asc or desc.
        val split = TextUtils.split(str, ",").toList()
        // For example, "a,asc" gives sortField a and sortOrder asc. This confirm path leaves the
        // sort icon's selected state as it was.
        sortField = split[0]
        sortOrder = split[1]
        startRefresh(swipe_refresh)
        supplierArchives()
    }

    /**
     * Marks the tapped icon selected while its popup is open; supFilter, supSort and
     * supFilterConfirm are what clear it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sfh_img_filter -> {
                sfh_img_filter.isSelected = true
                showSupFilterPopup(sfh_img_filter)
            }
            R.id.sfh_img_sort -> {
                sfh_img_sort.isSelected = true
                showSupSortPopup(sfh_img_sort)
            }
        }
    }

    private fun showSupFilterPopup(attachView: View) {
        if (popupFilter == null) {
            popupFilter = XPopup.Builder(getActivity())
                    .atView(attachView)
                    .asCustom(SupFilterPopupView(getActivity())) as SupFilterPopupView
        }
        // The !! holds because the branch above assigns the field on the first call.
        popupFilter!!.show()
    }

    private fun showSupSortPopup(attachView: View) {
        if (popupSort == null) {
            popupSort = XPopup.Builder(getActivity())
                    .atView(attachView)
                    .asCustom(SupSortPopupView(getActivity())) as SupSortPopupView
        }
        popupSort!!.show()
    }

    /**
     * Builds the query from the five state fields and always asks for Constant.DEFAULT_PAGE with
     * pageSize 100, so at most that one page of rows is ever shown.
     */
    private fun supplierArchives() {
        val map = HashMap<String, Any>()
        map["pageSize"] = "100"
        map["category"] = category
        map["enterpriseNature"] = enterpriseNature
        map["classificationOfCooperativeSubjects"] = classificationOfCooperativeSubjects
        map["sortField"] = sortField
        map["sortOrder"] = sortOrder
        Logger.d("supplierArchives==" + Gson().toJson(map))
        ApiStore.create().supplierArchives(Constant.DEFAULT_PAGE, map).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val string = response.body()?.string()
                // Stopped before any parsing, so the spinner ends whatever the reply holds.
                stopRefresh(swipe_refresh)
                Logger.d("supplierArchives=" + string)
                if (string != null) {
                    val gson = GsonBuilder().serializeNulls().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    val archivesKt = gson.fromJson(string, SupplierArchivesKt::class.java)
                    // A 50000 code opens LoginAct with "class" set to "logOff".
                    when (archivesKt.code) {
                        200 -> {
                            // An empty list hides recycler_view and shows no_data but leaves
                            // mutableList and the adapter holding the previous rows.
                            if (archivesKt!!.data.list.isEmpty()) {
                                recycler_view.visibility = View.GONE
                                no_data.visibility = View.VISIBLE
                            } else {
                                recycler_view.visibility = View.VISIBLE
                                no_data.visibility = View.GONE
                                // The rows shown stay until these replace them; a failed reload
                                // keeps them.
                                if (mutableList.size > 0) {
                                    mutableList.clear()
                                }
                                mutableList.addAll(archivesKt.data.list)
                                // The adapter gets mutableList itself, so the rows the clicks read
                                // are the rows shown.
                                archivesAdapter.setNewData(mutableList)
                            }
                        }
                        50000 -> {
                            startActivity(Intent(this@SupplierArchivesActivity.getActivity(),
                                    LoginAct::class.java).apply { putExtra("class", "logOff") })
                        }
                        else -> {
                            ToastUtils.showShort(archivesKt.message)
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // On failure only the spinner stops; the rows and their visibility stay as they were.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                stopRefresh(swipe_refresh)
            }
        })
    }
}

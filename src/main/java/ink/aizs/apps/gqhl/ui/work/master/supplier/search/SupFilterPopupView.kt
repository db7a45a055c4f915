/*
 * A drop-down filter for suppliers with three groups: category, nature and css. onCreate sends one
 * dictionary request per group. Each successful reply wraps that group's options in an
 * OptionConfig, adds it to mutableList, sorts the list and rebinds both columns. Tapping a group
 * on the left shows its options on the right with that group's remembered choice highlighted, and
 * tapping an option stores its codeCode in the matching field. Finish posts the three codes joined
 * by commas under the tag sup_filter_confirm; every dismissal, including the one after Finish,
 * also posts an empty string under sup_filter.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.search

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfig
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigBean
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.JsonUtils
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import okhttp3.ResponseBody
import org.simple.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupFilterPopupView(context: Context) : PartShadowPopupView(context) {

    /**
     * Position of the group shown on the right, 0 to 2, matching the sorted order of mutableList.
     */
    private var leftIndex = 0
    /**
     * Remembered option position per group, 1 for category, 2 for nature and 3 for css, so
     * switching groups restores each highlight.
     */
    private var rightIndex1 = 0
    private var rightIndex2 = 0
    private var rightIndex3 = 0
    private val leftAdapter = SupFilterLeftAdapter()
    private val rightAdapter = SupFilterRightAdapter()
    /**
     * Chosen codeCode per group; each stays empty until an option in that group is tapped, and
     * Reset empties it again.
     */
    private var category = ""
    private var nature = ""
    private var css = ""
    /**
     * Groups that have replied so far; one entry is added per successful reply, and both adapters
     * read from it.
     */
    private var mutableList = mutableListOf<OptionConfig>()

    override fun onCreate() {
        super.onCreate()
        // Three separate requests. Responses can arrive in any order; each reply puts the groups
        // back in this order, so positions 0, 1 and 2 are category, nature and css.
        repeat(3) {
            when(it){
                0 -> dictionaryCode("biz_party_category")
                1 -> dictionaryCode("biz_party_nature")
                2 -> dictionaryCode("biz_party_c_c_s")
            }
        }

        // Reset moves the highlights back to the first rows and clears category, nature and css.
        findViewById<View>(R.id.cp_reset).setOnClickListener {
            category = ""
            nature = ""
            css = ""
            leftIndex = 0
            leftAdapter.index = 0
            leftAdapter.notifyDataSetChanged()

            rightIndex1 = 0
            rightIndex2 = 0
            rightIndex3 = 0
            rightAdapter.index = 0
            // getOrNull skips the reload when no reply has arrived yet, so Reset before any data
            // does not throw.
            mutableList.getOrNull(0)?.let { rightAdapter.setNewData(it.data) }
            rightAdapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.cp_finish).setOnClickListener {
            // Example: category "A", nature untouched and css "C" post "A,,C"; an unchosen group
            // leaves an empty slot between its commas.
            EventBus.getDefault().post("$category,$nature,$css", "sup_filter_confirm")
            dismiss()
        }

    }

    override fun onShow() {
        super.onShow()
        Logger.d("SupFilterPopupView onShow")
    }
    override fun onDismiss() {
        super.onDismiss()
        Logger.d("SupFilterPopupView onDismiss")
        // This post goes out on every dismissal, so sup_filter listeners hear of it whether or not
        // Finish was pressed.
        EventBus.getDefault().post("", "sup_filter")
    }

    private fun dictionaryCode(code: String) {
        ApiStore.create().dictionaryCode(code).enqueue(object :
            Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Each reply runs the whole block below, so each one rebuilds both columns from
                // the groups received so far.
                val result = response.body()?.string()
                Logger.d("crm-pop-result==$result")

                if (result != null) {
                    val bean = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create()
                        .fromJson(result, OptionConfigBean::class.java)
                    // 200 adds the group, 50000 is dropped without a message, and any other code
                    // shows the server's message.
                    when (bean.code) {
                        200 -> {
                            when (code) {
                                "biz_party_category" -> {
                                    // Each branch differs only in the fixed label; the options,
                                    // bean.data, go in the last argument and the remaining fields
                                    // are empty or false.
                                    val data =
                                        OptionConfig("", code, "企业类别", "", "", "", "", "", false, bean.data)
                                    mutableList.add(data)
                                }
                                "biz_party_nature" -> {
                                    val data =
                                        OptionConfig("", code, "企业性质", "", "", "", "", "", false, bean.data)
                                    mutableList.add(data)
                                }
                                "biz_party_c_c_s" -> {
                                    val data =
                                        OptionConfig("", code, "合作主体", "", "", "", "", "", false, bean.data)
                                    mutableList.add(data)
                                }
                            }
                            // Example: if nature replies before category, the list is [nature] and
                            // then [nature, category], and this sort reorders it to [category,
                            // nature].
                            mutableList.sortBy { listOf("biz_party_category", "biz_party_nature", "biz_party_c_c_s").indexOf(it.codeCode) }
                            // The layout manager and adapter are set again on every reply; index
                            // takes the current leftIndex so a group already tapped stays
                            // highlighted.
                            findViewById<RecyclerView>(R.id.rv_left).apply {
                                layoutManager = LinearLayoutManager(context)
                                adapter = leftAdapter.apply {
                                    index = leftIndex
                                    setNewData(mutableList)
                                }
                            }
                            findViewById<RecyclerView>(R.id.rv_right).apply {
                                adapter = rightAdapter.apply {
                                    index = rightIndex1
                                }
                                layoutManager = LinearLayoutManager(context)
                                // The right list starts with the options of the group at position
                                // 0, 企业类别 once its reply is in.
                                rightAdapter.setNewData(mutableList[0].data)
                            }

                            // Both listeners are reassigned on every reply; each new assignment
                            // replaces the earlier one, so only one runs per tap.
                            leftAdapter.setOnItemChildClickListener { _, view, position ->
                                if (view.id == R.id.pop_left) {
                                    leftIndex = position
                                    leftAdapter.index = leftIndex
                                    leftAdapter.notifyDataSetChanged()
                                    // Copies the tapped group's remembered option into the right
                                    // adapter before its options load, so setNewData redraws with
                                    // that highlight.
                                    when (position) {
                                        0 -> {
                                            rightAdapter.index = rightIndex1
                                        }
                                        1 -> {
                                            rightAdapter.index = rightIndex2
                                        }
                                        2 -> {
                                            rightAdapter.index = rightIndex3
                                        }
                                    }
                                    // leftIndex comes from a row of the same list, so it is a
                                    // valid position in mutableList at the time of the tap.
                                    rightAdapter.setNewData(mutableList[leftIndex].data)
                                }
                            }

                                    // Option taps resolve against the group shown, leftIndex, also
                                    // before any group was tapped.
                                    rightAdapter.setOnItemChildClickListener { _, view, position ->
                                        if (view.id == R.id.pop_right) {
                                            // position indexes the option list of the group shown.
                                            val i = leftIndex
                                            // Example: with nature shown (leftIndex 1), tapping
                                            // the third option sets rightIndex2 to 2 and nature to
                                            // that option's codeCode.
                                            when (i) {
                                                0 -> {
                                                    rightIndex1 = position
                                                    rightAdapter.index = rightIndex1
                                                    category =
                                                        mutableList[i].data[rightIndex1].codeCode
                                                }
                                                1 -> {
                                                    rightIndex2 = position
                                                    rightAdapter.index = rightIndex2
                                                    nature =
                                                        mutableList[i].data[rightIndex2].codeCode
                                                }
                                                2 -> {
                                                    rightIndex3 = position
                                                    rightAdapter.index = rightIndex3
                                                    css = mutableList[i].data[rightIndex3].codeCode
                                                }
                                            }
                                            // The full redraw moves the highlight; the chosen
                                            // codes are only kept in the fields until Finish posts
                                            // them.
                                            rightAdapter.notifyDataSetChanged()
                                        }
                                    }
                            Logger.d("mutableList=${JsonUtils.beanToJson(mutableList)}")
                        }
                        50000 -> {

                        }
                        else -> {
                            ToastUtils.showShort(bean.message)
                        }
                    }
                } else {
                    // A reply with no body shows a generic error, and that group stays out of
                    // mutableList.
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // A failed request leaves its group out without any message; the other requests still
            // load their groups.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

        })


    }

    override fun getImplLayoutId(): Int {
     // This layout provides rv_left, rv_right, cp_reset and cp_finish, which are looked up by id
     // above.
     return R.layout.search_popup
    }

}

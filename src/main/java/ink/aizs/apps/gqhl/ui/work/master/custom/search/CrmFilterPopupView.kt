/*
 * Shows a two-column filter popup that loads two dictionaries over the network. Each response adds
 * one group to mutableList, restores the fixed group order, rebinds both lists and installs their
 * click listeners. A left tap picks which group's options the right column shows. A right tap
 * records that option's codeCode in category or business, with a separate highlight kept per
 * group. Finish posts the two picks on "crm_filter_confirm" and dismisses, while every dismissal
 * posts an empty string on "crm_filter".
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.search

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

class CrmFilterPopupView(context: Context) : PartShadowPopupView(context) {
    /**
     * Selected left row; 0 is the first group (企业类别).
     */
    private var leftIndex = 0
    /**
     * Highlighted option position in group 0 and in group 1, kept apart so that switching groups
     * restores each group's own highlight.
     */
    private var rightIndex1 = 0
    private var rightIndex2 = 0

    private val leftAdapter = CrmFilterLeftAdapter()

    private val rightAdapter = CrmFilterRightAdapter()

    /**
     * codeCode picked in group 0 (category) and group 1 (business); empty means nothing was
     * picked.
     */
    private var category = ""
    private var business = ""

    /**
     * Groups in display order, filled only by the responses. The left adapter is handed this list,
     * and the right adapter gets one group's data from it.
     */
    private var mutableList: MutableList<OptionConfig> = mutableListOf()

    override fun getImplLayoutId(): Int {
        return R.layout.search_popup
    }

    override fun onCreate() {
        super.onCreate()

        // 加载两个筛选分类的字典数据
        for (i in 0..1) {
            // Each code starts its own async request; each response appends one entry and puts the
            // groups back in this loop's order.
            if (i == 0) {
                // 企业类别
                dictionaryCode("biz_party_category")
            } else if (i == 1) {
                // 业务类别
                dictionaryCode("customer_business_type")
            }
        }

        // Moves the highlight back to the first row on both sides, shows the first group's options
        // and clears the picks.
        findViewById<View>(R.id.cp_reset).setOnClickListener {
            category = ""
            business = ""
            leftIndex = 0
            leftAdapter.index = 0
            leftAdapter.notifyDataSetChanged()
            rightIndex1 = 0
            rightIndex2 = 0
            rightAdapter.index = 0
            // getOrNull leaves the right column as it is when reset is tapped before any response
            // has filled the list.
            mutableList.getOrNull(0)?.let { rightAdapter.setNewData(it.data) }
            rightAdapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.cp_finish).setOnClickListener {
            EventBus.getDefault()
                .post("${category},${business}", "crm_filter_confirm")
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
        // Sent on every dismissal, whether or not finish was tapped.
        EventBus.getDefault().post("", "crm_filter")

    }

    private fun dictionaryCode(code: String) {
        val call = ApiStore.create().dictionaryCode(code)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body()
                // A null body gives a null result, which falls through to the toast below.
                val result: String? = body?.string()
                Logger.d("crm-pop-result==$result")
                result?.let {
                    // Parses the JSON into OptionConfigBean; its data field becomes the option
                    // list of the new group.
                    val data = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                        .fromJson(it, OptionConfigBean::class.java)

                    // Only the two codes requested in onCreate occur, so each response appends
                    // exactly one labelled group.
                    when (code) {
                        "biz_party_category" -> {
                            mutableList.add(OptionConfig("", code, "企业类别", "", "", "", "", "", false, data.data))
                        }
                        "customer_business_type" -> {
                            mutableList.add(OptionConfig("", code, "业务类别", "", "", "", "", "", false, data.data))
                        }
                    }
                    // Groups are sorted by their place in this list, so whichever reply arrives
                    // first, biz_party_category ends up at index 0. If customer_business_type
                    // answers first, the list is [business] and then becomes [category, business].
                    mutableList.sortBy { listOf("biz_party_category", "customer_business_type").indexOf(it.codeCode) }


                    // This block runs once per response, so the views, adapters and listeners are
                    // bound again each time.
                    val leftRecyclerView = findViewById<RecyclerView>(R.id.rv_left)
                    val linearLayoutManager = LinearLayoutManager(context)
                    leftRecyclerView.layoutManager = linearLayoutManager
                    leftRecyclerView.adapter = leftAdapter

                    // Keeps the left highlight the user set if they tapped before the second
                    // response came.
                    leftAdapter.index = leftIndex
                    leftAdapter.setNewData(mutableList)

                    val rightRecyclerView = findViewById<RecyclerView>(R.id.rv_right)

                    rightRecyclerView.adapter = rightAdapter
                    rightAdapter.index = rightIndex1
                    val rightLayoutManager = LinearLayoutManager(context)
                    rightRecyclerView.layoutManager = rightLayoutManager
                    // Shows the first group, matching leftIndex 0 at start.
                    rightAdapter.setNewData(mutableList[0].data)

                    leftAdapter.setOnItemChildClickListener { _, view, position ->
                        when (view.id) {
                            R.id.pop_left -> {
                                leftIndex = position
                                leftAdapter.index = leftIndex
                                leftAdapter.notifyDataSetChanged()

                                // Swaps in the remembered highlight of the chosen group before its
                                // options replace the right column.
                                when (position) {
                                    0 -> {
                                        rightAdapter.index = rightIndex1
                                    }
                                    1 -> {
                                        rightAdapter.index = rightIndex2
                                    }
                                }
                                rightAdapter.setNewData(mutableList[leftIndex].data)
                            }
                        }
                    }


                                // Resolves option taps against the group shown, leftIndex, also
                                // before any group was tapped.
                                rightAdapter.setOnItemChildClickListener { _, view, position ->
                                    when (view.id) {
                                        R.id.pop_right -> {
                                            // Reads which group is currently shown so that the tap
                                            // is stored for that group only.
                                            val groupIndex = leftIndex
                                            when (groupIndex) {
                                                0 -> {
                                                    rightIndex1 = position
                                                    rightAdapter.index = rightIndex1

                                                    // Example: tapping the third option of group 0 sets
                                                    // rightIndex1 to 2 and category to data[2].codeCode.
                                                    category =
                                                        mutableList[groupIndex].data[rightIndex1].codeCode
                                                }
                                                1 -> {
                                                    rightIndex2 = position
                                                    rightAdapter.index = rightIndex2

                                                    business =
                                                        mutableList[groupIndex].data[rightIndex2].codeCode
                                                }
                                            }

                                            // Redraws the right column so the highlight moves to
                                            // the tapped option.
                                            rightAdapter.notifyDataSetChanged()
                                        }
                                    }

                                }

                    Logger.d("mutableList=${JsonUtils.beanToJson<List<OptionConfig>>(mutableList)}")

                } ?: ToastUtils.showShort(R.string.unknown_error)
            }


        })


    }
}

/*
 * Shows a two-column filter popup for purchase orders and posts the chosen codes on the EventBus.
 * The left column lists three dictionary groups, and the right column lists the options of the
 * chosen group. onCreate sends one request per group. Each reply adds its group to mutableList,
 * sorts the list into category, nature, css order and rebinds both lists and their click
 * listeners. leftIndex picks the group shown, rightIndex1..3 remember the tapped option for each
 * group, and category, nature and css hold the chosen codeCode values until finish sends them.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.search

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

class PurFilterPopupView(context: Context) : PartShadowPopupView(
    context
) {

    /**
     * Position of the group shown in the right column; it also decides which of the three slots an
     * option tap writes.
     */
    private var leftIndex = 0

    /**
     * Last tapped option position for each group position, restored as the highlight when that
     * group is shown again.
     */
    private var rightIndex1 = 0
    private var rightIndex2 = 0
    private var rightIndex3 = 0

    private val leftAdapter = PurFilterLeftAdapter()
    private val rightAdapter = PurFilterRightAdapter()

    private var category = ""
    private var nature = ""
    private var css = ""

    /**
     * Option groups received so far, each holding its options in data; it grows by one on each
     * reply with a body.
     */
    private var mutableList: MutableList<OptionConfig> = mutableListOf()

    override fun onCreate() {

        super.onCreate()

        // Load the three dictionary groups shown in the left list
        var index = 0
        val count = 3
        while (true) {
            when (index) {
                0 -> dictionaryCode(KEY_DICT_PARTY_CATEGORY)
                1 -> dictionaryCode(KEY_DICT_PARTY_NATURE)
                2 -> dictionaryCode(KEY_DICT_PARTY_C_C_S)
            }
            if (++index >= count) break
        }

        findViewById<View>(R.id.cp_reset).setOnClickListener {
            // Reset returns to the first group and clears every remembered option and chosen code;
            // it sends nothing.
            leftIndex = 0
            leftAdapter.index = leftIndex
            leftAdapter.notifyDataSetChanged()

            rightIndex1 = 0
            rightIndex2 = 0
            rightIndex3 = 0

            rightAdapter.index = 0
            // The first group is the one shown again, so option taps go to its slot.
            mutableList.getOrNull(0)?.let { rightAdapter.setNewData(it.data) }
            rightAdapter.notifyDataSetChanged()
            category = ""
            nature = ""
            css = ""
        }

        findViewById<View>(R.id.cp_finish).setOnClickListener {
            // Joins the three codes with commas in category, nature, css order, and an unchosen
            // group leaves its field empty, e.g. "X,," when only a category X was chosen.
            EventBus.getDefault().post("${category},${nature},${css}", TAG_FILTER_FINISH)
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
        // Sent on every dismissal, including right after the finish event, under its own tag.
        EventBus.getDefault().post("", TAG_FILTER_DISMISS)
    }

    /**
     * Fetches the options for codeType. If the reply has a body, it adds them as one group and
     * rebuilds both lists; a null body shows a toast, and a network failure is ignored.
     */
    private fun dictionaryCode(codeType: String) {

        ApiStore.create().dictionaryCode(codeType).enqueue(object : Callback<ResponseBody> {

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {

                // Retrofit's body() is null for non-success status codes, so those replies take
                // the toast branch; string() consumes the body.
                val resResult = response.body()?.string()

                Logger.d("crm-pop-result==$resResult")

                if (resResult != null) {

                    // Parses the reply into OptionConfigBean with a Gson that serializes nulls and
                    // registers NullStringToEmptyAdapterFactory; its data list becomes the new
                    // group's options.
                    val options = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                        .fromJson(resResult, OptionConfigBean::class.java)

                    // Each successful reply adds one group; the groups are kept in request order
                    // (category, nature, css), so left positions 0..2 match the right-tap mapping.
                    // A failed request adds no group, and the left list then has fewer rows.
                    when (codeType) {
                        KEY_DICT_PARTY_CATEGORY -> {
                            //企业类别
                            mutableList.add(
                                OptionConfig(
                                    "", codeType, "企业类别", "",
                                    "", "", "", "",
                                    false, options.data
                                )
                            )
                        }
                        KEY_DICT_PARTY_NATURE -> {
                            //企业性质
                            mutableList.add(
                                OptionConfig(
                                    "", codeType, "企业性质", "",
                                    "", "", "", "",
                                    false, options.data
                                )
                            )
                        }
                        KEY_DICT_PARTY_C_C_S -> {
                            //合作主体
                            mutableList.add(
                                OptionConfig(
                                    "", codeType, "合作主体", "",
                                    "", "", "", "",
                                    false, options.data
                                )
                            )
                        }
                    }

                    // Orders groups by the position of codeCode in the key list, e.g. groups
                    // arriving as [nature, category] become [category, nature]; a codeCode outside
                    // the list gets -1 and sorts first.
                    mutableList.sortBy { listOf(KEY_DICT_PARTY_CATEGORY, KEY_DICT_PARTY_NATURE, KEY_DICT_PARTY_C_C_S).indexOf(it.codeCode) }

                    // Each reply rebinds adapters and layout managers, so the lists show whatever
                    // groups have arrived so far, and leftIndex keeps its position across replies.
                    val leftRecyclerView: RecyclerView = findViewById(R.id.rv_left)
                    leftRecyclerView.layoutManager = LinearLayoutManager(context)
                    leftRecyclerView.adapter = leftAdapter
                    leftAdapter.index = leftIndex
                    leftAdapter.setNewData(mutableList)

                    val rightRecyclerView: RecyclerView = findViewById(R.id.rv_right)
                    rightRecyclerView.adapter = rightAdapter
                    rightAdapter.index = rightIndex1
                    rightRecyclerView.layoutManager = LinearLayoutManager(context)
                    // Safe to index 0 because a group was appended just above. The right list
                    // starts out showing the first group in request order.
                    rightAdapter.setNewData(mutableList[0].data)

                    // The listener is replaced on every reply and reads mutableList at tap time,
                    // so it always sees the latest groups.
                    leftAdapter.setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.pop_left) {
                            leftIndex = position
                            leftAdapter.index = leftIndex
                            leftAdapter.notifyDataSetChanged()

                            // Restores the tapped group's remembered option as the highlight
                            // before swapping in that group's options.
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

                            rightAdapter.setNewData(mutableList[leftIndex].data)
                        }
                    }
                            // Option taps resolve against the group shown, leftIndex, also
                            // before any group was tapped.
                            rightAdapter.setOnItemChildClickListener { _, view, position ->

                                if (view.id == R.id.pop_right) {
                                    // Writes the tapped option into the slot for the group shown;
                                    // e.g. leftIndex 1 with a tap on position 2 sets rightIndex2
                                    // to 2 and nature to that option's codeCode.
                                    when (leftIndex) {
                                        0 -> {
                                            //企业类别
                                            rightIndex1 = position
                                            rightAdapter.index = rightIndex1
                                            category = mutableList[leftIndex].data[rightIndex1].codeCode

                                        }
                                        1 -> {
                                            //企业性质
                                            rightIndex2 = position
                                            rightAdapter.index = rightIndex2
                                            nature = mutableList[leftIndex].data[rightIndex2].codeCode

                                        }
                                        2 -> {
                                            //合作主体
                                            rightIndex3 = position
                                            rightAdapter.index = rightIndex3
                                            css = mutableList[leftIndex].data[rightIndex3].codeCode

                                        }
                                    }
                                    rightAdapter.notifyDataSetChanged()
                                }
                            }


                    Logger.d("mutableList=${JsonUtils.beanToJson(mutableList)}")

                } else {
                    // With no body no group is added, and the lists keep their previous state.
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            // A failed call adds no group and shows no toast.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }

    override fun getImplLayoutId(): Int = R.layout.search_popup

    companion object {
        /**
         * Subscribers must register with these exact strings to receive the finish and dismiss
         * posts.
         */
        const val TAG_FILTER_FINISH = "pur_filter_confirm"
        const val TAG_FILTER_DISMISS = "pur_filter"

        const val KEY_DICT_PARTY_NATURE = "biz_party_nature"            //企业性质
        const val KEY_DICT_PARTY_CATEGORY = "biz_party_category"        //企业类别
        const val KEY_DICT_PARTY_C_C_S = "biz_party_c_c_s"              //合作主体
    }
}

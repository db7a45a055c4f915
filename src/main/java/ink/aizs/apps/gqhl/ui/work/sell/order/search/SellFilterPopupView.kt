/*
 * A drop-down filter with two linked lists: the left one shows three option groups fetched from
 * the server, and the right one shows the options of the group picked on the left. onCreate starts
 * one dictionary request per group, and each response adds its group to mutableList and rebinds
 * both lists. Taps store, for each group, the highlighted position and the chosen option's
 * codeCode. Finish posts the three codes, joined by commas, under sell_filter_confirm, and every
 * dismissal also posts an empty string under sell_filter.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.search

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

class SellFilterPopupView(context: Context) : PartShadowPopupView(context) {

    /**
     * The position of the group shown on the right. It also decides which of the three slots below
     * an option tap writes to.
     */
    private var leftIndex = 0
    /**
     * The highlighted option position for each group, in request order, restored when that group
     * is shown again. It starts at 0, so the first option is highlighted even before any choice is
     * made.
     */
    private var rightIndex1 = 0
    private var rightIndex2 = 0
    private var rightIndex3 = 0
    private val leftAdapter = SellFilterLeftAdapter()
    private val rightAdapter = SellFilterRightAdapter()

    /**
     * The codeCode of the chosen option in each group, empty until one is tapped. For example, if
     * only a nature option with code X is chosen, the payload is ",X,".
     */
    private var category = ""
    private var nature = ""
    private var css = ""

    override fun onCreate() {
        super.onCreate()
        // The three requests run in parallel. Each response adds its group to mutableList, which
        // is kept in the order of this list, so left positions 0..2 match the right-tap mapping.
        val list = listOf("biz_party_category", "biz_party_nature", "biz_party_c_c_s")
        list.forEach {
            dictionaryCode(it)
        }

        // Reset puts every highlight back to position 0 and clears the three codes, so a finish
        // right after it posts two bare commas.
        findViewById<View>(R.id.cp_reset).setOnClickListener {
            leftIndex = 0
            leftAdapter.index = 0
            leftAdapter.notifyDataSetChanged()
            rightIndex2 = 0
            rightIndex3 = 0
            rightIndex1 = 0
            rightAdapter.index = 0
            // The first group is the one shown again, so option taps go to its slot.
            mutableList.getOrNull(0)?.let { rightAdapter.setNewData(it.data) }
            rightAdapter.notifyDataSetChanged()
            category = ""
            nature = ""
            css = ""
        }

        findViewById<View>(R.id.cp_finish).setOnClickListener {

            // This is posted before dismiss(), so listeners get the confirm event ahead of the
            // empty sell_filter event sent from onDismiss.
            EventBus.getDefault().post("$category,$nature,$css", "sell_filter_confirm")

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
        EventBus.getDefault().post("", "sell_filter")
    }

    override fun getImplLayoutId() = R.layout.search_popup


    /**
     * The listeners read mutableList only when a tap arrives, after construction has run every
     * initializer, so its declaration below this block does no harm. Reading it directly in this
     * block would find it not yet set.
     */
    init {

        leftAdapter.setOnItemChildClickListener { _, v, i ->
            if (v.id == R.id.pop_left) {
                leftIndex = i
                leftAdapter.index = leftIndex
                leftAdapter.notifyDataSetChanged()
                // This restores the stored highlight of the chosen group before its options
                // replace the right list. For example, tapping group 1 while rightIndex2 = 2
                // highlights that group's third option.
                when (i) {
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
                // Option taps resolve against the group shown, leftIndex, also before any group
                // was tapped.
                rightAdapter.setOnItemChildClickListener { _, v, position ->
                    if (v.id == R.id.pop_right) {
                        val i = leftIndex
                        when (i) {
                            0 -> {
                                rightIndex1 = position
                                rightAdapter.index = rightIndex1
                                category = mutableList[i].data[rightIndex1].codeCode
                            }
                            1 -> {
                                rightIndex2 = position
                                rightAdapter.index = rightIndex2
                                nature = mutableList[i].data[rightIndex2].codeCode
                            }
                            2 -> {
                                rightIndex3 = position
                                rightAdapter.index = rightIndex3
                                css = mutableList[i].data[rightIndex3].codeCode
                            }
                        }
                        rightAdapter.notifyDataSetChanged()
                    }
                }
    }

    /**
     * Holds the groups received so far, one entry per handled response. It is shared by both tap
     * listeners and the response callback.
     */
    private val mutableList = mutableListOf<OptionConfig>()

    /**
     * The call is enqueued, so the callback runs later and in any order relative to the other two
     * requests; a failed call leaves its group out.
     */
    private fun dictionaryCode(code: String) {

        ApiStore.create().dictionaryCode(code).enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val json = response.body()?.string()

                Logger.d("crm-pop-result==$json")

                // A missing body, such as from an error response, shows a generic toast and adds
                // no group.
                if (json == null) {
                    ToastUtils.showShort(R.string.unknown_error)
                    return
                }

                val result = GsonBuilder().serializeNulls()
                    .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
                    .fromJson(json, OptionConfigBean::class.java)
                // Each of the three known codes becomes one group holding the parsed options; any
                // other code adds nothing.
                when (code) {
                    "biz_party_category" -> OptionConfig("", code, "企业类别", "", "", "", "", "", false, result.data).run {
                        mutableList.add(this)
                    }
                    "biz_party_nature" -> OptionConfig("", code, "企业性质", "", "", "", "", "", false, result.data).run {
                        mutableList.add(this)
                    }
                    "biz_party_c_c_s" -> OptionConfig("", code, "合作主体", "", "", "", "", "", false, result.data).run {
                        mutableList.add(this)
                    }
                }

                // This is a stable sort by request position. If nature answers first the list is
                // [nature], and it becomes [category, nature] once category arrives, so positions
                // 0..2 stay tied to the three slots.
                mutableList.sortBy { listOf("biz_party_category", "biz_party_nature", "biz_party_c_c_s").indexOf(it.codeCode) }

                // This runs after every response, so the lists are re-wired up to three times. The
                // right list always shows mutableList[0], the first group in request order.
                val leftRecyclerView = findViewById<RecyclerView>(R.id.rv_left)
                val rightRecyclerView = findViewById<RecyclerView>(R.id.rv_right)
                leftRecyclerView.layoutManager = LinearLayoutManager(context)
                leftRecyclerView.adapter = leftAdapter
                leftAdapter.index = leftIndex
                leftAdapter.setNewData(mutableList)
                rightRecyclerView.adapter = rightAdapter
                rightAdapter.index = rightIndex1
                rightRecyclerView.layoutManager = LinearLayoutManager(context)
                rightAdapter.setNewData(mutableList[0].data)

                Logger.d("mutableList=${JsonUtils.beanToJson<List<OptionConfig>>(mutableList)}")

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        })
    }
}

/*
 * Shows a sort popup listing fixed purchase-order fields, lets the user pick one field and a
 * direction, and posts that choice on the EventBus. onCreate builds one row per label in opList,
 * so mutableList and opList share positions. Arrow taps set the row's isSystem flag and remember
 * the row, reset clears every flag, and finish posts the remembered row's label and flag before
 * dismissing. Every dismissal also posts an empty string under TAG_SORT_DISMISS.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.search

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild
import org.simple.eventbus.EventBus

class PurSortPopupView(context: Context) : PartShadowPopupView(
    context
) {
    private val sortAdapter = PurSortAdapter()
    // The row whose arrow was tapped last: the sort key sent on finish.
    private var sortIndex = 0

    private var mutableList: MutableList<OptionConfigChild> = mutableListOf()

    /**
     * Labels of the sortable fields; the row at position 0 shows no arrows.
     */
    private val opList = mutableListOf(
        "不限",
        "采购订单编号",
        "业务类型",
        "采购类型",
        "供应商",
        "合同编号",
        "经营方式",
        "配送方式",
        "收获仓",
        "制单日期",
        "采购单状态",
        "采购计划单号"
    )

    override fun onCreate() {

        super.onCreate()

        // Builds one row per label in order, so finish can index opList and mutableList with the
        // same position.
        if (opList.size > 0) {
            var index = 0
            while (true) {
                //采购订单属性
                val orderBaseInfo: OptionConfigChild =
                    OptionConfigChild("", "", opList[index], "", "", "", "", false, "", 0)
                mutableList.add(orderBaseInfo)

                if (++index >= opList.size) break
            }
        }

        val sortRecyclerView: RecyclerView = findViewById(R.id.rv_sort)
        sortRecyclerView.layoutManager = LinearLayoutManager(context)
        sortRecyclerView.adapter = sortAdapter

        sortAdapter.setNewData(mutableList)
        sortAdapter.setOnItemChildClickListener { _, view, position ->
            sortIndex = position
            when (view.id) {
                R.id.ssi_up -> {
                    mutableList[position].isSystem = false
                }
                R.id.ssi_down -> {
                    mutableList[position].isSystem = true
                }
            }
            sortAdapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.ssp_reset).setOnClickListener {
            // Reset clears directions only; sortIndex keeps the last tapped row, so finishing
            // after a reset sends that row as ascending.
            if (mutableList.size > 0) {
                var index = 0
                while (true) {

                    mutableList[index].isSystem = false

                    if (++index >= mutableList.size) break
                }
            }
            sortAdapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.ssp_finish).setOnClickListener {
            // The payload is the chosen row's label and whether it is descending, e.g. "供应商,true".
            EventBus.getDefault().post("${opList[sortIndex]},${mutableList[sortIndex].isSystem}", TAG_SORT_FINISH)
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
        EventBus.getDefault().post("", TAG_SORT_DISMISS)
    }

    override fun getImplLayoutId(): Int = R.layout.search_sort_pop

    companion object {
        const val TAG_SORT_FINISH = "pur_sort_confirm"
        const val TAG_SORT_DISMISS = "pur_sort"
    }
}

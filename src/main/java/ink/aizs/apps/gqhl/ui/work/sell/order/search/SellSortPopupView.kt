/*
 * A drop-down sort menu with one row per label in opList, where each row carries its direction in
 * isSystem. An arrow tap records that row as sortIndex and sets its direction. Finish posts the
 * label and the direction under sell_sort_confirm, and every dismissal also posts an empty string
 * under sell_sort.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.search

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.impl.PartShadowPopupView
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

import org.simple.eventbus.EventBus

class SellSortPopupView(context: Context) : PartShadowPopupView(context) {

    private val sortAdapter = SellSortAdapter()
    private var mutableList = mutableListOf<OptionConfigChild>()
    // The row whose arrow was tapped last: the sort key sent on finish.
    private var sortIndex = 0
    override fun getImplLayoutId() = R.layout.search_sort_pop

    private val opList = mutableListOf("不限","客户", "单据号", "来源单号", "下单时间", "配送时间")

    override fun onCreate() {
        super.onCreate()
        if (opList.isNotEmpty()) {
            opList.forEach {
                // Every row starts ascending, with isSystem false. mutableList positions match
                // opList, which finish relies on when it indexes both lists with sortIndex.
                OptionConfigChild("", "", it, "", "", "", "", false, "", 0).run {
                    mutableList.add(this)
                }
            }
        }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_sort)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = sortAdapter
        sortAdapter.setNewData(mutableList)

        // Each row keeps its own direction, but only the row at sortIndex is sent.
        sortAdapter.setOnItemChildClickListener { _, v, i ->
            sortIndex = i
            when (v.id) {
                R.id.ssi_up -> {
                    mutableList[i].isSystem = false
                }
                R.id.ssi_down -> {
                    mutableList[i].isSystem = true
                }
            }
            sortAdapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.ssp_reset).setOnClickListener {
            // Only the directions are cleared; sortIndex keeps the last tapped row.
            if (mutableList.isNotEmpty()) {
                mutableList.forEach {
                    it.isSystem = false
                }
            }

            sortAdapter.notifyDataSetChanged()
        }

        // Row 0 shows no arrows, so sortIndex is 0 only if no arrow was tapped, and in that case
        // the first label goes out with false.
        findViewById<View>(R.id.ssp_finish).setOnClickListener {
            // The payload is the chosen row's label and whether it is descending, e.g. "客户,true".
            EventBus.getDefault().post("${opList[sortIndex]},${mutableList[sortIndex].isSystem}", "sell_sort_confirm")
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
        EventBus.getDefault().post("", "sell_sort")
    }
}

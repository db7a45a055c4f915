/*
 * Shows a sort popup listing four fixed fields, each with ascending and descending toggles. A
 * toggle tap sets that row's isSystem (down means true) and makes that row the one to send. Finish
 * posts "field,order" for that row on "crm_sort_confirm". Reset turns every row back to ascending
 * and selects row 0, and every dismissal posts an empty string on "crm_sort".
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.search

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.orhanobut.logger.Logger
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild
import org.simple.eventbus.EventBus

class CrmSortPopupView(context: Context) : PartShadowPopupView(context) {
    private val sortAdapter = CrmSortAdapter()
    private var mutableList: MutableList<OptionConfigChild> = mutableListOf()
    /** The row last tapped: its codeCode is the field the list is sorted by. */
    private var sortIndex = 0

    override fun getImplLayoutId(): Int {
        return R.layout.search_sort_pop
    }

    override fun onCreate() {
        super.onCreate()

        // The first row has an empty codeCode, so confirming without tapping any arrow posts
        // ",asc".
        mutableList.add(OptionConfigChild("", "", "不限", "", "", "", "", false, "", 0))
        mutableList.add(OptionConfigChild("", "customerCode", "客户编码", "", "", "", "", false, "", 0))
        mutableList.add(OptionConfigChild("", "category", "企业类别", "", "", "", "", false, "", 0))
        mutableList.add(OptionConfigChild("", "businessType", "业务类型", "", "", "", "", false, "", 0))


        val sortRecyclerView = findViewById<RecyclerView>(R.id.rv_sort)
        val linearLayoutManager = LinearLayoutManager(context)
        sortRecyclerView.layoutManager = linearLayoutManager
        sortRecyclerView.adapter = sortAdapter
        sortAdapter.setNewData(mutableList)
        // Each row keeps its own direction, but only the row at sortIndex is used on finish.
        sortAdapter.setOnItemChildClickListener { _, view, position ->
            sortIndex = position
            when (view.id) {
                R.id.ssi_up -> {
                    // isSystem false means ascending; the finish handler turns it into "asc".
                    mutableList[position].isSystem = false
                }
                R.id.ssi_down -> {
                    mutableList[position].isSystem = true
                }
            }
            sortAdapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.ssp_reset).setOnClickListener {
            val size = mutableList.size
            if (size > 0) {
                for (i in 0 until size) {
                    // Resets every row's direction to ascending; sortIndex goes back to the
                    // no-sort row.
                    mutableList[i].isSystem = false
                }
            }
            sortIndex = 0
            sortAdapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.ssp_finish).setOnClickListener {
            // Posts "field,order" of the row last tapped on the list's "crm_sort_confirm".
            EventBus.getDefault().post("${mutableList[sortIndex].codeCode},${if (mutableList[sortIndex].isSystem) "desc" else "asc"}", "crm_sort_confirm")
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
        // Posted whether the popup closes by finish or by other means.
        EventBus.getDefault().post("", "crm_sort")

    }
}

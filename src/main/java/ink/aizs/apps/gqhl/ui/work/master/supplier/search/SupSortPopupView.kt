/*
 * Offers five sort fields in a popup list and reports the user's pick over EventBus. onCreate
 * appends the rows, binds them to rv_sort and wires three handlers. The up/down buttons on a row
 * set that row's direction and make it the chosen row. Reset clears every direction and goes back
 * to row 0. Finish posts the chosen field and direction under "sup_sort_confirm" and closes the
 * popup. Closing by any path then posts an empty "sup_sort" event from onDismiss.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.search

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.impl.PartShadowPopupView
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

import org.simple.eventbus.EventBus

/**
 * Sort popup with five fixed options; each row's isSystem flag is the chosen direction (true: down) that the
 * adapter draws.
 */
class SupSortPopupView(context: Context) : PartShadowPopupView(context) {
    private val sortAdapter = SupSortAdapter()

    private val mutableList: MutableList<OptionConfigChild> = mutableListOf()
    /** The row last tapped: its codeCode is the field the list is sorted by. */
    private var sortIndex = 0

    override fun onCreate() {
        super.onCreate()
        // The first row has an empty codeCode, so finishing on it posts only the comma and the
        // direction, for example ",asc".
        mutableList.add(OptionConfigChild("", "", "不限", "", "", "", "", false, "", 0))
        mutableList.add(OptionConfigChild("", "customerSupplierReference", "供应商编码", "", "", "", "", false, "", 0))
        mutableList.add(OptionConfigChild("", "category", "企业类别", "", "", "", "", false, "", 0))
        mutableList.add(OptionConfigChild("", "enterpriseNature", "企业性质", "", "", "", "", false, "", 0))
        mutableList.add(OptionConfigChild("", "classificationOfCooperativeSubjects", "合作主体", "", "", "", "", false, "", 0))

        findViewById<RecyclerView>(R.id.rv_sort).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sortAdapter
        }

        sortAdapter.setNewData(mutableList)

        // Any child click moves sortIndex, and only that row's flag is posted. For example,
        // tapping ssi_up on row 2 makes finish post "category,asc" whatever directions the other
        // rows show.
        sortAdapter.setOnItemChildClickListener { adapter, view, position ->
            sortIndex = position
            when (view.id) {
                R.id.ssi_up -> {
                    mutableList[position].isSystem = false
                }
                R.id.ssi_down -> {
                    mutableList[position].isSystem = true

                }
            }
            // Redraws every row so that the adapter shows the new direction.
            sortAdapter.notifyDataSetChanged()
        }

        // After reset, finishing posts the first row in ascending order.
        findViewById<View>(R.id.ssp_reset).setOnClickListener {
            val size: Int = mutableList.size
            if (size > 0) {
                for (i in 0 until size) {
                    mutableList[i].isSystem = false
                }
            }
            sortIndex = 0
            sortAdapter.notifyDataSetChanged()
        }
        findViewById<View>(R.id.ssp_finish).setOnClickListener {
            // Posts "field,order" of the row last tapped; dismissing then also posts "sup_sort".
            EventBus.getDefault().post("${mutableList[sortIndex].codeCode},${if (mutableList[sortIndex].isSystem) "desc" else "asc"}", "sup_sort_confirm")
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
        EventBus.getDefault().post("", "sup_sort")
    }

    /**
     * The layout must hold rv_sort, ssp_reset and ssp_finish, because onCreate looks them up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.search_sort_pop
    }

}

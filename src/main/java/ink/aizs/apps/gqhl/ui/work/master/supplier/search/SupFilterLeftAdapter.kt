/*
 * Lists the filter groups in the left column of the supplier filter popup. It marks the row at
 * index as selected and forwards taps on pop_left to the popup's item-child click listener.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.search

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfig

class SupFilterLeftAdapter: BaseQuickAdapter<OptionConfig, BaseViewHolder>(R.layout.search_popup_left_item) {

    /**
     * Highlighted group position; the popup sets it and then calls notifyDataSetChanged so the
     * rows redraw.
     */
    var index = 0

    override fun convert(helper: BaseViewHolder, item: OptionConfig) {
        val popLeft = helper.getView<TextView>(R.id.pop_left)
        popLeft.isSelected = index == helper.adapterPosition
        popLeft.text = item.codeDisplayName
        helper.addOnClickListener(R.id.pop_left)
    }
}

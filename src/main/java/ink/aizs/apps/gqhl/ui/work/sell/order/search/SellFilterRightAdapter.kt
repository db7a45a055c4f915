/*
 * Adapter for the right column of the filter popup. It lists one group's options by
 * codeDetailName, highlights the row at index, and reports taps on the label as child clicks.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.search

import com.ansen.shape.AnsenTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

class SellFilterRightAdapter : BaseQuickAdapter<OptionConfigChild, BaseViewHolder>(R.layout.search_popup_right_item) {

    var index = 0
    override fun convert(helper: BaseViewHolder, item: OptionConfigChild) {
        helper.getView<AnsenTextView>(R.id.pop_right).apply {
            // This is recomputed on every bind, so the popup calls notifyDataSetChanged after it
            // moves index.
            isSelected = index == helper.adapterPosition
            text = item.codeDetailName
            helper.addOnClickListener(R.id.pop_right)
        }
    }
}

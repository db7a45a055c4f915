/*
 * Binds a group's OptionConfigChild options to right-column rows that show codeDetailName. The row
 * at position index is marked selected, and pop_right taps are reported to the popup's child-click
 * listener.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.search

import com.ansen.shape.AnsenTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

class CrmFilterRightAdapter : BaseQuickAdapter<OptionConfigChild, BaseViewHolder>(R.layout.search_popup_right_item) {

    var index: Int = 0

    override fun convert(helper: BaseViewHolder, item: OptionConfigChild) {
        val txt = helper.getView<AnsenTextView>(R.id.pop_right)
        txt.isSelected = index == helper.adapterPosition
        txt.text = item.codeDetailName
        helper.addOnClickListener(R.id.pop_right)
    }

}

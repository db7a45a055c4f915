/*
 * Renders the options of one group in the filter popup's right column, showing each option's
 * codeDetailName and passing label taps to the owner.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.search

import com.ansen.shape.AnsenTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

class PurFilterRightAdapter :
    BaseQuickAdapter<OptionConfigChild, BaseViewHolder>(
        R.layout.search_popup_right_item
    ) {

    var index = 0

    override fun convert(helper: BaseViewHolder, item: OptionConfigChild) {
        val textView = helper.getView<AnsenTextView>(R.id.pop_right)

        // Selection follows index alone, so after setNewData the highlight lands on whatever
        // position index holds in the new list.
        textView.isSelected = index == helper.adapterPosition
        textView.text = item.codeDetailName
        helper.addOnClickListener(R.id.pop_right)
    }
}

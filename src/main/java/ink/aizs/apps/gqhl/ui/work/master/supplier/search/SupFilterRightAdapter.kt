/*
 * Lists the options of the group chosen on the left. It highlights the row whose adapter position
 * equals index and forwards pop_right taps to the popup's item-child click listener.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.search

import com.ansen.shape.AnsenTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

class SupFilterRightAdapter: BaseQuickAdapter<OptionConfigChild, BaseViewHolder>(R.layout.search_popup_right_item) {

    /**
     * Highlighted option within the current list; the popup copies in the remembered value for
     * each group when the group changes.
     */
    var index = 0

    override fun convert(helper: BaseViewHolder, item: OptionConfigChild) {
        val popRight = helper.getView<AnsenTextView>(R.id.pop_right)
        popRight.isSelected = index == helper.adapterPosition
        popRight.text = item.codeDetailName
        helper.addOnClickListener(R.id.pop_right)

    }
}

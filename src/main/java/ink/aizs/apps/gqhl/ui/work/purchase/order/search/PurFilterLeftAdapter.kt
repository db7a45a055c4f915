/*
 * Renders the option groups in the filter popup's left column, with one labelled row per group.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.search

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfig

class PurFilterLeftAdapter :
    BaseQuickAdapter<OptionConfig, BaseViewHolder>(
        R.layout.search_popup_left_item
    ) {

    var index = 0

    override fun convert(helper: BaseViewHolder, item: OptionConfig) {
        val textView = helper.getView<TextView>(R.id.pop_left)
        // Only the row whose position equals index is selected, so after changing index the owner
        // has to call notifyDataSetChanged to move the highlight.
        textView.isSelected = index == helper.adapterPosition
        textView.text = item.codeDisplayName
        helper.addOnClickListener(R.id.pop_left)
    }
}

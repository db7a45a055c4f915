/*
 * Renders the sort popup's rows as a label plus up and down arrows. The arrows' selected states
 * mirror the item's isSystem flag, and arrow taps go to the owner's child-click listener, which
 * changes the flag and redraws.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.search

import android.view.View
import android.widget.TextView
import com.ansen.shape.AnsenTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

class PurSortAdapter :
    BaseQuickAdapter<OptionConfigChild, BaseViewHolder>(
        R.layout.search_sort_item
    ) {
    override fun convert(helper: BaseViewHolder, item: OptionConfigChild) {

        helper.getView<TextView>(R.id.ssi_name).text = item.codeDetailName

        val upStatus: AnsenTextView = helper.getView(R.id.ssi_up)
        // isSystem false selects the up arrow and true selects the down arrow, so exactly one of
        // the two is selected in each row.
        upStatus.isSelected = !item.isSystem

        val downStatus: AnsenTextView = helper.getView(R.id.ssi_down)
        downStatus.isSelected = item.isSystem

        // The first row hides both arrows, so it can never report an arrow tap.
        if (helper.adapterPosition == 0) {
            upStatus.visibility = View.GONE
            downStatus.visibility = View.GONE
        } else {
            upStatus.visibility = View.VISIBLE
            downStatus.visibility = View.VISIBLE
        }

        helper.addOnClickListener(R.id.ssi_up)
        helper.addOnClickListener(R.id.ssi_down)
    }

}

/*
 * Binds each sort row: its name, plus an up arrow and a down arrow, with isSystem deciding which
 * one is highlighted (false lights up, true lights down). Both arrows report child clicks, so the
 * popup can set the row's direction.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.search

import android.view.View
import android.widget.TextView

import com.ansen.shape.AnsenTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

class SellSortAdapter : BaseQuickAdapter<OptionConfigChild, BaseViewHolder>(R.layout.search_sort_item) {
    override fun convert(helper: BaseViewHolder, item: OptionConfigChild) {
        helper.getView<TextView>(R.id.ssi_name).text = item.codeDetailName
        val upView = helper.getView<AnsenTextView>(R.id.ssi_up).apply {
            isSelected = !item.isSystem
        }
        helper.getView<AnsenTextView>(R.id.ssi_down).apply {
            isSelected = item.isSystem

            // the first row ("no limit") has no sort direction
            if (helper.adapterPosition == 0) {
                upView.visibility = View.GONE
                this@apply.visibility = View.GONE
            } else {
                upView.visibility = View.VISIBLE
                this@apply.visibility = View.VISIBLE
            }
        }
        helper.addOnClickListener(R.id.ssi_up)
        helper.addOnClickListener(R.id.ssi_down)
    }
}

/*
 * Adapter for the left column of the filter popup. It lists option groups by codeDisplayName and
 * highlights the row whose position equals index.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.search

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfig

class SellFilterLeftAdapter : BaseQuickAdapter<OptionConfig, BaseViewHolder>(R.layout.search_popup_left_item) {

    var index = 0
    override fun convert(helper: BaseViewHolder, item: OptionConfig) {
        helper.getView<TextView>(R.id.pop_left).apply {
            // This is recomputed on every bind, so the owner must refresh the adapter after it
            // changes index.
            isSelected = index == helper.adapterPosition
            text = item.codeDisplayName
            helper.addOnClickListener(R.id.pop_left)
        }
    }
}

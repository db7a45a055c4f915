/*
 * Binds each OptionConfig group to a left-column row that shows its codeDisplayName. The row whose
 * adapter position equals index is marked selected, and taps on pop_left go to the owner's
 * child-click listener.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.search

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfig

class CrmFilterLeftAdapter : BaseQuickAdapter<OptionConfig, BaseViewHolder>(R.layout.search_popup_left_item) {

    /**
     * Position of the highlighted row. The owner sets it and must call notifyDataSetChanged to
     * redraw.
     */
    var index: Int = 0

    override fun convert(helper: BaseViewHolder, item: OptionConfig) {
        val txt = helper.getView<TextView>(R.id.pop_left)
        txt.isSelected = index == helper.adapterPosition
        txt.text = item.codeDisplayName
        helper.addOnClickListener(R.id.pop_left)
    }

}

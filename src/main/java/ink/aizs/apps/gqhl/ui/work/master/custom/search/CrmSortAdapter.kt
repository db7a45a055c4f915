/*
 * Binds sort rows, each showing codeDetailName with an up and a down toggle. The isSystem field
 * acts as the direction: false selects up and true selects down. Taps on either toggle go to the
 * popup's child-click listener.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.search

import android.view.View
import android.widget.TextView
import com.ansen.shape.AnsenTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

class CrmSortAdapter : BaseQuickAdapter<OptionConfigChild, BaseViewHolder>(R.layout.search_sort_item) {

    override fun convert(helper: BaseViewHolder, item: OptionConfigChild) {

        helper.getView<TextView>(R.id.ssi_name).text = item.codeDetailName

        val up = helper.getView<AnsenTextView>(R.id.ssi_up)
        up.isSelected = item.isSystem.not()
        val down = helper.getView<AnsenTextView>(R.id.ssi_down)
        down.isSelected = item.isSystem

        // Row 0 is the no-sort entry, so its direction toggles are hidden.
        if (helper.adapterPosition == 0) {
            up.visibility = View.GONE
            down.visibility = View.GONE
        }

        helper.addOnClickListener(R.id.ssi_up)
        helper.addOnClickListener(R.id.ssi_down)
    }

}

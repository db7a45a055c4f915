package ink.aizs.apps.gqhl.ui.work.master.supplier.search

import android.view.View
import android.widget.TextView
import com.ansen.shape.AnsenTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild

/**
 * Sort field rows. isSystem chooses the arrow: false highlights up, true highlights down.
 */
class SupSortAdapter : BaseQuickAdapter<OptionConfigChild, BaseViewHolder>(R.layout.search_sort_item) {
    override fun convert(helper: BaseViewHolder, item: OptionConfigChild) {
        helper.getView<TextView>(R.id.ssi_name).text = item.codeDetailName
        val up = helper.getView<AnsenTextView>(R.id.ssi_up)
        up.isSelected = !item.isSystem
        val down = helper.getView<AnsenTextView>(R.id.ssi_down)
        down.isSelected = item.isSystem
        // The first row shows no direction arrows; every other row shows them, also in a holder
        // that showed the first row before. The first row's ssi_up and ssi_down clicks are still
        // registered below.
        if(helper.adapterPosition == 0){
            up.visibility = View.GONE
            down.visibility = View.GONE
        } else {
            up.visibility = View.VISIBLE
            down.visibility = View.VISIBLE
        }

        helper.addOnClickListener(R.id.ssi_up)
        helper.addOnClickListener(R.id.ssi_down)

    }

}

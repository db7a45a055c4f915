/*
 * Fills one list row for each shareholder item: the name goes into item_name and the ratio into
 * item_desc.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmShareHolderKtItem

class CrmGDXXAdapter : BaseQuickAdapter<CrmShareHolderKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
    override fun convert(helper: BaseViewHolder, item: CrmShareHolderKtItem) {
        helper.setText(R.id.item_name, item.shareholderName)
        // The ratio goes between a fixed prefix and a percent sign, e.g. 35 becomes "持股比例35%".
        helper.setText(R.id.item_desc, "持股比例" + item.shareholdingRatio + "%")
    }
}

package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmTrademarkKtItem

/**
 * Each CrmTrademarkKtItem row shows trademarkName and trademarkStatus in supplier_detail_fra_item.
 */
class CrmZLXXAdapter : BaseQuickAdapter<CrmTrademarkKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
    override fun convert(helper: BaseViewHolder, item: CrmTrademarkKtItem) {
        helper.setText(R.id.item_name, item.trademarkName)
        helper.setText(R.id.item_desc, item.trademarkStatus)
    }
}

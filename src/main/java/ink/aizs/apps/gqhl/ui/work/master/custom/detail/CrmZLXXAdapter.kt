/*
 * Supplies a BaseQuickAdapter for PatentKtItem lists; the base class inflates
 * supplier_detail_fra_item for each row and calls convert to fill it.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.PatentKtItem

/**
 * Each PatentKtItem row shows patentName and patentType in supplier_detail_fra_item.
 */
class CrmZLXXAdapter : BaseQuickAdapter<PatentKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
    /**
     * Runs for every bound row, recycled ones included, so both texts are set each time.
     */
    override fun convert(helper: BaseViewHolder, item: PatentKtItem) {
        helper.setText(R.id.item_name, item.patentName)
        helper.setText(R.id.item_desc, item.patentType)
    }
}

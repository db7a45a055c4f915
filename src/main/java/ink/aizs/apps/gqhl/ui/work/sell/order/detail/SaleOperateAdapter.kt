/*
 * Fills each operation-log row of operate_item with the entry's description and time.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.sale.SaleDetailLogKtItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class SaleOperateAdapter : BaseQuickAdapter<SaleDetailLogKtItem, BaseViewHolder>(
        R.layout.operate_item) {


    override fun convert(helper: BaseViewHolder, item: SaleDetailLogKtItem) {
        // The thumbnail is always loaded from an empty path, whatever the entry holds.
        ImageLoader.load("", helper.getView(R.id.operate_thumb));
        helper.setText(R.id.operate_status,item.accessDesc)
        helper.setText(R.id.operate_time,item.accessTime)
    }
}

/*
 * Fills the item rows of a delivery notice; DeliverDetailFragment hands it the dnDetails list.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.deliver

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.log.DeliverDetailKtSku
import ink.aizs.apps.gqhl.widget.ImageLoader

/**
 * Binds one DeliverDetailKtSku to each arrival_detail_sku_item row.
 */
class DeliverDetailAdapter : BaseQuickAdapter<DeliverDetailKtSku, BaseViewHolder>(R.layout.arrival_detail_sku_item) {
    /**
     * Called for each bound row. The templates pass the quantities as text, since BaseViewHolder
     * also has a setText overload that takes an Int string resource id.
     */
    override fun convert(helper: BaseViewHolder, item: DeliverDetailKtSku) {
        ImageLoader.load(item.itemImage, helper.getView(R.id.sku_thumb))
        helper.setText(R.id.sku_name, item.itemName)
        helper.setText(R.id.sku_code, item.itemCode)
        // Shows orderQty; the amount cell below shows shipQty.
        helper.setText(R.id.sku_attribute, "${item.orderQty}")
        helper.setText(R.id.sku_amount, "${item.shipQty}")
    }

}

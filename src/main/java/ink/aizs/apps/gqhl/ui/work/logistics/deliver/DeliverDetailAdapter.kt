package ink.aizs.apps.gqhl.ui.work.logistics.deliver

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.logistics.DnDetail
import ink.aizs.apps.gqhl.widget.ImageLoader

/**
 * Binds one DnDetail to each arrival_detail_sku_item row.
 */
class DeliverDetailAdapter : BaseQuickAdapter<DnDetail, BaseViewHolder>(R.layout.arrival_detail_sku_item) {
    override fun convert(helper: BaseViewHolder, item: DnDetail) {
        ImageLoader.load(item.itemImage, helper.getView(R.id.sku_thumb))
        helper.setText(R.id.sku_name, item.itemName)
        helper.setText(R.id.sku_code, item.itemCode)
        // Shows shipQty times orderQty, so 3 shipped and 4 ordered displays "12". The amount cell
        // below shows shipQty alone.
        helper.setText(R.id.sku_attribute, "${item.shipQty * item.orderQty}")
        helper.setText(R.id.sku_amount, "${item.shipQty}")
    }

}

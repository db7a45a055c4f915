/*
 * Binds each arrival detail item to one arrival_detail_sku_item row: a thumbnail through
 * ImageLoader, then name, code and specification with fixed label prefixes, the arrived quantity,
 * and a pair of quantities.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.log.ArrivalDetailKtItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class ArrivalDetailAdapter :
    BaseQuickAdapter<ArrivalDetailKtItem, BaseViewHolder>(R.layout.arrival_detail_sku_item) {
    override fun convert(helper: BaseViewHolder, item: ArrivalDetailKtItem) {
        ImageLoader.load(item.itemImage, helper.getView(R.id.sku_thumb))
        helper.setText(R.id.sku_name, item.itemName)
        helper.setText(R.id.sku_code, "条码：" + item.itemCode)
        helper.setText(R.id.sku_attribute, "规格型号：" + item.specification)
        helper.setText(R.id.sku_qty, item.arrivedQty.toString())
        // Joins the two quantities with a hyphen, so arrivalQty 3 and orderQty 10 show as "3-10".
        helper.setText(R.id.sku_attr, "${item.arrivalQty}-${item.orderQty}")
    }
}

/*
 * Binds one acceptance line per ysd_sku_item row for AcceptanceDetailActivity: image, name,
 * prefixed lot key and item code, quantity, and a line amount of VAT-inclusive price times
 * quantity.
 */
package ink.aizs.apps.gqhl.ui.work.sell.acceptance

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.pur.AcceptanceDetailKtItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class AcceptanceSkuAdapter : BaseQuickAdapter<AcceptanceDetailKtItem, BaseViewHolder>(R.layout.ysd_sku_item) {

    override fun convert(helper: BaseViewHolder, item: AcceptanceDetailKtItem) {
        ImageLoader.load(item.itemImage, helper.getView(R.id.ysd_thumb))
        helper.setText(R.id.ysd_sku_name, item.itemName)
        helper.setText(R.id.ysd_sku_date, "批次号：" + item.lotkey)
        helper.setText(R.id.ysd_sku_code, "商品编号：" + item.itemCode)
        // %.2f rounds to two places in the default locale, so price 3.5 and quantity 3 show 10.50.
        var amount = String.format("%.2f", item.includingVatPrice * item.orderQty)
        helper.setText(R.id.tv_amount, amount)
        helper.setText(R.id.tv_qty, item.orderQty.toString())
    }
}

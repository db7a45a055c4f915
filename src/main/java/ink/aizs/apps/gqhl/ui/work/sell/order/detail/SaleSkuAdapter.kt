/*
 * Binds each SKU line of a sale order to purchase_detail_sku_item: its thumbnail, name, pack
 * specification, barcode, quantity and line amount.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.detail

import android.graphics.Color

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.sale.SaleDetailKtSku
import ink.aizs.apps.gqhl.widget.ImageLoader

class SaleSkuAdapter : BaseQuickAdapter<SaleDetailKtSku, BaseViewHolder>(R.layout.purchase_detail_sku_item) {
    override fun convert(helper: BaseViewHolder, item: SaleDetailKtSku) {
        ImageLoader.load(item.image01, helper.getView(R.id.sku_thumb))
        helper.setText(R.id.sku_name, item.itemName)
        // StringUtils.isSpace is true for null or whitespace-only text. For example, packQty 12
        // with minUomDesc "瓶" gives "箱规：12 * 瓶", and a blank unit gives "箱规：12".
        val unitSuffix =
                if (StringUtils.isSpace(item.minUomDesc)) "" else " * " + item.minUomDesc
        helper.setText(R.id.sku_specification, "箱规：" + item.packQty + unitSuffix)
        helper.setText(R.id.sku_barcode, "条码：" + item.ean)

        helper.setTextColor(R.id.sku_no, Color.parseColor("#F48F32"))
        helper.setText(R.id.sku_no, "数量：" + item.count + "件")
        // The line amount is the pre-tax unit price times the count. It is shown through toString
        // with no currency formatting.
        val total = item.notVatPrice * item.count
        helper.setText(R.id.sku_amount, total.toString())
    }
}

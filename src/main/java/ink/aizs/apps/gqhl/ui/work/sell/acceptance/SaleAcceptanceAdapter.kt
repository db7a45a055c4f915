/*
 * Binds one acceptance summary per ysd_item row. The pur flag, which AcceptanceSellActivity sets
 * in onCreate before any data arrives, chooses which prefix labels purchaseDid.
 */
package ink.aizs.apps.gqhl.ui.work.sell.acceptance

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.sale.AcceptanceKtItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class SaleAcceptanceAdapter : BaseQuickAdapter<AcceptanceKtItem, BaseViewHolder>(R.layout.ysd_item) {

    var pur = false;
    override fun convert(helper: BaseViewHolder, item: AcceptanceKtItem) {
        helper.setText(R.id.ysd_name, item.saleEnterpriseName)
        ImageLoader.load("", helper.getView(R.id.ysd_thumb))
        if (pur) {
            helper.setText(R.id.ysd_no, "采购单号：" + item.purchaseDid)
        } else {
            helper.setText(R.id.ysd_no, "销售单号：" + item.purchaseDid)
        }
        helper.setText(R.id.ysd_date, "验收时间：" + item.fisReceiptDate)
        helper.setText(R.id.ysd_qty, "总数量：" + item.totalQty)
        // The amount is shown as its truncated integer part plus a fraction cut, not rounded, from
        // the number's text, which has to contain a dot. For example, 99.9 gives 99 and .9 padded
        // to .90, and 7.125 gives 7 and .12.
        val amountText = item.totalAmount.toString()
        val dotIndex: Int = amountText.indexOf(".")
        val textLength: Int = item.totalAmount.toString().length
        val fraction = amountText.substring(dotIndex, textLength)
        var dec = ""
        if (fraction.length > 2) {
            dec = fraction.substring(0, 3)
        } else {
            dec = fraction.substring(0, 2) + "0"
        }
        helper.setText(R.id.ysd_amount, "总金额：" + item.totalAmount.toInt() + dec)
    }
}

/*
 * Binds one acceptance record per row. The pur flag decides whether the order number is labelled
 * as a purchase or a sales order. The total amount is printed with two decimals.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.acceptance

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.pur.PurAcceptanceKtItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class PurAcceptanceAdapter : BaseQuickAdapter<PurAcceptanceKtItem, BaseViewHolder>(R.layout.ysd_item) {
    var pur: Boolean = false

    override fun convert(helper: BaseViewHolder, item: PurAcceptanceKtItem) {
        helper.setText(R.id.ysd_name, item.supplierName)

        ImageLoader.load("", helper.getView(R.id.ysd_thumb))
        if (pur) {
            helper.setText(R.id.ysd_no, "采购单号：" + item.purchaseDid)
        } else {
            helper.setText(R.id.ysd_no, "销售单号：" + item.purchaseDid)
        }
        helper.setText(R.id.ysd_date, "验收时间：" + item.fisReceiptDate)
        helper.setText(R.id.ysd_qty, "总数量：" + item.totalQty)

        // The whole part comes from toInt, and the two decimals come from the text after the
        // point, cut rather than rounded. For example, 12.5 gives ".5", padded to "12.50", and
        // 12.345 gives ".345", cut to "12.34".
        val amount = item.totalAmount
        val amountStr = amount.toString()
        val begin = amountStr.indexOf(".")
        val end = amountStr.length
        val small = amountStr.substring(begin, end)
        //小数部分保留两位，不足补0
        val sAmount = if (small.length > 2) {
            small.substring(0, 3)
        } else {
            small.substring(0, 2) + "0"
        }
        helper.setText(R.id.ysd_amount, "总金额：" + item.totalAmount.toInt().toString() + sAmount)
    }
}

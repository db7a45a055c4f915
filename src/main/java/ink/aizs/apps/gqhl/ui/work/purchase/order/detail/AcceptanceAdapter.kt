/*
 * Binds each purchase-order detail line to one acceptance row, showing its image, item name,
 * last-modified time as the acceptance date and count as the accepted quantity.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKtDetail
import ink.aizs.apps.gqhl.widget.ImageLoader

class AcceptanceAdapter : BaseQuickAdapter<PurDetailKtDetail, BaseViewHolder>(R.layout.purchase_acceptance_item) {
    override fun convert(helper: BaseViewHolder, item: PurDetailKtDetail) {
        ImageLoader.load(item.image01, helper.getView(R.id.acceptance_thumb))
        helper.setText(R.id.acceptance_name, item.itemName)
        helper.setText(R.id.acceptance_pass_rate, "合格率：")
        helper.setText(R.id.acceptance_time, "验收日期：" + item.lastModifiedDatetime)
        // A count of 3 is shown as 验收数量：3件.
        helper.setText(R.id.acceptance_qty, "验收数量：" + item.count + "件")
    }
}

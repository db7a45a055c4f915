/*
 * Binds each PurOperateKtItem to an operate_item row for OperateFragment's list. The item's
 * accessDesc and accessTime fill the status and time views, and the thumbnail view is passed to
 * ImageLoader with a fixed source.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.pur.PurOperateKtItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class OperateAdapter : BaseQuickAdapter<PurOperateKtItem, BaseViewHolder>(R.layout.operate_item) {
    override fun convert(helper: BaseViewHolder, item: PurOperateKtItem) {
        ImageLoader.load("", helper.getView(R.id.operate_thumb))
        helper.setText(R.id.operate_status, item.accessDesc)
        helper.setText(R.id.operate_time, item.accessTime)
    }
}

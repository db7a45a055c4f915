/*
 * Binds each delivery item to a delivered_item row, showing its image, name, labelled item code
 * and specification, and ordered amount.
 */
package ink.aizs.apps.gqhl.ui.work.sell.delivery

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.log.DeliveryKtItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class DeliveredAdapter : BaseQuickAdapter<DeliveryKtItem, BaseViewHolder>(R.layout.delivered_item) {
    override fun convert(helper: BaseViewHolder, item: DeliveryKtItem) {
        //图片
        ImageLoader.load(item.image, helper.getView(R.id.di_thumb))
        // StringUtils.isEmpty is true for null as well as "", so a missing value shows as blank
        // text rather than "null".
        helper.setText(R.id.di_name, if (StringUtils.isEmpty(item.itemName)) "" else item.itemName)
        helper.setText(R.id.di_code, "物资编码：${ if (StringUtils.isEmpty(item.itemCode)) "" else item.itemCode}")
        helper.setText(R.id.di_attch, "规格型号：${ if (StringUtils.isEmpty(item.netVolume)) "" else item.netVolume}")
        helper.setText(R.id.di_qty, "${item.orderAmout}")
    }
}

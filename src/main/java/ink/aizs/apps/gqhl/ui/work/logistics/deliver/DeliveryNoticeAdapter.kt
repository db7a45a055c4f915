/*
 * Binds one delivery-notice row into the shared arrive_delive_item layout. It writes the customer
 * name with a prefix, fixed labels beside the number fields, the reference number, order source
 * and order time, and a status text and colour both derived from sendStatus through
 * OptionConfigUtils.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.deliver

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.log.DeliverNoticeKtItem
import ink.aizs.apps.gqhl.utils.OptionConfigUtils

class DeliveryNoticeAdapter : BaseQuickAdapter<DeliverNoticeKtItem, BaseViewHolder>(R.layout.arrive_delive_item) {
    override fun convert(helper: BaseViewHolder, item: DeliverNoticeKtItem) {
        helper.setText(R.id.adi_name, "客户名："+item.customerName)
        helper.getView<TextView>(R.id.tv_adi_no).text = "送货单号"
        helper.setText(R.id.adi_no, item.referenceNumber)
        helper.getView<TextView>(R.id.tv_adi_pur_no).text = "来源单号"
        helper.setText(R.id.adi_pur_no, item.orderSource)
        helper.getView<TextView>(R.id.tv_adi_pur_date).text = "下单时间"
        helper.setText(R.id.adi_pur_date, item.orderTime)
        helper.setText(R.id.adi_status, OptionConfigUtils.lgsDnStatus(item.sendStatus))
        // The colour string returned for sendStatus must be a form Color.parseColor accepts, or
        // this line throws IllegalArgumentException while the row is bound.
        helper.getView<TextView>(R.id.adi_status)
            .setTextColor(Color.parseColor(OptionConfigUtils.lgsDnStatusColor(item.sendStatus)))
    }
}

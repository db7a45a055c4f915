/*
 * Fills the shared arrive_delive_item row for an outbound order: the prefixed customer name,
 * relabelled number and time fields, shipmentNumber, seeNumber, leaveDate, and a status text
 * mapped from state; the tv_adi_pur_no label and the status colour keep the layout's values.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.delivery

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.log.OutStockKtItem
import ink.aizs.apps.gqhl.utils.OptionConfigUtils

class DeliveryAdapter : BaseQuickAdapter<OutStockKtItem, BaseViewHolder>(R.layout.arrive_delive_item) {
    override fun convert(helper: BaseViewHolder, item: OutStockKtItem) {
        helper.setText(R.id.adi_name, "客户名称：" + item.customerName)
        helper.getView<TextView>(R.id.tv_adi_no).text = "出库单号"
        helper.getView<TextView>(R.id.tv_adi_pur_date).text = "出库时间"
        helper.setText(R.id.adi_no, item.shipmentNumber)
        helper.setText(R.id.adi_pur_no, item.seeNumber)
        helper.setText(R.id.adi_pur_date, item.leaveDate)
        helper.getView<TextView>(R.id.adi_status).text = OptionConfigUtils.lssueDocStatusType(item.state)
    }
}

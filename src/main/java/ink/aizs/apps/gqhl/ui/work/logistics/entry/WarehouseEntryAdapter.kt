/*
 * Binds one receipt order to each row of the arrive_delive_item layout. Supplier name (with a
 * "供应商：" prefix), list number, reference number and date are set as plain text. The status cell
 * shows the text that OptionConfigUtils.lgsRepOrder returns for orderStatus.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.entry

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.log.WarehouseKtItem
import ink.aizs.apps.gqhl.utils.OptionConfigUtils

/**
 * 入库单
 */

class WarehouseEntryAdapter :
    BaseQuickAdapter<WarehouseKtItem, BaseViewHolder>(R.layout.arrive_delive_item) {
    override fun convert(helper: BaseViewHolder, item: WarehouseKtItem) {
        helper.setText(R.id.adi_name, "供应商：" + item.supplierName)  // 供应商
        helper.setText(R.id.adi_no, item.repDid)    // 清单号
        helper.setText(R.id.adi_pur_no, item.referenceNumber)    // 采购单号
        helper.setText(R.id.adi_pur_date, item.repDate)    // 采购日期

        val adiStatus = helper.getView<TextView>(R.id.adi_status)
        adiStatus.text = OptionConfigUtils.lgsRepOrder(item.orderStatus)
    }
}

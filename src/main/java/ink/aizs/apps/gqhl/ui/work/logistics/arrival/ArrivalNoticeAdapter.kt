/*
 * Binds each arrival notice to one arrive_delive_item row: the supplier with a label prefix, the
 * notice and reference numbers, the order time, and a status whose text and colour both come from
 * orderStatus through OptionConfigUtils.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.log.ArrivalBeanKtItem
import ink.aizs.apps.gqhl.utils.OptionConfigUtils

class ArrivalNoticeAdapter :
    BaseQuickAdapter<ArrivalBeanKtItem, BaseViewHolder>(R.layout.arrive_delive_item) {
    override fun convert(helper: BaseViewHolder, item: ArrivalBeanKtItem) {
        helper.setText(R.id.adi_name, "供应商：" + item.supplierName)
        helper.setText(R.id.adi_status, OptionConfigUtils.lgsAsnOrder(item.orderStatus))
        (helper.getView(R.id.adi_status) as TextView).setTextColor(Color.parseColor(OptionConfigUtils.lgsAsnOrderColor(item.orderStatus)))
        helper.setText(R.id.adi_no, item.asnHeaderDid)
        helper.setText(R.id.adi_pur_no, item.referenceNumber)
        helper.setText(R.id.adi_pur_date, item.orderTime)
    }
}

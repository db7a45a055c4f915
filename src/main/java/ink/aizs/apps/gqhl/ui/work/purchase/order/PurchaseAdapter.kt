/*
 * Binds each PurBeanKtItem to a purchase_item row. It loads a thumbnail from files and fills
 * labelled text for supplier, contract code, source and order number. Status text and colour come
 * from OptionConfigUtils lookups on the status.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.pur.PurBeanKtItem
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.widget.ImageLoader

class PurchaseAdapter : BaseQuickAdapter<PurBeanKtItem, BaseViewHolder>(R.layout.purchase_item){
    override fun convert(helper: BaseViewHolder, item: PurBeanKtItem) {
        ImageLoader.load(item.files, helper.getView(R.id.purchase_thumb))
        helper.setText(R.id.purchase_supplier_name, "供应商：${item.supplierName}")
        // Color.parseColor throws IllegalArgumentException if the string from poOrderColor is not
        // a colour it can parse.
        helper.getView<TextView>(R.id.purchase_status).setTextColor(Color.parseColor(OptionConfigUtils.poOrderColor(item.status)))
        helper.getView<TextView>(R.id.purchase_status).text = OptionConfigUtils.poOrder(item.status)
        helper.setText(R.id.purchase_name, "合同编号：${item.contractCode}")
        helper.setText(R.id.purchase_size, "订单来源：${OptionConfigUtils.poSourceType(item.sourceType)}")
        helper.setText(R.id.purchase_barcode, "条码：")
        helper.setText(R.id.purchase_no, "采购单号：${item.poDid}")
        // Rounds to two decimals, so 12.5 shows as "12.50". The separator follows the default
        // locale.
        helper.setText(R.id.tv_amount, "${String.format("%.2f", item.includingTaxSubtotal)}")
        helper.setText(R.id.tv_qty, "${item.totalQty.toString()}")
    }
}

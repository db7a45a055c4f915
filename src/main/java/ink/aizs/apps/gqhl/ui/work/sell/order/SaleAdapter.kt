/*
 * Binds each SaleKtItem to one sale_item row of the sales order list, filling the customer,
 * status, business type, source, source number, order number, amount and quantity views.
 * OptionConfigUtils turns the status and business type codes into text, and the other fields are
 * formatted inline after Chinese label prefixes.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.SaleKtItem
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.widget.ImageLoader

class SaleAdapter : BaseQuickAdapter<SaleKtItem, BaseViewHolder>(R.layout.sale_item) {
    /**
     * BaseQuickAdapter calls this for each row it binds, and every view is written each time, so a
     * recycled row keeps nothing from its previous item.
     */
    override fun convert(helper: BaseViewHolder, item: SaleKtItem) {
        ImageLoader.load("", helper.getView(R.id.sale_thumb))
        helper.setText(R.id.sale_name, "客户：${item.customerEnterpriseName}")
        helper.setText(R.id.sale_status, OptionConfigUtils.vendorConfirmed(item.orderStatus))
        helper.setText(R.id.sale_type, "业务类型：${OptionConfigUtils.poBusinessType(item.businessType)}")
        helper.setText(R.id.sale_source, "销售来源：${item.saleSource}")
        helper.setText(R.id.sale_source_code, "来源单号：${item.referenceNumberId}")
        helper.setText(R.id.sale_no, "销售单号：${item.saleOrderUid}")
        // Amount is the order's tax-inclusive total, as the detail shows it.
        helper.setText(R.id.sale_amount, "${item.includingTaxAmount}")
        helper.setText(R.id.sale_qty, "${item.totalQty}")
    }
}

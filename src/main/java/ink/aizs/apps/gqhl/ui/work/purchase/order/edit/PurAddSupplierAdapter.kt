/*
 * Binds each supplier row for the picker screen: the business logo is loaded into the thumbnail
 * through ImageLoader, and the full customer name is set as the row title.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.edit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesKtItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class PurAddSupplierAdapter : BaseQuickAdapter<SupplierArchivesKtItem, BaseViewHolder>(R.layout.purchase_add_supplier_item) {
    override fun convert(helper: BaseViewHolder, item: SupplierArchivesKtItem) {
        ImageLoader.load(item.businessLogo, helper.getView(R.id.supplier_thumb))
        helper.setText(R.id.supplier_name, item.customerFullName)
    }

}

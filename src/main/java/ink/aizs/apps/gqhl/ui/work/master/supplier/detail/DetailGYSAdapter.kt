/*
 * Fills the shared supplier_detail_fra_item row for SupplierKtItem entries.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierKtItem

class DetailGYSAdapter :
  BaseQuickAdapter<SupplierKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
  override fun convert(helper: BaseViewHolder, item: SupplierKtItem) {
    // The title comes from customerFullName and the description from companyAddress. No image is
    // set, so item_thumb keeps what the layout defines.
    helper.setText(R.id.item_name, item.customerFullName)
    helper.setText(R.id.item_desc, item.companyAddress)
  }
}

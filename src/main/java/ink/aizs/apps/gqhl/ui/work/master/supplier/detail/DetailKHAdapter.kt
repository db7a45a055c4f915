/*
 * Binds CustomerKtItem entries into the shared supplier_detail_fra_item row.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.CustomerKtItem

class DetailKHAdapter :
  BaseQuickAdapter<CustomerKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
  override fun convert(helper: BaseViewHolder, item: CustomerKtItem) {
    // Only two fields are shown: customerName as the title and source as the description line.
    // item_thumb is left as the layout defines it.
    helper.setText(R.id.item_name, item.customerName)
    helper.setText(R.id.item_desc, item.source)
  }
}

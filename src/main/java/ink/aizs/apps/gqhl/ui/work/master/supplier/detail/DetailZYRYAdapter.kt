/*
 * Binds MasterCustomerKtItem entries into the shared supplier_detail_fra_item row.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.MasterCustomerKtItem

class DetailZYRYAdapter :
  BaseQuickAdapter<MasterCustomerKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
  override fun convert(helper: BaseViewHolder, item: MasterCustomerKtItem) {
    // memberName is the title and memberTag the description. The thumbnail view from the shared
    // layout is left untouched.
    helper.setText(R.id.item_name, item.memberName)
    helper.setText(R.id.item_desc, item.memberTag)
  }
}

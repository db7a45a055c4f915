/*
 * Binds ContractKtItem entries into the shared supplier_detail_fra_item row.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.ContractKtItem

class DetailLXRAdapter :
  BaseQuickAdapter<ContractKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
  override fun convert(helper: BaseViewHolder, item: ContractKtItem) {
    // contractName becomes the title and contractPosition the description. The row's thumbnail is
    // never set by this adapter.
    helper.setText(R.id.item_name, item.contractName)
    helper.setText(R.id.item_desc, item.contractPosition)
  }
}

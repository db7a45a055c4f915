/*
 * Binds PartyCertificateKtItem entries into the shared supplier_detail_fra_item row.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.PartyCertificateKtItem

class DetailZZXXAdapter :
  BaseQuickAdapter<PartyCertificateKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
  override fun convert(helper: BaseViewHolder, item: PartyCertificateKtItem) {
    // licenseName goes into the title and issuingAuthority into the description. As in the other
    // text-only adapters, item_thumb is never set here.
    helper.setText(R.id.item_name, item.licenseName)
    helper.setText(R.id.item_desc, item.issuingAuthority)
  }
}

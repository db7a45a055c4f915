/*
 * Binds PatentKtItem entries into the shared supplier_detail_fra_item row.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.PatentKtItem

class DetailZLXXAdapter :
  BaseQuickAdapter<PatentKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
  override fun convert(helper: BaseViewHolder, item: PatentKtItem) {
    // patentName fills the title and patentType the description. No image is loaded into
    // item_thumb, so it stays as the layout defines it.
    helper.setText(R.id.item_name, item.patentName)
    helper.setText(R.id.item_desc, item.patentType)
  }
}

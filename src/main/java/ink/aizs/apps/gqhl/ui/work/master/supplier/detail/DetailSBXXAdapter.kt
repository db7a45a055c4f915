/*
 * Binds TradeMarkKtItem entries into the shared supplier_detail_fra_item row.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.TradeMarkKtItem

class DetailSBXXAdapter :
  BaseQuickAdapter<TradeMarkKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
  override fun convert(helper: BaseViewHolder, item: TradeMarkKtItem) {
    // trademarkName is the title and trademarkStatus is shown as the description. The item_thumb
    // view keeps its layout default.
    helper.setText(R.id.item_name, item.trademarkName)
    helper.setText(R.id.item_desc, item.trademarkStatus)
  }
}

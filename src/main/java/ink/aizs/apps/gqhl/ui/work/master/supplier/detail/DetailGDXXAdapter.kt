/*
 * Binds shareholder entries into the shared supplier_detail_fra_item row, with shareholderName as
 * the title and the shareholding ratio as the description.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.ShareHolderKtItem

class DetailGDXXAdapter :
  BaseQuickAdapter<ShareHolderKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
  override fun convert(helper: BaseViewHolder, item: ShareHolderKtItem) {
    helper.setText(R.id.item_name, item.shareholderName)
    // The ratio is printed as received, with a label in front and a percent sign after, so 25.5
    // becomes "持股比例：25.5%".
    helper.setText(R.id.item_desc, "持股比例：${item.shareholdingRatio}%")
  }
}

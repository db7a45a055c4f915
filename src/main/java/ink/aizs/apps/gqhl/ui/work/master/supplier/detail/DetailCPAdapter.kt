/*
 * Binds each ProcurementKtItem into a supplier_detail_fra_item row, and CPFragment supplies the
 * list.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.widget.ImageView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.ProcurementKtItem

class DetailCPAdapter :
  BaseQuickAdapter<ProcurementKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
  override fun convert(helper: BaseViewHolder, item: ProcurementKtItem) {
    val imageView = helper.getView<ImageView>(R.id.item_thumb)
    // Coil loads asynchronously and replaces any earlier request on this recycled ImageView, so a
    // reused row does not keep a stale thumbnail.
    imageView.load(item.image01)
    helper.setText(R.id.item_name, item.itemName)
    helper.setText(R.id.item_desc, item.brandName)
  }
}

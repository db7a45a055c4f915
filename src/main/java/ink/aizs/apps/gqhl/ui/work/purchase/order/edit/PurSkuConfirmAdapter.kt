/*
 * Binds purchase order rows. Each row's thumbnail is loaded from the item's files value with Coil,
 * and the other fields are text with fixed label prefixes.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.edit

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.pur.PurBeanKtItem as Purchase

import android.widget.ImageView

class PurSkuConfirmAdapter : BaseQuickAdapter<Purchase, BaseViewHolder>(R.layout.purchase_sku_item) {
    override fun convert(helper: BaseViewHolder, item: Purchase) {
        val imageView = helper.getView<ImageView>(R.id.purchase_thumb)
        val path = item.files
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
                .data(path)
                .target(imageView)
                .build()
        // enqueue loads asynchronously into the target view, so binding returns before the image
        // appears.
        imageLoader.enqueue(request)
        helper.setText(R.id.purchase_supplier_name, "供应商：" + item.supplierName)
        helper.setText(R.id.purchase_status, item.statusDesc)
        helper.setText(R.id.purchase_name, item.paymentTermName)
        // Joins totalQty and receiptQty with an asterisk; for example, 12 and 4 give 12*4.
        helper.setText(R.id.purchase_size, "箱规：" + item.totalQty + "*" + item.receiptQty)
        helper.setText(R.id.purchase_barcode, "条码：" + item.rootCategoryCode)
        helper.setText(R.id.purchase_no, "采购订单编号：" + item.poDid)
    }
}

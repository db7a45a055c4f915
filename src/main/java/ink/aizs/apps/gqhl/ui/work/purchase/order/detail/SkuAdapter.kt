/*
 * Binds one PurDetailKtDetail to each row of purchase_detail_sku_item: thumbnail, name, labelled
 * box spec, barcode and quantity, and the taxed amount.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import android.graphics.Color
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKtDetail
import ink.aizs.apps.gqhl.widget.ImageLoader

/**
 * 采购详情产品清单
 */
class SkuAdapter : BaseQuickAdapter<PurDetailKtDetail, BaseViewHolder>(R.layout.purchase_detail_sku_item) {
    override fun convert(helper: BaseViewHolder, item: PurDetailKtDetail) {

        ImageLoader.load(item.image01, helper.getView<ImageView>(R.id.sku_thumb))

        helper.setText(R.id.sku_name, item.itemName)
        // The box spec joins pack quantity and pack unit with minimum quantity and minimum unit,
        // e.g. 12, "box", 1, "bottle" gives "12box * 1bottle" after the label.
        helper.setText(R.id.sku_box_spec, "箱规：" + item.packQty + item.packageUomDesc + " * " + item.minQty + item.minUomDesc)
        helper.setText(R.id.sku_barcode, "条码：" + item.ean)
        helper.setTextColor(R.id.sku_no, Color.parseColor("#F48F32"))
        // The quantity uses the package unit, so it matches the first half of the box spec.
        helper.setText(R.id.sku_no, "数量：" + item.count + item.packageUomDesc)
        // Two decimals are always shown, e.g. 3.5 becomes "3.50"; the separator follows the
        // device's default locale.
        helper.setText(R.id.sku_amount, String.format("%.2f", item.amountTaxed))


    }
}

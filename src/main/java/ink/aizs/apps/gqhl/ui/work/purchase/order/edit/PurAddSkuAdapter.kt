/*
 * Binds one SKU row of the purchase picker: image, name, specification, barcode, list price, tick
 * box and quantity. Binding also changes the item itself. A ticked row gets quantity 1 and edit
 * state here, and an unticked row loses both, so the activity's click handlers only flip flags and
 * then rebind. The public flags are set by the activity and apply to every row at once.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.edit

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ansen.shape.AnsenTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.pur.PurAddSkuKtItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class PurAddSkuAdapter : BaseQuickAdapter<PurAddSkuKtItem, BaseViewHolder>(R.layout.pur_add_sku_item) {

    //商品编辑控制
    var skuConfirm = false

    //列表滚动标记
    var scrollList = true

    //编辑框是否允许减
    var pasiSubEnable = true

    //编辑框是否允许加
    var pasiAddEnable = true

    /**
     * Visibility is decided in three passes, each able to override the one before: the confirm
     * mode, then purEdit, then purSelect.
     */
    override fun convert(helper: BaseViewHolder, item: PurAddSkuKtItem) {
        val pasiImgCheck = helper.getView<ImageView>(R.id.pasi_img_check)
        val llPasiQtyEdit = helper.getView<LinearLayout>(R.id.ll_pasi_qty_edit)
        val llPasiQtyTv = helper.getView<TextView>(R.id.ll_pasi_qty_tv)
        //加载共同view
        when (skuConfirm) {
            // Confirm mode hides the tick box; both modes start with the quantity text shown and
            // the edit box hidden.
            true -> {
                pasiImgCheck.visibility = View.GONE
                llPasiQtyEdit.visibility = View.GONE
                llPasiQtyTv.visibility = View.VISIBLE
            }
            false -> {
                pasiImgCheck.visibility = View.VISIBLE
                llPasiQtyEdit.visibility = View.GONE
                llPasiQtyTv.visibility = View.VISIBLE
            }
        }
        //判断item编辑状态编辑框跟价格显示
        when (item.purEdit) {
            //item处于可编辑状态，显示编辑框
            true -> {
                llPasiQtyEdit.visibility = View.VISIBLE
                llPasiQtyTv.visibility = View.GONE
            }
            //非编辑状态，隐藏编辑框显示数量
            false -> {
                llPasiQtyEdit.visibility = View.GONE
                llPasiQtyTv.visibility = View.VISIBLE
            }
        }
        //商品图片
        ImageLoader.load(item.image01, helper.getView(R.id.pasi_thumb))
        //商品名称
        helper.setText(R.id.pasi_name, item.itemName)
        //商品规格
        helper.setText(R.id.pasi_attach, "规格：${item.netVolume}")
        //商品条码
        helper.setText(R.id.pasi_barcode, "条码：${item.ean}")
        //商品价格
        helper.setText(R.id.pasi_price_decimal, item.listPrice.toString().substring(item.listPrice.toString().indexOf(".")))
        // For a list price of 12.5, the decimal view gets ".5" and the integer view gets "12".
        helper.setText(R.id.pasi_price_integer, item.listPrice.toInt().toString())
        //处理item选中状态,显示框内当前进行编辑的item数量
        when (item.purSelect) {
            // A ticked row already in edit state keeps its quantity, so plus and minus changes
            // survive rebinding.
            true -> {
                pasiImgCheck.isSelected = true//改变商品前的选中框
                //判断编辑框是否已经打开，没打开的话打开编辑框，并将数量设为1
                if (!item.purEdit) {
                    llPasiQtyEdit.visibility = View.VISIBLE
                    llPasiQtyTv.visibility = View.GONE
                    item.purEdit = true
                    item.purQty = 1
                }
            }
            false -> {
                pasiImgCheck.isSelected = false//改变商品前的选中框
                //判断编辑框是否已经打开，已经打开的话将数量显示框改变为显示状态，并重置数量为0
                if (item.purEdit) {
                    llPasiQtyEdit.visibility = View.GONE
                    llPasiQtyTv.visibility = View.VISIBLE
                    item.purEdit = false
                    item.purQty = 0
                }
            }
        }

        // Both quantity views read purQty after the reconciliation above, so they show any value
        // it has just set.
        helper.setText(R.id.pasi_value, item.purQty.toString())
        helper.setText(R.id.ll_pasi_qty_tv, "x${item.purQty}")

        val pasiSub = helper.getView<AnsenTextView>(R.id.pasi_sub)
        val pasiAdd = helper.getView<AnsenTextView>(R.id.pasi_add)

        // The same enabled state is applied to the buttons of every row.
        pasiSub.isEnabled = pasiSubEnable
        pasiAdd.isEnabled = pasiAddEnable

        // These registrations route taps on the quantity text and the plus and minus buttons to
        // the activity's child click listener.
        helper.addOnClickListener(R.id.ll_pasi_qty_tv)
        helper.addOnClickListener(R.id.pasi_sub)
        helper.addOnClickListener(R.id.pasi_add)


    }

}

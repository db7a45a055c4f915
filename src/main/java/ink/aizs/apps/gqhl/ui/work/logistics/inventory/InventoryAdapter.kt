/*
 * Binds each InventoryItem to an R.layout.sku_item row for the inventory list: the warehouse name,
 * the on-hand quantity as text, a thumbnail loaded through ImageLoader, and the item's name, brand
 * and attribute.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.inventory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.logistics.inventory.InventoryItem
import ink.aizs.apps.gqhl.widget.ImageLoader

class InventoryAdapter :
    BaseQuickAdapter<InventoryItem, BaseViewHolder>(R.layout.sku_item) {
    override fun convert(helper: BaseViewHolder, item: InventoryItem) {
        helper.setText(R.id.brand_name, item.warehouseName)
        helper.setText(R.id.total_qty, item.onhandQty.toString())
        ImageLoader.load(item.itemImage, helper.getView(R.id.sku_thumb))
        helper.setText(R.id.sku_name, item.itemName)
        helper.setText(R.id.sku_brand, item.brandName)
        helper.setText(R.id.sku_attribute, item.itemAttribute)
    }
}

/*
 * Binds each file path string to one row: the string is shown as the name and passed to
 * ImageLoader for the thumbnail. The download button is registered so its taps reach the adapter's
 * item-child click listener.
 */
package ink.aizs.apps.gqhl.ui.work.sell.order.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.widget.ImageLoader

class SaleAppendixAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.purchase_detail_appendix_item){
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.appendix_name,item)

        ImageLoader.load(item,helper.getView(R.id.appendix_thumb))

        // The size shown is a random placeholder value
        helper.setText(R.id.appendix_size,
            (1..1000).random().toString() + "k")

        helper.addOnClickListener(R.id.appendix_download)
    }

}

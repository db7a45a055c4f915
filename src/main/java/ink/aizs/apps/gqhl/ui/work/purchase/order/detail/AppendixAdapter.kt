/*
 * Binds each attachment string to a row; the same string is both the shown name and the image
 * source for the thumbnail.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.widget.ImageLoader

class AppendixAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.purchase_detail_appendix_item) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.appendix_name, item)
        ImageLoader.load(item, helper.getView(R.id.appendix_thumb))
        helper.setText(R.id.appendix_size, (1..1000).random().toString() + "k")
        // Registers the download button so taps reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.appendix_download)
    }

}

/*
 * Binds each String item into the platform's simple_list_item_1 row by writing it to text1.
 */
package ink.aizs.apps.gqhl.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The template screens' list: one line of text a row.
 */
class Adapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(android.R.id.text1, item)
    }
}

/*
 * Binds each CrmTrademarkKtItem to one supplier_detail_fra_item row. The thumbnail loads through
 * Coil from ApiStore.VIEW_PREVIEW plus the item's logo path, and two text views show the name and
 * status.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import android.widget.ImageView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmTrademarkKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore

class CrmSBXXAdapter : BaseQuickAdapter<CrmTrademarkKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {

    /**
     * BaseQuickAdapter calls this for every bound row, recycled ones included, so each of the
     * three views is set every time.
     */
    override fun convert(helper: BaseViewHolder, item: CrmTrademarkKtItem) {
        helper.getView<ImageView>(R.id.item_thumb).load(ApiStore.VIEW_PREVIEW + item.trademarkLogo)
        helper.setText(R.id.item_name, item.trademarkName)
        helper.setText(R.id.item_desc, item.trademarkStatus)
    }
}

/*
 * Binds each CrmMemberKtItem to a supplier_detail_fra_item row, putting memberName into item_name
 * and createdByCode into item_desc. BaseQuickAdapter calls convert for each row it binds.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmMemberKtItem

class CrmZYRYAdapter : BaseQuickAdapter<CrmMemberKtItem, BaseViewHolder>(R.layout.supplier_detail_fra_item) {
    override fun convert(helper: BaseViewHolder, item: CrmMemberKtItem) {
        helper.setText(R.id.item_name, item.memberName)
        helper.setText(R.id.item_desc, item.createdByCode)
    }
}

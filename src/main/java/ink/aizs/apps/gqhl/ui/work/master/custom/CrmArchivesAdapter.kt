/*
 * Binds each customer record to a supplier_archives_item row, showing its full name, logo, code,
 * contact, phone and business type.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.crm.CrmKtItem
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.widget.ImageLoader

class CrmArchivesAdapter : BaseQuickAdapter<CrmKtItem, BaseViewHolder>(R.layout.supplier_archives_item) {

    override fun convert(helper: BaseViewHolder, item: CrmKtItem) {
        helper.setText(R.id.title, item.customerFullName)
        // The logo is loaded on every bind, so a recycled row gets the current item's image.
        ImageLoader.load(item.businessLogo, helper.getView(R.id.thumb) as ImageView)
        helper.getView<TextView>(R.id.tv_code).text = "客户编码："
        helper.setText(R.id.code, item.customerCode)
        helper.setText(R.id.tv_crm_contact, "联系人：${item.legalPerson}")
        helper.setText(R.id.tv_crm_phone, "联系人电话：${item.companyTel}")
        // The raw businessType is passed through OptionConfigUtils.customerBusinessType before it
        // is shown.
        helper.setText(R.id.tv_type, "业务类型：${OptionConfigUtils.customerBusinessType(item.businessType)}")
    }
}

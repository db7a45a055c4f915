/*
 * Binds each supplier row to supplier_archives_item: the name, logo and reference, plus labelled
 * contact, phone and cooperative-subject text, with the last run through
 * OptionConfigUtils.bizPartyCCS before display.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesKtItem
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.widget.ImageLoader

class SupplierArchivesAdapter : BaseQuickAdapter<SupplierArchivesKtItem, BaseViewHolder>(R.layout.supplier_archives_item) {

    override fun convert(helper: BaseViewHolder, item: SupplierArchivesKtItem) {
        helper.setText(R.id.title, item.customerFullName)
        ImageLoader.load(item.businessLogo, helper.getView(R.id.thumb))
        helper.setText(R.id.reference, item.customerSupplierReference)
        // Kotlin string templates render a null value as "null", so these labels show that text
        // when the field is null.
        helper.setText(R.id.legal, "联系人：${item.legalPerson}")
        helper.setText(R.id.phone, "联系人电话：${item.companyTel}")
        helper.setText(R.id.category, "合作主体：${OptionConfigUtils.bizPartyCCS(item.classificationOfCooperativeSubjects)}")
    }
}

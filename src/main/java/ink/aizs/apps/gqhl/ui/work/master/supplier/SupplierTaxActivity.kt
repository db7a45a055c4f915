/*
 * Edits a supplier's tax and invoicing details and returns them as a SupplierTax posted on
 * EventBus under the tag "tax". When opened with a "code" extra, it prefills every field from the
 * "tax" extra. The taxpayer type is picked on OptionConfigActivity and comes back through the
 * "taxType" subscriber. taxBean is the object that is filled and sent, while tax only carries the
 * incoming values, so the type code has to be copied across explicitly. Registration in onCreate
 * is paired with unregistration in onDestroy.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.SupplierTax
import ink.aizs.apps.gqhl.ui.work.OptionConfigActivity

import kotlinx.android.synthetic.main.supplier_tax_act.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SupplierTaxActivity : BaseActivity() {
    /**
     * This is the outgoing object. Its taxType is set by the prefill or by the subscriber; the
     * other fields are set only at confirm.
     */
    private val taxBean: SupplierTax = SupplierTax()
    private var code: String = ""
    private var tax: SupplierTax = SupplierTax()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_tax_act)
        EventBus.getDefault().register(this)
        setKtToolbar("税票信息")
        // The "tax" extra is read only when "code" is present, and the !! then requires it, so a
        // missing parcel throws here.
        if (intent.getStringExtra("code") != null) {
            code = intent.getStringExtra("code")!!
            tax = intent.getParcelableExtra<SupplierTax>("tax")!!
            tax_company_address.text = Editable.Factory.getInstance().newEditable(tax.taxAddress)
            tax_bank_name.text = Editable.Factory.getInstance().newEditable(tax.taxBankName)
            tax_bank_no.text = Editable.Factory.getInstance().newEditable(tax.taxBankNo)
            tax_code.text = Editable.Factory.getInstance().newEditable(tax.taxCode)
            tax_tel.text = Editable.Factory.getInstance().newEditable(tax.taxTel)
            tax_company_name.text = Editable.Factory.getInstance().newEditable(tax.taxCompanyName)
            // The label follows the code. TAX001 and TAX002 get their own labels, and any other
            // value, including null, shows the TAX001 label.
            tax_type.text = when {
                tax.taxType == "TAX001" -> {
                    "增值税一般纳税人"
                }
                tax.taxType == "TAX002" -> {
                    "增值税小规模纳税人"
                }
                else -> {
                    "增值税一般纳税人"
                }
            }
            // The confirm check reads taxBean, not the label, so the prefilled type must be copied
            // here to count as chosen.
            taxBean.taxType = tax.taxType
        }

        fl_tax_type.setOnClickListener {
            val intent = Intent(activity, OptionConfigActivity::class.java)
            // The choice is not returned as an activity result. A string posted under "taxType"
            // reaches tax() instead.
            intent.putExtra("code", "taxtype_type")
            startActivity(intent)
        }
    }

    /**
     * Expects at least three comma-separated parts: the second is stored as the type code and the
     * third is shown as its label; fewer parts throw.
     */
    @Subscriber(tag = "taxType")
    fun tax(taxType: String) {
        // For example, "x,TAX002,label" splits into ["x","TAX002","label"], which stores "TAX002"
        // and shows "label".
        val strings = TextUtils.split(taxType, ",").toList()
        taxBean.taxType = strings[1]
        tax_type.text = strings[2]
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from delivering "taxType" events to this finished screen and
        // releases the bus's reference to it.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        menu!!.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu) {
            // Fields are checked in this order and only the first blank one is reported.
            if (StringUtils.isSpace(taxBean.taxType)) {
                ToastUtils.showShort("请选择纳税人类型")
            } else if (StringUtils.isSpace(tax_code.text.toString())) {
                ToastUtils.showShort("请输入税号")
            } else if (StringUtils.isSpace(tax_tel.text.toString())) {
                ToastUtils.showShort("请输入纳税人手机号")
            } else if (StringUtils.isSpace(tax_bank_no.text.toString())) {
                ToastUtils.showShort("请输入开户银行账户")
            } else if (StringUtils.isSpace(tax_bank_name.text.toString())) {
                ToastUtils.showShort("请输入开户银行名称")
            } else if (StringUtils.isSpace(tax_company_name.text.toString())) {
                ToastUtils.showShort("请输入单位名称")
            } else if (StringUtils.isSpace(tax_company_address.text.toString())) {
                ToastUtils.showShort("请输入单位地址")
            } else {
                // Values are taken as typed, without trimming. taxType is not touched here because
                // it already holds the chosen code.
                taxBean.taxAddress = tax_company_address.text.toString()
                taxBean.taxBankName = tax_bank_name.text.toString()
                taxBean.taxBankNo = tax_bank_no.text.toString()
                taxBean.taxCode = tax_code.text.toString()
                taxBean.taxTel = tax_tel.text.toString()
                taxBean.taxCompanyName = tax_company_name.text.toString()
                // The same taxBean instance is posted, carrying every field just validated.
                EventBus.getDefault().post(taxBean, "tax")
                finish()
            }

        }
        return super.onOptionsItemSelected(item)
    }
}

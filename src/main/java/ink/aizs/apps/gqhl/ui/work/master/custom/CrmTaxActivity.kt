/*
 * Asks whether a tax invoice is wanted and whether its header is a company or a private person,
 * and returns the answer over EventBus with tag "tax". In edit mode the "bill" and "billCompany"
 * extras preset both flags and radio buttons, and two radio listeners keep the flags in step and
 * show or hide the header section. Confirm posts a comma string, for example "tax,true,false" for
 * an invoice with a private header.
 */
package ink.aizs.apps.gqhl.ui.work.master.custom

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import org.simple.eventbus.EventBus

class CrmTaxActivity : BaseActivity() {

    /**
     * Both start false, so without edit mode and without any tap the post is "tax,false,false".
     */
    private var bill = false
    private var billCompany = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crm_archivers_tax_act)
        setKtToolbar("税票信息")

        if (intent.getStringExtra("edit") != null) {
            // A missing "bill" extra counts as true, as does a missing "billCompany".
            if (intent.getBooleanExtra("bill", true)) {
                bill = true
                billCompany = intent.getBooleanExtra("billCompany", true)
                // These buttons are checked before the listeners are attached below, so no
                // listener runs and the flags are set directly.
                findViewById<RadioButton>(R.id.crm_tax_rb_yes).isChecked = true
                findViewById<LinearLayout>(R.id.ll_crm_bill_head).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.crm_rg_bill_head_company).isChecked = intent.getBooleanExtra("billCompany", true)
            } else {
                findViewById<RadioButton>(R.id.crm_tax_rb_not).isChecked = true
            }
        }
        findViewById<RadioGroup>(R.id.crm_tax_rg_bill).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.crm_tax_rb_yes -> {
                    bill = true
                    findViewById<LinearLayout>(R.id.ll_crm_bill_head).visibility = View.VISIBLE
                }
                R.id.crm_tax_rb_not -> {
                    bill = false
                    findViewById<LinearLayout>(R.id.ll_crm_bill_head).visibility = View.GONE
                }
            }
        }
        // billCompany changes only in this group and keeps its last value when the invoice is
        // switched off; it is still sent in the post.
        findViewById<RadioGroup>(R.id.crm_rg_bill_head).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.crm_rg_bill_head_company -> billCompany = true
                R.id.crm_rg_bill_head_private -> billCompany = false
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        menu.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu -> {
                EventBus.getDefault().post("tax,$bill,$billCompany","tax")
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

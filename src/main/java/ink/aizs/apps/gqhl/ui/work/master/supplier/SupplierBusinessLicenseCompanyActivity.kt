/*
 * Edits a supplier's company details and returns them over the event bus rather than as an
 * activity result. When the "isEdit" extra is present, onCreate copies string extras into the
 * form. The two date rows open year-month-day pickers that write into the date fields. The confirm
 * menu item reads every field into the single CompanyInfo held by the activity, posts it under the
 * tag "company" and closes the screen. Nothing is saved here; subscribers to that tag receive the
 * object.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.CompanyInfo

import kotlinx.android.synthetic.main.supplier_business_license_company_act.*

import org.simple.eventbus.EventBus

class SupplierBusinessLicenseCompanyActivity : BaseActivity(), View.OnClickListener {


    /**
     * One instance lives as long as the screen, and every confirm rewrites its fields in order
     * before posting. A confirm stopped by a bad head count has already written the fields before
     * that check but posts nothing.
     */
    private var company=CompanyInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_business_license_company_act)
        setKtToolbar("公司信息")
        // Only the presence of "isEdit" matters; its value is never read, and without it the form
        // starts empty.
        if (intent.getStringExtra("isEdit")!=null){
            // The form is filled from the string extras; confirm sets every CompanyInfo field.
            registered_capital.text = Editable.Factory.getInstance()
                .newEditable(intent.getStringExtra("signupMoney"))
            paid_capital.text = Editable.Factory.getInstance()
                .newEditable(intent.getStringExtra("submitMoney"))
            tv_create_time.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("createDate"))
            tv_checked_time.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("checkDate"))
            insured_peoples.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("cbPeoples"))
            old_use_name.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("oldName"))
            use_en_name.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("enName"))
            employees.text = Editable.Factory.getInstance().newEditable(intent.getStringExtra("totalPeoples"))

        }
        sblca_create_time.setOnClickListener(this)
        sblca_checked_time.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sblca_checked_time->{
                //隐藏键盘
                if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                    KeyboardUtils.hideSoftInput(getActivity())
                }
                // The flags show the year, month and day wheels and hide hour, minute and second.
                // The chosen date replaces any typed text, written as a four-digit year, two-digit
                // month and two-digit day joined by hyphens.
                TimePickerBuilder(getActivity()) { date, _ ->
                    tv_checked_time.text = TimeUtils.date2String(date, "yyyy-MM-dd")
                }
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .build().show()
            }
            R.id.sblca_create_time -> {
                //隐藏键盘
                if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                    KeyboardUtils.hideSoftInput(getActivity())
                }
                // Same picker setup as the check date, writing into the creation date field
                // instead.
                TimePickerBuilder(getActivity()) { date, _ ->
                    tv_create_time.text = TimeUtils.date2String(date, "yyyy-MM-dd")
                }
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .build().show()
            }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // The inflated menu's first item is relabelled 确定 (confirm), and onOptionsItemSelected
        // reacts to it through the id R.id.menu.
        menu.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId==R.id.menu){
            // Blank or whitespace-only input becomes "0" for the capital fields, 0 for the head
            // counts and "" for the text fields. Anything else is stored as typed, untrimmed; a head
            // count that is no Int is asked for again.
            company.signupMoney=if (StringUtils.isSpace(registered_capital.text.toString())) "0" else registered_capital.text.toString()
            company.submitMoney=if (StringUtils.isSpace(paid_capital.text.toString())) "0" else paid_capital.text.toString()
            company.createDate = if (StringUtils.isSpace(tv_create_time.text.toString())) "" else tv_create_time.text.toString()
            company.checkDate = if (StringUtils.isSpace(tv_checked_time.text.toString())) "" else tv_checked_time.text.toString()
            // For example, " 12 " is trimmed to 12. "12a" gives null, so a toast shows, true is
            // returned and the screen stays open without posting.
            company.cbPeoples= if (StringUtils.isSpace(insured_peoples.text.toString())) 0 else insured_peoples.text.toString().trim().toIntOrNull()
                ?: run { ToastUtils.showShort("请输入正确的参保人数"); return true }
            company.oldName= if (StringUtils.isSpace(old_use_name.text.toString())) "" else old_use_name.text.toString()
            company.enName=if (StringUtils.isSpace(use_en_name.text.toString())) "" else use_en_name.text.toString()
            company.totalPeoples=if (StringUtils.isSpace(employees.text.toString())) 0 else employees.text.toString().trim().toIntOrNull()
                ?: run { ToastUtils.showShort("请输入正确的员工人数"); return true }

            // Subscribers registered for the tag "company" receive this same CompanyInfo object,
            // and finish() then closes this screen.
            EventBus.getDefault().post(company,"company")

            finish()
        }
        return super.onOptionsItemSelected(item)
    }



}

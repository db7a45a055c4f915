/*
 * Edits the legal-representative and company details held in a SupplierFrxxBean. When started with
 * a "code" extra, it fills the form from the bean passed as "frxx"; otherwise the form starts
 * empty. The options menu's confirm item checks the required fields, copies every field into the
 * bean, parses the two numbers and posts the bean on EventBus under the "frxx" tag before closing.
 * Only this bean and the views are shared between these steps.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.SupplierFrxxBean

import org.simple.eventbus.EventBus

class SupplierArtificialPeopleActivity : BaseActivity() {

    private var code = ""
    /**
     * Starts as an empty bean and is replaced by the incoming "frxx" bean in edit mode, so the
     * posted object carries over any fields this form does not show.
     */
    private var sapb = SupplierFrxxBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_artificial_people_act)

        setKtToolbar("法人及其他信息")

        // Edit mode depends on the "code" extra alone; a caller that sets it must also pass
        // "frxx", or the !! on the next line after the assignment throws.
        if (intent.getStringExtra("code")!=null){
            code = intent.getStringExtra("code")!!
            sapb = intent.getParcelableExtra<SupplierFrxxBean>("frxx")!!

            findViewById<EditText>(R.id.sapa_name).text = Editable.Factory.getInstance().newEditable(sapb.name)
            findViewById<EditText>(R.id.sapa_mobile).text = Editable.Factory.getInstance().newEditable(sapb.mobile)
            findViewById<EditText>(R.id.sapa_email).text = Editable.Factory.getInstance().newEditable(sapb.email)
            findViewById<EditText>(R.id.sapa_fax).text = Editable.Factory.getInstance().newEditable(sapb.fax)
            findViewById<EditText>(R.id.sapa_net).text = Editable.Factory.getInstance().newEditable(sapb.net)
            findViewById<EditText>(R.id.sapa_address).text = Editable.Factory.getInstance().newEditable(sapb.address)
            findViewById<EditText>(R.id.sapa_ems_code).text = Editable.Factory.getInstance().newEditable(sapb.emsCode)
            // Numbers are shown through toString, so a stored 0 and 0.0 appear as "0" and "0.0"
            // rather than blank.
            findViewById<EditText>(R.id.sapa_peoples).text = Editable.Factory.getInstance().newEditable(sapb.peoples.toString())
            findViewById<EditText>(R.id.sapa_money).text = Editable.Factory.getInstance().newEditable(sapb.money.toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // Retitles the first item of the shared example menu as the confirm action.
        menu.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId){
            // Checks run in order and stop at the first blank field among name, mobile, email and
            // fax; isSpace also counts whitespace-only text as blank. Web site, address, postal
            // code, staff count and turnover are optional.
            R.id.menu-> {
                if (StringUtils.isSpace(findViewById<EditText>(R.id.sapa_name).text.toString())){
                    ToastUtils.showShort("请输入法人姓名")
                }else if (StringUtils.isSpace(findViewById<EditText>(R.id.sapa_mobile).text.toString())){
                    ToastUtils.showShort("请输入联系人手机号")
                }else if (StringUtils.isSpace(findViewById<EditText>(R.id.sapa_email).text.toString())){
                    ToastUtils.showShort("请输入公司邮箱")
                }else if (StringUtils.isSpace(findViewById<EditText>(R.id.sapa_fax).text.toString())){
                    ToastUtils.showShort("请输入公司传真")
                }else {

                    // Text fields are copied before the numbers are parsed, so a rejected number
                    // leaves the bean partly updated; the next confirm overwrites those fields.
                    sapb.name = findViewById<EditText>(R.id.sapa_name).text.toString()
                    sapb.mobile = findViewById<EditText>(R.id.sapa_mobile).text.toString()
                    sapb.email = findViewById<EditText>(R.id.sapa_email).text.toString()
                    sapb.fax = findViewById<EditText>(R.id.sapa_fax).text.toString()
                    sapb.net = findViewById<EditText>(R.id.sapa_net).text.toString()
                    sapb.address = findViewById<EditText>(R.id.sapa_address).text.toString()
                    sapb.emsCode = findViewById<EditText>(R.id.sapa_ems_code).text.toString()
                    // A blank count is stored as 0 and a blank amount as 0.00; one that is no number is
                    // asked for again.
                    sapb.peoples = if (!StringUtils.isSpace(findViewById<EditText>(R.id.sapa_peoples).text.toString()))
                        // " 12 " trims to 12; "12.5" gives null, shows a toast and returns true,
                        // so nothing is posted.
                        findViewById<EditText>(R.id.sapa_peoples).text.toString().trim().toIntOrNull()
                            ?: run { ToastUtils.showShort("请输入正确的员工人数"); return true } else 0
                    sapb.money = if (!StringUtils.isSpace(findViewById<EditText>(R.id.sapa_money).text.toString()))
                        findViewById<EditText>(R.id.sapa_money).text.toString().trim().toDoubleOrNull()
                            ?: run { ToastUtils.showShort("请输入正确的年营业额"); return true } else 0.00

                    // Only subscribers registered for the "frxx" tag receive the bean, and they
                    // get this same instance.
                    EventBus.getDefault().post(sapb, "frxx")
                    finish()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

}

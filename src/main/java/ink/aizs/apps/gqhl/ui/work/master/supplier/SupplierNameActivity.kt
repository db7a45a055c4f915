/*
 * Edits a supplier's full name and short name and sends both back over EventBus under the tag
 * "supplierName" as one comma-joined string. The opening intent may prefill the two fields. On
 * confirm the fields are read again, so whatever the user left in them is what gets sent.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

import kotlinx.android.synthetic.main.supplier_archivers_name_act.*

import org.simple.eventbus.EventBus

class SupplierNameActivity : BaseActivity() {
    /**
     * name holds the short name and fullName the full name. Both are overwritten from the fields
     * when confirm is tapped.
     */
    private var name = ""
    private var fullName = ""
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_archivers_name_act)
        setKtToolbar("供应商名称")
        // Prefill happens only when "customerFullName" is present; "enterpriseName" alone is
        // ignored. The full-name field gets customerFullName and the short-name field gets
        // enterpriseName.
        if (intent.getStringExtra("customerFullName") != null) {
            fullName = if (intent.getStringExtra("customerFullName") == null) "" else intent.getStringExtra("customerFullName")!!
            name = if (intent.getStringExtra("enterpriseName") == null) "" else intent.getStringExtra("enterpriseName")!!
            // newEditable wraps the plain strings so they can be assigned to the EditText text
            // properties.
            supplier_full_name.text = Editable.Factory.getInstance().newEditable(fullName)
            supplier_name.text = Editable.Factory.getInstance().newEditable(name)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        menu!!.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu) {
            fullName = supplier_full_name.text.toString()
            name = supplier_name.text.toString()
            // The full name is checked before the short name, so with both blank only the
            // full-name toast appears.
            if (StringUtils.isSpace(fullName)) {
                ToastUtils.showShort("请输入供应商全称")
            } else if (StringUtils.isSpace(name)) {
                ToastUtils.showShort("请输入供应商简称")
            } else {
                // Full name comes first, then short name, with no escaping: "Green Hill Supplies"
                // and "Green Hill" are posted as "Green Hill Supplies,Green Hill".
                EventBus.getDefault().post("$fullName,$name", "supplierName")
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

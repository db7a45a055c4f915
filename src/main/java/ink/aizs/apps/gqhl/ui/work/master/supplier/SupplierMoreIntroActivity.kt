/*
 * Lets the user write a supplier introduction and returns it to any screen subscribed to the
 * EventBus tag "intro". A text watcher keeps a live character count next to the input. The confirm
 * item in the options menu checks for blank text, then posts the text and closes the screen.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity

import kotlinx.android.synthetic.main.supplier_more_intro_act.*

import org.simple.eventbus.EventBus

class SupplierMoreIntroActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_more_intro_act)
        setKtToolbar("供应商介绍")
        // afterTextChanged runs after every edit. At or under 200 characters the counter shows the
        // current length, so 57 typed characters shows "57". Above 200 a toast is shown instead of
        // updating the counter.
        et_intro.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s!!.length > 200) {
                    ToastUtils.showShort("最多输入200字")
                } else {
                    et_length.text = s.length.toString()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        menu.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu) {
            // isSpace is true for empty or whitespace-only text, so spaces alone don't count as an
            // introduction. Text that passes is posted as typed, without trimming.
            if (StringUtils.isSpace(et_intro.text.toString())) {
                ToastUtils.showShort("请输入供应商介绍")
            } else {
                EventBus.getDefault().post(et_intro.text.toString(), "intro")
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

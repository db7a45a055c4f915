/*
 * Collects three optional supplier details (source type, parent supplier and introduction) into
 * one SupplierMoreBean and posts it under the tag "supMore" on confirm. Each row opens a picker or
 * editor screen. Its answer returns through an event bus subscriber that updates both the bean and
 * the shown text, so the bus stays registered from onCreate until onDestroy. Confirm posts
 * whatever the bean holds, without checks.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesKtItem
import ink.aizs.apps.gqhl.db.bean.work.master.supplier.SupplierMoreBean
import ink.aizs.apps.gqhl.ui.work.OptionConfigActivity
import ink.aizs.apps.gqhl.utils.OptionConfigUtils

import kotlinx.android.synthetic.main.supplier_more_act.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SupplierMoreActivity : BaseActivity(),View.OnClickListener {

   /**
    * The bean keeps codes while the views show labels. source holds the option code and upSupplier
    * the parent's reference, not the names on screen.
    */
   val bean = SupplierMoreBean()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_more_act)
        EventBus.getDefault().register(this)
        setKtToolbar("供应商相关")
        // Edit mode needs "source", "upSupCode" and "intro" to be non-null because of the
        // assertions. The parent's shown name comes from the separate "upSup" extra.
        if (intent.getStringExtra("isEdit")!= null) {
            tv_source.text = OptionConfigUtils.sourceType(intent.getStringExtra("source")!!)
            up_supplier.text = intent.getStringExtra("upSup")
            supplier_intro.text = intent.getStringExtra("intro")

            bean.source=intent.getStringExtra("source")!!
            bean.upSupplier=intent.getStringExtra("upSupCode")!!
            bean.supplierIntro= intent.getStringExtra("intro")!!
        }
        sm_source.setOnClickListener(this)
        sm_parent.setOnClickListener(this)
        sm_info.setOnClickListener(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sm_source -> {
                val intent = Intent(getActivity(), OptionConfigActivity::class.java)
                intent.putExtra("code", "source_type")
                startActivity(intent)
            }
            R.id.sm_parent -> {
                val intent = Intent(getActivity(), SupplierUpArchivesActivity::class.java)
                intent.putExtra("code", "upSupplier")
                startActivity(intent)
            }
            R.id.sm_info-> startActivity(Intent(getActivity(), SupplierMoreIntroActivity::class.java))
        }
    }


    @Subscriber(tag = "source")
    fun source(source: String) {
        // Only the second comma-separated part, the chosen code, is used. The label is looked up
        // again from that code rather than taken from the message.
        val split = TextUtils.split(source, ",")
        val strList = split.toList()
        bean.source = strList[1]
        tv_source.text = OptionConfigUtils.sourceType(strList[1])
    }

    @Subscriber(tag = "supplierUp")
    fun upSup(upSup: SupplierArchivesKtItem) {
        bean.upSupplier=upSup.customerSupplierReference
        up_supplier.text=upSup.enterpriseName
    }

    @Subscriber(tag = "intro")
    fun intro(intro:String) {
        bean.supplierIntro=intro
        supplier_intro.text=intro
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        menu.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId==R.id.menu){
            EventBus.getDefault().post(bean,"supMore")
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

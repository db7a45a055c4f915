/*
 * Lets the user pick three supplier classifications, each from an option list on
 * OptionConfigActivity, and returns the chosen codes over the event bus. Each row opens that
 * activity with a group code. A pick comes back to supplierClassify under the tag "classify" as a
 * comma-joined string; its code is kept in a field and its label is shown. Registering in onCreate
 * and unregistering in onDestroy bound when picks can arrive. On confirm all three labels must be
 * non-blank, and then the three codes are posted under the tag "supplierClassify".
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.ui.work.OptionConfigActivity
import ink.aizs.apps.gqhl.utils.OptionConfigUtils

import kotlinx.android.synthetic.main.supplier_archivers_classify_act.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SupplierClassActivity : BaseActivity(),View.OnClickListener {


    /**
     * Holds the code for the category group, and the two fields below hold the nature and
     * cooperative-subject codes. They start empty and change only through the edit extras or
     * supplierClassify.
     */
    private var category: String = ""

    private var enterpriseNature: String = ""

    private var classificationOfCooperativeSubjects: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supplier_archivers_classify_act)
        EventBus.getDefault().register(this)
        setKtToolbar("供应商类别")
        // Edit mode is chosen by the presence of "tag". The extras "classify", "nature" and "main"
        // are then asserted non-null, so a caller that sets "tag" without them crashes here.
        if (intent.getStringExtra("tag")!= null) {
            company_class.text = OptionConfigUtils.bizPartyCategory(intent.getStringExtra("classify")!!)
            company_xz.text = OptionConfigUtils.bizPartyNature(intent.getStringExtra("nature")!!)
            company_main.text = OptionConfigUtils.bizPartyCCS(intent.getStringExtra("main")!!)
            // The codes too, so a group not picked again keeps its value.
            category = intent.getStringExtra("classify")!!
            enterpriseNature = intent.getStringExtra("nature")!!
            classificationOfCooperativeSubjects = intent.getStringExtra("main")!!
        }
        fl_business_classify.setOnClickListener(this)
        fl_business_nature.setOnClickListener(this)
        fl_business_main_classify.setOnClickListener(this)


    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscriber(tag = "classify")
    fun supplierClassify(classify: String) {
        // The message is read as group code, chosen code and label. For example,
        // "biz_party_nature,c,L" stores c in enterpriseNature and shows L. Parts after the third
        // are ignored, and an unknown group code changes nothing. A known group with fewer than
        // three parts throws on indexing.
        val split = TextUtils.split(classify, ",")
        val strList = split.toList()
        when (strList[0]) {
            "biz_party_category" -> {
                category = strList[1]
                company_class.text = strList[2]
            }
            "biz_party_nature" -> {
                enterpriseNature = strList[1]
                company_xz.text = strList[2]
            }
            "biz_party_c_c_s" -> {
                classificationOfCooperativeSubjects = strList[1]
                company_main.text = strList[2]
            }

        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            // These three codes are the same strings supplierClassify matches on as the first part
            // of a reply.
            R.id.fl_business_classify -> {
                val intent=Intent(getActivity(), OptionConfigActivity::class.java)
                intent.putExtra("code","biz_party_category")
                startActivity(intent)
            }
            R.id.fl_business_nature->startActivity(
                Intent(
                    getActivity(),
                    OptionConfigActivity::class.java
                ).putExtra("code", "biz_party_nature")
            )
            R.id.fl_business_main_classify-> startActivity(
                Intent(
                    getActivity(),
                    OptionConfigActivity::class.java
                ).putExtra("code", "biz_party_c_c_s")
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        menu.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId==R.id.menu){
            // Checks the shown labels, not the kept codes, in order, so only the first empty group
            // is reported.
            when {
                StringUtils.isSpace(company_class.text.toString()) -> ToastUtils.showShort("请选择企业类别")
                StringUtils.isSpace(company_xz.text.toString()) -> ToastUtils.showShort("请选择企业性质")
                StringUtils.isSpace(company_main.text.toString()) -> ToastUtils.showShort("请选择合作主体分类")
                else -> {
                    // The three kept values are posted comma-joined in the order category, nature,
                    // cooperative-subject classification, for the add screen.
                    EventBus.getDefault().post(
                        "$category,$enterpriseNature,$classificationOfCooperativeSubjects",
                        "supplierClassify"
                    )
                    finish()
                }
            }




        }
        return super.onOptionsItemSelected(item)
    }

}

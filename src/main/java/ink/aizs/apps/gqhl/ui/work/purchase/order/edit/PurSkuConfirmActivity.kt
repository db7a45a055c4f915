/*
 * Shows the SKUs chosen for a purchase order and returns the ones still selected. The screen
 * registers with EventBus in onCreate and unregisters in onDestroy. While it is registered, a list
 * posted under the tag purSku replaces its contents, marks every item selected and fills the
 * total. Save posts the selected items tagged purAddSkuConfirm and closes, and the menu button
 * opens PurAddSkuActivity.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.edit

import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.pur.PurAddSkuKtItem

import android.content.Intent
import android.os.Bundle

import kotlinx.android.synthetic.main.purchase_sku_act.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class PurSkuConfirmActivity : BaseActivity() {
    /**
     * When true, the add button first posts the current list tagged purAddSku, and it refuses to
     * open the screen while that list is empty.
     */
    private var update: Boolean = false
    private var mutableList = listOf<PurAddSkuKtItem>()
    private val mAdapter = PurAddSkuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_sku_act)
        setKtToolbar(titleStr = "采购商品")
        EventBus.getDefault().register(this)
        no_data.visibility = View.VISIBLE
        recycler_view.visibility = View.GONE
        all_select.visibility = View.GONE
        // Filters on purSelect, which purSku sets on every item, so what is sent depends on later
        // changes to those flags.
        pka_save.setOnClickListener {
            val list = mutableListOf<PurAddSkuKtItem>()
            for (purSku in mutableList) {
                if (purSku.purSelect) {
                    list.add(purSku)
                }
            }
            Logger.d("purAddSku====" + Gson().toJson(list))
            EventBus.getDefault().post(list, "purAddSkuConfirm")
            finish()
        }
        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = mAdapter
        mAdapter.setOnItemLongClickListener { adapter, _, position ->
            AlertDialog.Builder(getActivity()).create().show()
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscriber(tag = "purSku")
    fun purSku(skus: List<PurAddSkuKtItem>) {
        Logger.d("skus===" + Gson().toJson(skus))
        // An empty list leaves the views as they were, so no_data stays visible.
        if (skus.isNotEmpty()) {
            no_data.visibility = View.GONE
            recycler_view.visibility = View.VISIBLE
        }
        // Keeps the posted list itself, so the purSelect flags set below change the sender's
        // objects too.
        mutableList = skus
        mAdapter.skuConfirm = true
        mAdapter.setNewData(mutableList)
        aiv_select.isSelected = true
        // The total is the sum of tax-included price times quantity; for example, 2.5 × 3 plus
        // 0.25 × 1 gives 7.75.
        var amount = 0.0
        for (purSku in mutableList) {
            purSku.purSelect = true
            amount += ((purSku.includedTaxPrice * purSku.purQty))
        }
        val amountStr = amount.toString()
        // toInt drops the fraction, and the decimal part is cut from the string starting at the
        // dot. 7.75 shows 7 and ".75", while 7.5 gives ".5", which is padded to ".50". Longer
        // fractions are truncated, not rounded.
        amount_integer.text = amount.toInt().toString()
        val indexOf = amountStr.indexOf(".")
        val decimal = amountStr.substring(indexOf, amountStr.length)
        if (decimal.length > 2) {
            amount_decimal.text = decimal.substring(0, 3)
        } else {
            amount_decimal.text = decimal.substring(0, 2) + "0"
        }

        // Needed because the flags were set after setNewData handed the list over, so the rows
        // must rebind to show them.
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // The inflated item loses its title and shows an add icon instead.
        menu.getItem(0).title = ""
        menu.getItem(0).icon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_add_white)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu) {
            val intent = Intent(getActivity(), PurAddSkuActivity::class.java)
            if (update) {
                if (mutableList.size > 0) {
                    EventBus.getDefault().post(mutableList, "purAddSku")
                } else {
                    ToastUtils.showShort("请添加商品")
                    // Returning false keeps the add screen closed.
                    return false
                }
            }
            startActivity(intent)
        }
        return super.onOptionsItemSelected(item)
    }
}

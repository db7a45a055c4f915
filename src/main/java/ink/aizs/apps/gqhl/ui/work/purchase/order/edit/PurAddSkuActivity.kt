/*
 * Lets the user pick products for a purchase order. It fetches up to 500 SKUs for the supplier and
 * purchase type stored in shared preferences, shows them through PurAddSkuAdapter, and posts the
 * ticked items on the event bus under the tag "purSku" before closing. The activity and the
 * adapter change the same PurAddSkuKtItem objects: click handlers flip purSelect, purEdit and
 * purQty, while the adapter's convert sets edit state and quantity whenever a row is bound. After
 * each change, purSelect or purSelectAll recomputes the tax-included total and the select-all
 * icon, then redraws every row.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.edit

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.kt.pur.PurAddSkuKt
import ink.aizs.apps.gqhl.db.kt.pur.PurAddSkuKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.purchase_sku_act.*

import org.simple.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

/**
 * Click handlers index mutableList by adapter position, which lines up because purSkuList fills
 * the adapter from this same list.
 */
class PurAddSkuActivity : BaseActivity() {

    // 原始列表数据
    private var mutableList = mutableListOf<PurAddSkuKtItem>()

    // 数据加载适配器
    private val mAdapter = PurAddSkuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_sku_act)
        setKtToolbar("采购商品")
        // 设置列表数据
        recycler_view.layoutManager = LinearLayoutManager(getActivity())
        recycler_view.adapter = mAdapter
        //非确认模式，显示选择框
        mAdapter.skuConfirm = false
        // 添加滚动监听事件
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll state change sets the adapter's scrollList flag and rebinds every row.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.d("recyclerView=$recyclerView newState=$newState")
                mAdapter.scrollList = true
                mAdapter.notifyDataSetChanged()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                Logger.d("dx=$dx dy=$dy")

            }
        })

        // item点击事件，切换选中状态
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mutableList[position].purSelect = !mutableList[position].purSelect
            Logger.d("purSelect=${mutableList[position].purSelect}")
            // purSelect recomputes the total and the select-all icon. The rebind then lets convert
            // give a newly ticked row quantity 1 and reset an unticked row to 0.
            purSelect()
            mAdapter.notifyDataSetChanged()
        }
        // The icon's selected state decides the action: a ticked icon clears every selection,
        // otherwise every row is ticked.
        all_select.setOnClickListener {
            val aiv = aiv_select
            if (aiv.isSelected) {
                purUnSelectAll()
                aiv.isSelected = false
            } else {
                purSelectAll(true)
                aiv.isSelected = true
            }
        }

        //子控件点击事件，进入编辑状态或调整数量
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_pasi_qty_tv -> {
                    // On the rebind, convert keeps the edit box open only for a selected row; for
                    // an unselected row it sets purEdit back to false and purQty to 0.
                    mutableList[position].purEdit = true
                    mAdapter.notifyDataSetChanged()
                }
                R.id.pasi_add -> {
                    // pasiSubEnable is one flag for every row, so any plus re-enables all minus
                    // buttons.
                    mAdapter.pasiSubEnable = true
                    mutableList[position].purQty += 1
                    purSelect()
                }
                R.id.pasi_sub -> {
                    // Quantity never drops below zero; at zero the adapter's minus flag is cleared
                    // instead, until the next plus.
                    if (mutableList[position].purQty <= 0) {
                        // Nothing is redrawn here, so the disabled minus buttons only appear at
                        // the next rebind.
                        mAdapter.pasiSubEnable = false
                    } else {
                        mutableList[position].purQty -= 1
                        purSelect()
                    }
                }
            }
        }
        // 保存选中商品
        pka_save.setOnClickListener {
            // Only ticked rows are posted, as one list tagged "purSku"; with none ticked the
            // screen stays open and shows a toast.
            if (mutableList.any { it.purSelect }) {
                EventBus.getDefault().post(mutableList.filter { it.purSelect }, "purSku")
                finish()
            } else {
                ToastUtils.showShort("请选择商品")
            }
        }

        purSkuList()
    }

    /**
     * 处理由于item调整后引发的全选按钮变化
     */
    private fun purSelect() {
        // With every row ticked this switches to select-all mode; otherwise purSelectAll(false)
        // sums only the ticked rows and clears the icon. An empty list also takes the first
        // branch, since both counts are 0.
        if (mutableList.filter { it.purSelect }.size == mutableList.size) {
            aiv_select.isSelected = true
            purSelectAll(true)
        } else {
            purSelectAll(false)
        }
    }

    /**
     * 处理由于全选按钮引发的item全选
     */
    private fun purSelectAll(allSelect: Boolean) {
        var sumPrice = 0.0
        if (allSelect) {
            mutableList.forEach {
                // A newly ticked row counts with the quantity 1 the adapter gives it when bound.
                if (!it.purEdit) it.purQty = 1
                it.purSelect = true
                sumPrice += it.includedTaxPrice * it.purQty
            }
        } else {
            mutableList.filter { it.purSelect }.forEach {
                if (!it.purEdit) it.purQty = 1
                sumPrice += it.includedTaxPrice * it.purQty
            }
        }
        aiv_select.isSelected = allSelect
        amount_integer.text = sumPrice.toInt().toString()
        val sumPriceStr = sumPrice.toString()
        // Worked example: for a total of 12.5 the integer view shows "12", the text "12.5" yields
        // ".5", and that is padded to ".50". A total of 12.345 yields ".345", which is cut to
        // ".34" without rounding.
        val subSumPrice = sumPriceStr.substring(sumPriceStr.indexOf("."))
        if (subSumPrice.length > 2)
            amount_decimal.text = subSumPrice.substring(0, 3)
        else
            amount_decimal.text = subSumPrice.substring(0, 2) + "0"

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Clears every tick and writes a zero total directly. Quantities stay as they are until the
     * rebind lets convert reset the rows still in edit state to 0.
     */
    private fun purUnSelectAll() {
        aiv_select.isSelected = false
        mutableList.forEach {
            it.purSelect = false
        }
        amount_integer.text = "0"
        amount_decimal.text = ".00"
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 商品列表
     */
    private fun purSkuList() {
        // Emptying first keeps a repeated call from appending a second copy of the rows.
        if (mutableList.size > 0)
            mutableList.clear()
        ApiStore.create().purchaseSku(hashMapOf("pageNum" to "1", "pageSize" to "500", "purchaseType" to SPStaticUtils.getString("purchaseType"), "supplierUid" to SPStaticUtils.getString("supplierUid"))).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val result = response.body()?.string()
                Logger.d("purSkuList-result=$result")
                if (result != null) {
                    // Gson keeps nulls when serializing and applies the project's
                    // NullStringToEmptyAdapterFactory while parsing the body into PurAddSkuKt.
                    val jsonBean = GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                        .create().fromJson(result, PurAddSkuKt::class.java)
                    // Code 200 fills the list or shows the empty view, 50000 calls launchLogin,
                    // and any other code shows the server's message.
                    when (jsonBean.code) {
                        200 -> {
                            if (jsonBean.data!!.list.isNotEmpty()) {
                                no_data.visibility = View.GONE
                                recycler_view.visibility = View.VISIBLE
                                mutableList.addAll(jsonBean.data!!.list)
                                //数据加载
                                mAdapter.setNewData(mutableList)
                            } else {
                                no_data.visibility = View.VISIBLE
                                recycler_view.visibility = View.GONE
                            }
                        }
                        50000 -> {
                            launchLogin()
                        }
                        else -> ToastUtils.showShort(jsonBean.message)
                    }
                } else {
                    ToastUtils.showShort(R.string.unknown_error)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }
}

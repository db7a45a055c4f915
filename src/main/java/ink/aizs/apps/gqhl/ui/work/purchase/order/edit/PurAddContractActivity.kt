/*
 * Lets the user pick one purchase contract and hands it back to the screen that opened it.
 * onCreate builds a bottom-sheet list and starts purJS, which loads contracts for the "contract"
 * intent extra, turns each into an OptionConfigChild in mutableList and shows the first one.
 * Tapping the contract icon opens the sheet, and tapping a row moves the shared selection
 * (optionConfigChild, contractIndex, the adapter's index) and refreshes the four text fields. The
 * confirm menu item posts the selection on EventBus and closes the screen, but only after a
 * contract has been selected or auto-selected.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.edit

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild
import ink.aizs.apps.gqhl.db.kt.pur.PurJSKt
import ink.aizs.apps.gqhl.db.kt.pur.PurJSKtItem
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.OptionConfigAdapter
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory

import kotlinx.android.synthetic.main.pur_contract_activity.*

import okhttp3.ResponseBody

import org.simple.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurAddContractActivity : BaseActivity() {
    /**
     * The current selection. It is set by the first loaded row or by a sheet tap, and the confirm
     * menu item checks isInitialized before using it.
     */
    private lateinit var optionConfigChild: OptionConfigChild
    private val mAdapter = OptionConfigAdapter()
    private val mutableList = mutableListOf<OptionConfigChild>()
    /**
     * Position of the selected row, passed to the adapter so the sheet reopens with the same row
     * marked; it starts at 0, matching the auto-selected first entry.
     */
    private var contractIndex: Int = 0
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pur_contract_activity)
        setKtToolbar("合同编号")
        bottomSheetDialog = BottomSheetDialog(activity)
        val bottomView = layoutInflater.inflate(R.layout.recycler_view_white, null)
        bottomSheetDialog.setContentView(bottomView)
        // BottomSheetBehavior.from needs the dialog's own sheet container that wraps the inflated
        // view, so this only works after setContentView has attached bottomView.
        val parent = bottomView.parent as View
        behavior = BottomSheetBehavior.from(parent)
        // Collapsed sheet height is 300dp converted to pixels for the current screen density.
        behavior.setPeekHeight(ConvertUtils.dp2px(300f))
        val recyclerView = bottomView.findViewById<RecyclerView>(R.id.recycler_view_menu)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = mAdapter
        findViewById<ImageView>(R.id.img_pca_contract_code).setOnClickListener {
            // The list fills only after purJS responds, so a tap before then, or after an empty or
            // failed load, just shows the toast.
            if (mutableList.size > 0) {
                mAdapter.index = contractIndex
                mAdapter.setNewData(mutableList)
                // The row-click handler is registered again on each icon tap; it reads mutableList
                // by the tapped position.
                mAdapter.setOnItemChildClickListener { _, view, position ->
                    when {
                        view.id == R.id.content_name -> {
                            contractIndex = position
                            mAdapter.index = position
                            optionConfigChild = mutableList[position]
                            // The text fields change only when the displayed contract code is not
                            // blank, but the selection fields above change either way.
                            if (!StringUtils.isSpace(pca_contract_code.text.toString())) {
                                pca_contract_code.text = mutableList[position].codeDetailName
                                pca_settlement.text = mutableList[position].ccgUid
                                pca_settlement_cycle.text = mutableList[position].companyCodeUid
                                pca_paid_agreement.text = mutableList[position].isSystemDesc
                            }
                            bottomSheetDialog.dismiss()
                            // Redraws the rows so the highlight follows the new adapter index.
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
                bottomSheetDialog.show()
            } else {
                ToastUtils.showShort("暂无合同编号")
            }
        }
        // Runs after the listeners are set up; results arrive asynchronously on the Retrofit
        // callback.
        purJS()
    }

    private fun purJS() {
        // Requires the "contract" extra, because the non-null assertion throws if it is absent.
        ApiStore.create().purchaseJS(intent.getStringExtra("contract")!!)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // string() reads the whole body once; Retrofit gives a null body for non-2xx
                    // replies, which leads to the unknown-error toast.
                    val result = response.body()?.string()
                    Logger.d("purJS-result=$result")
                    if (result != null) {
                        result.apply {
                            val purJsBean = GsonBuilder().serializeNulls()
                                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                                .create().fromJson(this, PurJSKt::class.java)
                            // Code 200 fills the list, 50000 sends the user to login, and any
                            // other code is ignored without a message.
                            when (purJsBean.code) {
                                200 -> {
                                    purJsBean.data?.apply {
                                        for (i in 0..this.lastIndex) {
                                            // Each contract becomes one row whose label joins code
                                            // and file name, e.g. contractCode "C01" and fileName
                                            // "Steel" give "C01-Steel", which the confirm step
                                            // later splits back apart with removePrefix.
                                            optionConfigChild = OptionConfigChild(
                                                this[i].settlementMethod, this[i].contractCode,
                                                this[i].contractCode + "-" + this[i].fileName,
                                                this[i].paymentTermUid,
                                                this[i].settlementTermUid,
                                                this[i].contractNo,
                                                this[i].settlementTermName,
                                                false, this[i].termName, 0
                                            )
                                            // Rows are appended without clearing, so the list
                                            // holds exactly one load only because purJS runs once
                                            // per onCreate.
                                            mutableList.add(optionConfigChild)
                                        }
                                    }
                                    // Auto-selecting the first contract lets the user confirm
                                    // without ever opening the sheet.
                                    if (mutableList.size > 0) {
                                        optionConfigChild = mutableList[0]
                                        pca_contract_code.text = mutableList[0].codeDetailName
                                        pca_settlement.text = mutableList[0].ccgUid
                                        pca_settlement_cycle.text = mutableList[0].companyCodeUid
                                        pca_paid_agreement.text = mutableList[0].isSystemDesc
                                    }
                                }
                                50000 -> launchLogin()
                            }
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }

            })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_example, menu)
        // The shared example menu's first item is retitled as the confirm action; the menu is
        // assumed non-null here.
        menu!!.getItem(0).title = "确定"
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu) {
            // False only when nothing was loaded and no row was tapped, so an empty result can
            // never post an uninitialized selection.
            if (this::optionConfigChild.isInitialized) {
                // Subscribers must listen on the "purContract" tag. PurJSKtItem slots this screen
                // does not know are sent as empty strings; fileName is the label after the code.
                EventBus.getDefault().post(
                    PurJSKtItem(
                        optionConfigChild.codeCode,
                        "",
                        "",
                        "",
                        optionConfigChild.codeValue,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        optionConfigChild.codeDetailName.removePrefix(optionConfigChild.codeCode + "-"),
                        "",
                        "",
                        "",
                        optionConfigChild.codeDetailUid,
                        "",
                        "",
                        optionConfigChild.ccgUid,
                        optionConfigChild.companyCodeUid,
                        optionConfigChild.codeUid,
                        optionConfigChild.isSystemDesc
                    ), "purContract"
                )
                // The screen closes right after posting, so the subscriber receives the contract
                // while this screen is closing.
                finish()
            } else {
                ToastUtils.showShort("请选择合同编号")
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

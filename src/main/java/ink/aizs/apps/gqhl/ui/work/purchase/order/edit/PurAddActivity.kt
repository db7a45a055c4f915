/*
 * A single Android screen that creates a new purchase order or edits an existing one, depending on
 * whether a purchaseId extra is present. onCreate picks the mode, and in edit mode it loads the
 * order into purBody and into the form while initListener starts six option requests at the same
 * time. One bottom sheet and one shared OptionConfigAdapter serve every option picker, and each
 * picker click swaps in its own list, index and item listener. Supplier, contract and goods
 * choices arrive as EventBus events from other screens and are written into the shared
 * PurchaseAddBean body. On save, every required label is checked for blank text; then purAdd posts
 * body, or purchaseUpdate posts a copy of purBody merged with body and the form.
 */
package ink.aizs.apps.gqhl.ui.work.purchase.order.edit

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigBean
import ink.aizs.apps.gqhl.db.bean.work.OptionConfigChild
import ink.aizs.apps.gqhl.db.bean.work.purchase.PurSkuItem
import ink.aizs.apps.gqhl.db.bean.work.purchase.PurchaseAddBean
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.master.supplier.SupplierArchivesKtItem
import ink.aizs.apps.gqhl.db.kt.pur.PurAddSkuKtItem
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKt
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKtData
import ink.aizs.apps.gqhl.db.kt.pur.PurDetailKtDetail
import ink.aizs.apps.gqhl.db.kt.pur.PurJSKt
import ink.aizs.apps.gqhl.db.kt.pur.PurJSKtItem
import ink.aizs.apps.gqhl.db.kt.pur.PurKindKt
import ink.aizs.apps.gqhl.db.kt.pur.PurWareHouseKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.OptionConfigAdapter
import ink.aizs.apps.gqhl.utils.OptionConfigUtils
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import ink.aizs.apps.gqhl.widget.AddressLoader

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.purchase_add_act.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

/**
 * Serves as its own View.OnClickListener, so the one onClick below handles every view that
 * initListener registers, by switching on the view id.
 */
class PurAddActivity : BaseActivity(), View.OnClickListener {

    /**
     * These four are created once in initBottomSheet, which initListener calls during onCreate,
     * and every option picker reuses them. They are lateinit, so touching them before that call
     * throws.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var bottomView: View
    private lateinit var bottomRv: RecyclerView

    /**
     * Positions of the current choice in each option list. A picker passes its index to
     * optionAdapter.setIndex when it opens so that row shows as marked. All start at 0, which
     * matches the first item that purType, kind and warehouse preselect for a new order.
     */
    private var purTypeIndex = 0
    private var kindIndex = 0
    private var orderTypeIndex = 0
    private var sourceIndex = 0
    private var warehouseIndex = 0
    private var deliveryIndex = 0

    /**
     * Open state of the three collapsible sections, plus the combined toggle. allExpand() sets all
     * four together. Each section toggle flips only its own flag and then calls expand() to
     * recompute allExpand.
     */
    private var allExpand = false
    private var otherExpand = false
    private var receiverExpand = false
    private var supplierExpand = false

    /**
     * True in edit mode. It decides between purchaseUpdate and purAdd on save, stops the purType,
     * kind and warehouse loaders from overwriting the loaded values with their first item, and
     * chooses which text purSku puts in the goods label.
     */
    private var update = false

    /**
     * Taken from the intent extra and sent to purchaseOrderDetail; it stays empty for a new order.
     */
    private var purchaseId = ""
    /**
     * The order exactly as the detail request returned it. purchaseUpdate sends a modified copy of
     * it and first checks isInitialized, because a failed load leaves it unset.
     */
    private lateinit var purBody: PurDetailKtData

    /**
     * One adapter shared by all six pickers. Each picker click replaces its data, its marked index
     * and its child-click listener, so only the listener set by the last opened picker responds to
     * taps.
     */
    private val optionAdapter = OptionConfigAdapter()

    /**
     * Registers with EventBus before anything else can post to this screen; onDestroy unregisters
     * it. The mode is decided once from the extra, and initListener runs in both modes, so in edit
     * mode the option requests run in parallel with the detail request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_add_act)
        EventBus.getDefault().register(this)
        // StringUtils.isEmpty is true for null as well as an empty string, so a missing extra also
        // means new-order mode. The non-null assertion below is reached only when the extra holds
        // text.
        if (!StringUtils.isEmpty(intent.getStringExtra("purchaseId"))) {
            setKtToolbar("修改采购订单")
            update = true
            purchaseId = intent.getStringExtra("purchaseId")!!
            // Asynchronous: the form fields fill in later, when the reply arrives in its callback.
            purchaseOrderDetail()
        } else {
            setKtToolbar("新建采购订单")
        }
        initListener()
    }

    /**
     * Runs when another screen posts a supplier with the purSupplier tag. It copies the supplier's
     * identity and contact data into body, shows the contact data in the editable fields, stores
     * the uid in SPStaticUtils, and then asks purJS for settlement defaults.
     */
    @Subscriber(tag = "purSupplier")
    fun purSupplier(sup: SupplierArchivesKtItem) {
        // Logs the whole supplier as JSON so the received fields can be checked.
        Logger.d("purSupplier=${Gson()
            .toJson(sup)}")
        body.supplierCode = sup.customerSupplierReference
        body.supplierContractor = sup.legalPerson
        body.supplierEmail = sup.businessEmail
        body.supplierMobile = sup.companyTel
        body.supplierName = sup.customerFullName
        body.supplierUid = sup.businessPartyUid
        // Persists the uid under the supplierUid key; purchaseOrderDetail writes the same key with
        // the loaded order's supplier in edit mode.
        SPStaticUtils.put("supplierUid", sup.businessPartyUid)
        // The three contact fields are overwritten with the supplier's data, but they stay
        // editable. purAdd and purchaseUpdate read whatever they hold at save time, not these body
        // values.
        paa_supplier_contact.text = Editable.Factory.getInstance()
            .newEditable(sup.legalPerson)
        paa_supplier_email.text = Editable.Factory.getInstance()
            .newEditable(sup.businessEmail)
        paa_supplier_mobile.text = Editable.Factory.getInstance()
            .newEditable(sup.companyTel)

        // Kept only so the supplier picker can receive it back as the supplierId extra the next
        // time it opens.
        supplierId = sup.mdmSupplierRefCode

        paa_supplier.text = sup.customerFullName
        // supplierUid holds the supplier's businessPartyUid. It is the key
        // PurAddContractActivity receives, and the contract and SKU buttons stay blocked while it
        // is blank.
        supplierUid = sup.businessPartyUid

        // Starts an asynchronous request for this supplier's settlement terms. A contract picked
        // afterwards through purContract sets the same three settlement fields of body.
        purJS(sup.businessPartyUid)
    }

    /**
     * Runs when the contract picker posts a PurJSKtItem with the purContract tag. The label shows
     * code and file name joined by a dash, so code C01 with file name terms shows as C01-terms.
     * The contract's settlement and payment terms are copied into body.
     */
    @Subscriber(tag = "purContract")
    fun purContract(contract: PurJSKtItem) {
        paa_contract.text = contract.contractCode + "-" + contract.fileName
        body.contractCode = contract.contractCode
        body.settlementMethod = contract.settlementMethod
        body.settlementTermUid = contract.settlementTermUid
        body.settlementTermName = contract.settlementTermName
        body.paymentTermUid = contract.paymentTermUid
        body.termName = contract.termName
    }

    /**
     * Runs when the goods confirmation screen posts its final list. It rebuilds purAddSkuList from
     * scratch instead of appending, derives body.totalQty and body.details from it, and sets the
     * goods label that the save check depends on.
     */
    @Subscriber(tag = "purAddSkuConfirm")
    fun purSku(skus: List<PurAddSkuKtItem>) {
        // Once a confirm has run, body.details refers to this same list object, so clearing it
        // here also empties body.details until the loop below refills it.
        if (purAddSkuList.size > 0) {
            purAddSkuList.clear()
        }
        // An empty selection skips the loop and leaves the list empty, so totalQty becomes 0 and
        // the label is cleared below.
        if (skus.isNotEmpty()) {
            for (i in skus.indices) {
                val item = PurSkuItem()
                item.apply {
                    // Each string field wrapped in this isEmpty check becomes an empty string when
                    // the source value is null or empty, so those fields are never sent as null.
                    brandName = if (StringUtils.isEmpty(skus[i].brandName)) "" else skus[i].brandName
                    brandUid = if (StringUtils.isEmpty(skus[i].brandUid)) "" else skus[i].brandUid
                    categoriesName = if (StringUtils.isEmpty(skus[i].categoriesName)) "" else skus[i].categoriesName
                    categoryUid = if (StringUtils.isEmpty(skus[i].categoryUid)) "" else skus[i].categoryUid
                    // The one purchase quantity fills count, minUomQty and packQty alike. No
                    // conversion between package and minimum units is applied here.
                    count = skus[i].purQty
                    ean = if (StringUtils.isEmpty(skus[i].ean)) "" else skus[i].ean
                    image01 = if (StringUtils.isEmpty(skus[i].image01)) "" else skus[i].image01
                    // The goods list gives the tax-included unit price; the subtotal is it times
                    // the purchase quantity, stored as text. For example, price 12.5 with quantity
                    // 4 gives 50.0.
                    includingTaxSubtotal = (skus[i].includedTaxPrice * skus[i].purQty).toString()
                    includingVatPrice = skus[i].includedTaxPrice
                    // Barcode and item code both take itemCode from the goods entry.
                    itemBarcode = if (StringUtils.isEmpty(skus[i].itemCode)) "" else skus[i].itemCode
                    itemCode = if (StringUtils.isEmpty(skus[i].itemCode)) "" else skus[i].itemCode
                    itemName = if (StringUtils.isEmpty(skus[i].itemName)) "" else skus[i].itemName
                    itemUid = if (StringUtils.isEmpty(skus[i].itemUid)) "" else skus[i].itemUid
                    // minQty is copied from the goods entry unchanged; it is not compared with the
                    // purchase quantity here.
                    minQty = skus[i].minQty
                    minUomDesc = if (StringUtils.isEmpty(skus[i].minUomDesc)) "" else skus[i].minUomDesc
                    minUomQty = skus[i].purQty
                    minUomUid = if (StringUtils.isEmpty(skus[i].minUomUid)) "" else skus[i].minUomUid
                    netVolume = if (StringUtils.isEmpty(skus[i].netVolume)) "" else skus[i].netVolume
                    // No price without tax comes with the goods, so those figures start at zero.
                    noTaxSubtotal = "0"
                    notVatPrice = 0.0
                    packQty = skus[i].purQty
                    packageUomDesc = if (StringUtils.isEmpty(skus[i].packageUomDesc)) "" else skus[i].packageUomDesc
                    packageUomUid = if (StringUtils.isEmpty(skus[i].packageUomUid)) "" else skus[i].packageUomUid
                    supplierBrandName = if (StringUtils.isEmpty(skus[i].supplierBrandName)) "" else skus[i].supplierBrandName
                    supplierBrandUid = if (StringUtils.isEmpty(skus[i].supplierBrandUid)) "" else skus[i].supplierBrandUid
                    supplierItemCode = if (StringUtils.isEmpty(skus[i].supplierItemCode)) "" else skus[i].supplierItemCode
                    supplierItemImage = if (StringUtils.isEmpty(skus[i].supplierItemImage)) "" else skus[i].supplierItemImage
                    supplierItemName = if (StringUtils.isEmpty(skus[i].supplierItemName)) "" else skus[i].supplierItemName
                    supplierItemUid = if (StringUtils.isEmpty(skus[i].supplierItemUid)) "" else skus[i].supplierItemUid
                    supplierMinUomDesc = if (StringUtils.isEmpty(skus[i].supplierMinUomDesc)) "" else skus[i].supplierMinUomDesc
                    supplierMinUomUid = if (StringUtils.isEmpty(skus[i].supplierMinUomUid)) "" else skus[i].supplierMinUomUid
                    supplierPackageUomDesc = if (StringUtils.isEmpty(skus[i].supplierPackageUomDesc)) "" else skus[i].supplierPackageUomDesc
                    supplierPackageUomUid = if (StringUtils.isEmpty(skus[i].supplierPackageUomUid)) "" else skus[i].supplierPackageUomUid
                    tax = if (StringUtils.isEmpty(skus[i].tax)) "" else skus[i].tax
                    taxName = if (StringUtils.isEmpty(skus[i].taxName)) "" else skus[i].taxName
                    taxUid = if (StringUtils.isEmpty(skus[i].taxUid)) "" else skus[i].taxUid
                }
                purAddSkuList.add(item)
            }
        }
        // totalQty counts units, not lines. Two SKUs with quantities 3 and 5 give 8.
        body.totalQty = purAddSkuList.sumOf { it.count }
        // Assigns the list object itself rather than a copy, so later changes to purAddSkuList
        // also show up in body.details.
        body.details = purAddSkuList
        Logger.d("purAddSku1111111==${Gson().toJson(purAddSkuList)}")

        // The save check only tests that this label is non-blank, so setting it here is what lets
        // the SKU step pass validation; an empty selection clears it.
        if (purAddSkuList.isEmpty()) {
            paa_sku.text = ""
        } else if (update) {
            paa_sku.text = "已修改"
        } else {
            paa_sku.text = "已添加"
        }
    }

    /**
     * Unregistering here stops the subscribers above from receiving events, and from touching this
     * screen's views, after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Attaches this activity as click listener to every interactive view, builds the shared bottom
     * sheet, and then starts the six option requests. The replies come back in any order, each
     * into its own list.
     */
    private fun initListener() {
        img_paa_supplier.setOnClickListener(this)
        tv_paa_contract.setOnClickListener(this)
        img_paa_pur_type.setOnClickListener(this)
        img_paa_kind.setOnClickListener(this)
        image_paa_sku.setOnClickListener(this)
        img_paa_warehouse.setOnClickListener(this)
        img_paa_send_date.setOnClickListener(this)
        img_paa_expiry_date.setOnClickListener(this)
        other_show_hide.setOnClickListener(this)
        img_other_show_hide.setOnClickListener(this)
        img_paa_other_type.setOnClickListener(this)
        img_paa_other_send_type.setOnClickListener(this)
        img_paa_other_source.setOnClickListener(this)
        img_paa_other_order_date.setOnClickListener(this)
        img_paa_receiver.setOnClickListener(this)
        paa_receiver_mobile_add.setOnClickListener(this)
        img_paa_receiver_address.setOnClickListener(this)
        img_paa_supplier_contact.setOnClickListener(this)
        paa_supplier_mobile_add.setOnClickListener(this)
        paa_save.setOnClickListener(this)
        paa_cancel.setOnClickListener(this)

        // Must run before any picker click, because every picker branch uses bottomRv and
        // bottomSheetDialog.
        initBottomSheet()
        // The six loaders are asynchronous. A picker opened before its reply arrives shows an
        // empty list, and the list fills in once the reply is added to it.
        warehouse()
        purType()
        orderType()
        kind()
        source()
        delivery()
    }

    /**
     * Builds the bottom sheet once: inflates a white recycler layout, sets it as the dialog
     * content, fixes the peek height, and gives the list a vertical LinearLayoutManager.
     */
    private fun initBottomSheet() {
        bottomSheetDialog =
            BottomSheetDialog(activity)
        bottomView = layoutInflater.inflate(R.layout.recycler_view_white, null)

        bottomSheetDialog.setContentView(bottomView)
        // BottomSheetDialog wraps the content view in its own container, so the behavior is taken
        // from bottomView's parent. That parent exists only after setContentView above.
        behavior = BottomSheetBehavior.from(bottomView.parent as View)
        // 300 dp is converted to pixels for the current screen density, because peekHeight takes
        // pixels.
        behavior.peekHeight = ConvertUtils.dp2px(300f)
        bottomRv = bottomView.findViewById(R.id.recycler_view)
        bottomRv.layoutManager =
            LinearLayoutManager(activity)

    }

    /**
     * Dispatches on the clicked view's id. Pickers and date pickers only change the form and body;
     * the save branch validates the labels and then calls purchaseUpdate or purAdd.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.paa_cancel -> {
                finish()
            }
            // Opens the supplier search and passes the current supplierId, which is empty until
            // purSupplier has run once. The result comes back through the purSupplier event, not
            // as an activity result.
            R.id.img_paa_supplier -> {// 查找供应商
                val intent = Intent(activity, PurAddSupplierActivity::class.java)
                intent.putExtra("supplierId", supplierId)
                startActivity(intent)
            }
            R.id.tv_paa_contract -> {// 查找合同
                // StringUtils.isSpace is true for null, empty or whitespace-only text, so contract
                // search is blocked until purSupplier or the detail load has set supplierUid.
                if (StringUtils.isSpace(supplierUid)) {
                    ToastUtils.showShort("请选择供应商")
                    return
                }
                startActivity(
                    Intent(activity, PurAddContractActivity::class.java)
                        .putExtra("contract", supplierUid)
                )
            }
            // Every option picker below follows the same steps: attach the shared adapter, load
            // this list, mark the stored index, replace the child-click listener, and show the
            // sheet. A tap on a row's content_name stores the position, writes the code into body
            // and the name into the label, redraws the marks, and dismisses the sheet.
            R.id.img_paa_pur_type -> {// 采购类型选择
                bottomRv.adapter = optionAdapter
                optionAdapter.setNewData(purTypeList)
                optionAdapter.setIndex(purTypeIndex)

                optionAdapter.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.content_name -> {// 选择采购类型
                            purTypeIndex = position
                            optionAdapter.setIndex(position)
                            body.purchaseType = purTypeList[position].codeCode
                            // The chosen purchase type is also persisted under the purchaseType
                            // key, just as the default from purType and the value loaded in edit
                            // mode are.
                            SPStaticUtils.put("purchaseType", body.purchaseType)
                            paa_pur_type.text = purTypeList[position].codeDetailName
                            optionAdapter.notifyDataSetChanged()
                            bottomSheetDialog.dismiss()
                        }

                        else -> {

                        }
                    }
                }
                bottomSheetDialog.show()
            }
            // Picks the goods category. Its code, name and uid go into body's three root-category
            // fields, which purchaseUpdate prefers over the loaded order whenever they are
            // non-empty.
            R.id.img_paa_kind -> {// 商品品类选择
                bottomRv.adapter = optionAdapter
                optionAdapter.setNewData(kindList)
                optionAdapter.setIndex(kindIndex)

                optionAdapter.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.content_name -> {// 选择商品品类
                            kindIndex = position
                            optionAdapter.setIndex(position)
                            paa_kind.text = kindList[position].codeDetailName

                            body.rootCategoryCode = kindList[position].codeCode
                            body.rootCategoryName = kindList[position].codeValue
                            body.rootCategoryUid = kindList[position].codeUid

                            optionAdapter.notifyDataSetChanged()
                            bottomSheetDialog.dismiss()
                        }

                        else -> {

                        }
                    }
                }
                bottomSheetDialog.show()
            }
            // Needs a supplier first, like contract search. The confirm screen opens with the
            // noData tag extra and reports its final list back through the purAddSkuConfirm event
            // that purSku handles.
            R.id.image_paa_sku -> {// 添加商品信息
                if (StringUtils.isSpace(supplierUid)) {
                    ToastUtils.showShort("请选择供应商")
                    return
                }
                val intent = Intent(activity, PurSkuConfirmActivity::class.java)
                intent.putExtra("tag", "noData")
                startActivity(intent)
            }
            // Lists the warehouses that warehouse() loaded. The pick writes name, uid and address
            // into body for both the add and the update path.
            R.id.img_paa_warehouse -> {// 仓库选择
                bottomRv.adapter = optionAdapter
                optionAdapter.setIndex(warehouseIndex)
                optionAdapter.setNewData(warehouseList)

                optionAdapter.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.content_name -> {// 仓库选择
                            warehouseIndex = position
                            optionAdapter.setIndex(position)
                            paa_warehouse.text = warehouseList[position].codeDetailName

                            body.warehouseName = warehouseList[position].codeDetailName
                            body.warehouseUid = warehouseList[position].codeUid
                            body.warehouseAddress = warehouseList[position].codeCode

                            optionAdapter.notifyDataSetChanged()
                            bottomSheetDialog.dismiss()
                        }

                        else -> {

                        }
                    }
                }

                bottomSheetDialog.show()
            }
            // Opens a date-only picker: the setType flags enable year, month and day and disable
            // hours, minutes and seconds. The chosen date is written only to the label, formatted
            // as yyyy-MM-dd, and purAdd and purchaseUpdate read that label at save time.
            R.id.img_paa_send_date -> {// 送货日期选择
                // Hides the soft keyboard first so it does not cover the picker when a text field
                // had focus.
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(activity)
                }
                TimePickerBuilder(
                    activity
                ) { date: Date, _: View ->
                    paa_send_date.text =
                        TimeUtils.date2String(date, "yyyy-MM-dd")
                }.setType(
                    booleanArrayOf(
                        true,
                        true,
                        true,
                        false,
                        false,
                        false
                    )
                ).build().show()
            }
            // Same date-only picker as the delivery date, for the expiry date label. The label is
            // likewise read only at save.
            R.id.img_paa_expiry_date -> {// 有效日期选择
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(activity)
                }
                TimePickerBuilder(
                    activity
                ) { date: Date, _: View ->
                    paa_expiry_date.text =
                        TimeUtils.date2String(date, "yyyy-MM-dd")
                }.setType(
                    booleanArrayOf(
                        true,
                        true,
                        true,
                        false,
                        false,
                        false
                    )
                ).build().show()
            }
            // Opens or closes all three sections at once, depending on the current combined state.
            R.id.other_show_hide -> {// 全部展开或收起
                allExpand()
            }
            // Toggles only the other-information section and its arrow icon, then lets expand()
            // update the combined toggle's text and flag.
            R.id.img_other_show_hide -> {// 其他信息展开或收起
                if (!otherExpand) {
                    ll_other_base.visibility = View.VISIBLE
                    img_other_show_hide.setImageResource(R.drawable.ic_arrow_down)
                    otherExpand = true
                } else {
                    ll_other_base.visibility = View.GONE
                    img_other_show_hide.setImageResource(R.drawable.ic_arrow_right_gray)
                    otherExpand = false
                }
                expand()
            }
            // Business type picker. Its list has no default, so the label stays empty until a pick
            // is made or the detail load fills it.
            R.id.img_paa_other_type -> {// 业务类型选择
                bottomRv.adapter = optionAdapter
                optionAdapter.setIndex(orderTypeIndex)
                optionAdapter.setNewData(orderTypeList)

                optionAdapter.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.content_name -> {// 选择业务类型
                            orderTypeIndex = position
                            optionAdapter.setIndex(position)
                            body.businessType = orderTypeList[position].codeCode
                            paa_other_type.text = orderTypeList[position].codeDetailName
                            optionAdapter.notifyDataSetChanged()
                            bottomSheetDialog.dismiss()
                        }

                        else -> {

                        }
                    }
                }

                bottomSheetDialog.show()
            }
            // Delivery method picker; like the business type, it has no preselected value.
            R.id.img_paa_other_send_type -> {// 配送方式选择
                bottomRv.adapter = optionAdapter
                optionAdapter.setIndex(deliveryIndex)
                optionAdapter.setNewData(deliveryList)

                optionAdapter.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.content_name -> {// 选择配送方式
                            deliveryIndex = position
                            optionAdapter.setIndex(position)
                            body.distributionMethod = deliveryList[position].codeCode
                            paa_send_type.text = deliveryList[position].codeDetailName
                            optionAdapter.notifyDataSetChanged()
                            bottomSheetDialog.dismiss()
                        }

                        else -> {

                        }
                    }
                }

                bottomSheetDialog.show()

            }
            // Order source picker. The chosen code goes into body.makeMethod, which purchaseUpdate
            // sends as the order's sourceType when it is non-empty.
            R.id.img_paa_other_source -> {// 订单来源选择
                bottomRv.adapter = optionAdapter
                optionAdapter.setIndex(sourceIndex)
                optionAdapter.setNewData(sourceList)

                optionAdapter.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.content_name -> {// 选择订单来源
                            sourceIndex = position
                            optionAdapter.setIndex(position)
                            body.makeMethod = sourceList[position].codeCode
                            paa_source.text = sourceList[position].codeDetailName
                            optionAdapter.notifyDataSetChanged()
                            bottomSheetDialog.dismiss()
                        }

                        else -> {

                        }
                    }
                }

                bottomSheetDialog.show()
            }
            // Unlike the other two date pickers, this one also enables hours, minutes and seconds,
            // formats as yyyy-MM-dd HH:mm:ss, and writes the result straight into body.orderTime
            // as well as into the label.
            R.id.img_paa_other_order_date -> {// 订单日期选择
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(activity)
                }
                TimePickerBuilder(
                    activity
                ) { date: Date, _: View ->
                    paa_other_order_date.text =
                        TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss")
                    // Copies from the label just set, so body.orderTime and the label hold the
                    // same formatted text. purchaseUpdate uses this value in place of the loaded
                    // order time only when it is non-empty.
                    body.orderTime = paa_other_order_date.text.toString()
                }.setType(
                    booleanArrayOf(
                        true,
                        true,
                        true,
                        true,
                        true,
                        true
                    )
                ).build().show()
            }
            // Toggles the receiver section; expand() then recomputes the combined toggle.
            R.id.img_paa_receiver -> {// 收货人信息展开或收起
                if (!receiverExpand) {
                    ll_receiver.visibility = View.VISIBLE
                    img_paa_receiver.setImageResource(R.drawable.ic_arrow_down)
                    receiverExpand = true
                } else {
                    ll_receiver.visibility = View.GONE
                    img_paa_receiver.setImageResource(R.drawable.ic_arrow_right_gray)
                    receiverExpand = false
                }
                expand()
            }
            R.id.img_paa_receiver_address -> {// 收货人地址
                // AddressLoader writes the chosen region into this view and keeps province, city
                // and district itself; purAdd and purchaseUpdate read those values back from it.
                AddressLoader.initAddress(activity, paa_receiver_address)
            }
            // Toggles the supplier contact section; expand() then recomputes the combined toggle.
            R.id.img_paa_supplier_contact -> {// 供应商联系人信息展开或收起
                if (!supplierExpand) {
                    ll_supplier_contact.visibility = View.VISIBLE
                    img_paa_supplier_contact.setImageResource(R.drawable.ic_arrow_down)
                    supplierExpand = true
                } else {
                    ll_supplier_contact.visibility = View.GONE
                    img_paa_supplier_contact.setImageResource(R.drawable.ic_arrow_right_gray)
                    supplierExpand = false
                }
                expand()
            }
            // Only shows a toast; this branch changes no form or body data.
            R.id.paa_supplier_mobile_add -> {// 供应商新增联系人
                ToastUtils.showShort("添加供应商联系人")
            }
            // Checks the required labels in screen order and stops at the first blank one with its
            // own toast, so the user fixes one field at a time. Only when every check passes does
            // it branch on update.
            R.id.paa_save -> {// 保存订单
                if (StringUtils.isSpace(paa_supplier.text.toString())) {
                    ToastUtils.showShort("请选择供应商")
                    return
                }
                if (StringUtils.isSpace(paa_contract.text.toString())) {
                    ToastUtils.showShort("请选择合同")
                    return
                }
                if (StringUtils.isSpace(paa_pur_type.text.toString())) {
                    ToastUtils.showShort("请选择采购类型")
                    return
                }
                if (StringUtils.isSpace(paa_kind.text.toString())) {
                    ToastUtils.showShort("请选择品类")
                    return
                }
                // In edit mode the detail load already sets this label, so saving without a new
                // goods pick passes. purchaseUpdate then falls back to the loaded order's lines.
                if (StringUtils.isSpace(paa_sku.text.toString())) {
                    ToastUtils.showShort("请添加商品")
                    return
                }
                if (StringUtils.isSpace(paa_warehouse.text.toString())) {
                    ToastUtils.showShort("请选择仓库")
                    return
                }
                if (StringUtils.isSpace(paa_send_date.text.toString())) {
                    ToastUtils.showShort("请选择送货日期")
                    return
                }
                if (StringUtils.isSpace(paa_expiry_date.text.toString())) {
                    ToastUtils.showShort("请选择有效日期")
                    return
                }
                if (StringUtils.isSpace(paa_other_type.text.toString())) {
                    ToastUtils.showShort("请选择业务类型")
                    return
                }
                if (StringUtils.isSpace(paa_send_type.text.toString())) {
                    ToastUtils.showShort("请选择配送方式")
                    return
                }
                if (StringUtils.isSpace(paa_source.text.toString())) {
                    ToastUtils.showShort("请选择订单来源")
                    return
                }
                if (StringUtils.isSpace(paa_other_order_date.text.toString())) {
                    ToastUtils.showShort("请选择订单日期")
                    return
                }
                if (StringUtils.isSpace(paa_receiver.text.toString())) {
                    ToastUtils.showShort("请输入收货人")
                    return
                }
                if (StringUtils.isSpace(paa_receiver_mobile.text.toString())) {
                    ToastUtils.showShort("请输入收货人手机号")
                    return
                }
                if (StringUtils.isSpace(paa_receiver_email.text.toString())) {
                    ToastUtils.showShort("请输入收货人邮箱")
                    return
                }
                if (StringUtils.isSpace(paa_receiver_email.text.toString())) {
                    ToastUtils.showShort("请输入收货人邮箱")
                    return
                }
                if (StringUtils.isSpace(paa_receiver_address.text.toString())) {
                    ToastUtils.showShort("请输入收货人地址")
                    return
                }
                if (StringUtils.isSpace(paa_receiver_detail_address.text.toString())) {
                    ToastUtils.showShort("请输入收货人详细地址")
                    return
                }
                if (StringUtils.isSpace(paa_supplier_contact.text.toString())) {
                    ToastUtils.showShort("请输入联系人名称")
                    return
                }
                if (StringUtils.isSpace(paa_supplier_mobile.text.toString())) {
                    ToastUtils.showShort("请输入联系人手机号")
                    return
                }
                if (StringUtils.isSpace(paa_supplier_email.text.toString())) {
                    ToastUtils.showShort("请输入联系人邮箱")
                    return
                }
                // Edit mode merges into the loaded order; new mode posts body after purAdd has
                // filled the remaining fields.
                if (update) {
                    purchaseUpdate()
                } else {
                    purAdd()
                }
            }
        }
    }

    /**
     * Forces all three sections to one state, the opposite of the current combined flag. It sets
     * their visibility, their arrow icons, the toggle text and all four flags together.
     */
    private fun allExpand() {
        if (!allExpand) {
            ll_other_base.visibility = View.VISIBLE
            ll_receiver.visibility = View.VISIBLE
            ll_supplier_contact.visibility = View.VISIBLE

            img_other_show_hide.setImageResource(R.drawable.ic_arrow_down)
            img_paa_receiver.setImageResource(R.drawable.ic_arrow_down)
            img_paa_supplier_contact.setImageResource(R.drawable.ic_arrow_down)

            other_show_hide.text = "收起"

            allExpand = true
            otherExpand = true
            receiverExpand = true
            supplierExpand = true
        } else {
            ll_other_base.visibility = View.GONE
            ll_receiver.visibility = View.GONE
            ll_supplier_contact.visibility = View.GONE

            img_other_show_hide.setImageResource(R.drawable.ic_arrow_right_gray)
            img_paa_receiver.setImageResource(R.drawable.ic_arrow_right_gray)
            img_paa_supplier_contact.setImageResource(R.drawable.ic_arrow_right_gray)

            other_show_hide.text = "展开"

            allExpand = false
            otherExpand = false
            receiverExpand = false
            supplierExpand = false
        }
    }

    /**
     * The combined toggle shows the collapse text whenever any section is open. For example, with
     * only the receiver section open, allExpand becomes true, so the next tap on other_show_hide
     * collapses all three sections.
     */
    private fun expand() {
        if (otherExpand || receiverExpand || supplierExpand) {
            other_show_hide.text = "收起"
            allExpand = true
        } else {
            other_show_hide.text = "展开"
            allExpand = false
        }
    }

    /**
     * Purchase type options, filled by purType; both the picker and the new-order default read
     * from it.
     */
    private val purTypeList = ArrayList<OptionConfigChild>()
    /**
     * Loads the purchase_type dictionary. For a new order it also preselects the first entry into
     * body, SPStaticUtils and the label.
     */
    private fun purType() {
        // The loaders run once, from initListener. The clear only matters if one is called again,
        // and it empties the list before the new reply adds to it.
        if (purTypeList.size > 0) {
            purTypeList.clear()
        }
        ApiStore.create().dictionaryCode("purchase_type")
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Retrofit gives a null body for a non-2xx HTTP reply, so such replies take
                    // the unknown-error toast branch. string() consumes the body, so it is read
                    // only once.
                    val result = response.body()?.string()
                    Logger.d("purType-result=$result")
                    if (result != null) {
                        val bean = Gson().fromJson(
                            result,
                            OptionConfigBean::class.java
                        )
                        // Only code 200 with non-null data fills the list. Any other code leaves
                        // it empty without a message.
                        if (bean.code == 200 && bean.data != null) {
                            purTypeList.addAll(bean.data)
                            // The first option is preselected so a new form starts with a value,
                            // which matches purTypeIndex starting at 0; an edited order keeps its own,
                            // and an empty list leaves the label empty.
                            if (!update && purTypeList.isNotEmpty()) {
                                body.purchaseType = purTypeList[0].codeCode
                                SPStaticUtils.put("purchaseType", body.purchaseType)
                                paa_pur_type.text = purTypeList[0].codeDetailName
                            }
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                // A network failure leaves the list empty and shows nothing, so the picker opens
                // with no rows.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * Category options, mapped from the purchasePL reply into OptionConfigChild entries so the
     * shared picker can show them.
     */
    private val kindList = ArrayList<OptionConfigChild>()
    private fun kind() {
        if (kindList.size > 0) {
            kindList.clear()
        }
        ApiStore.create().purchasePL()
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val result = response.body()?.string()
                    Logger.d("kind-result=$result")
                    if (result != null) {
                        // Parsed with serializeNulls and NullStringToEmptyAdapterFactory, unlike
                        // the dictionary loaders, which use plain Gson.
                        val bean = GsonBuilder()
                            .serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson(result, PurKindKt::class.java)
                        if (bean.code == 200 && bean.data != null) {
                            // One option per returned category. The third constructor argument is
                            // built as code-dash-name, so categoriesCode A01 with categoriesName
                            // Fruit gives A01-Fruit.
                            for (i in 0 until bean.data.size) {
                                kindList.add(
                                    OptionConfigChild(
                                        bean.data[i].ccgUid,
                                        if (StringUtils.isEmpty(bean.data[i].categoriesCode)) "" else bean.data[i].categoriesCode,
                                        bean.data[i].categoriesCode + "-" + bean.data[i].categoriesName,
                                        if (StringUtils.isEmpty(bean.data[i].catalogUid)) "" else bean.data[i].catalogUid,
                                        if (StringUtils.isEmpty(bean.data[i].categoryUid)) "" else bean.data[i].categoryUid,
                                        if (StringUtils.isEmpty(bean.data[i].categoriesDisplayName)) "" else bean.data[i].categoriesDisplayName,
                                        if (StringUtils.isEmpty(bean.data[i].companyCodeUid)) "" else bean.data[i].companyCodeUid,
                                        false, "", 0
                                    )
                                )
                            }
                            // The first category becomes the default of a new order, consistent
                            // with kindIndex starting at 0.
                            if (!update && kindList.isNotEmpty()) {
                                paa_kind.text = kindList[0].codeDetailName
                                body.rootCategoryCode = kindList[0].codeCode
                                body.rootCategoryName = kindList[0].codeValue
                                body.rootCategoryUid = kindList[0].codeUid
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

    /**
     * Business type options from the po_business_type dictionary. No default is set, so the label
     * stays empty for a new order until a pick.
     */
    private val orderTypeList = ArrayList<OptionConfigChild>()
    private fun orderType() {
        if (orderTypeList.size > 0) {
            orderTypeList.clear()
        }
        ApiStore.create().dictionaryCode("po_business_type")
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val result = response.body()?.string()
                    Logger.d("orderType-result=$result")
                    if (result != null) {
                        val bean = Gson().fromJson(
                            result,
                            OptionConfigBean::class.java
                        )
                        if (bean.code == 200 && bean.data != null) {
                            orderTypeList.addAll(bean.data)
                            // Loads this list into the shared adapter as soon as it arrives.
                            // Whichever of the three dictionary replies arrives last decides the
                            // adapter's data, until a picker click sets its own list.
                            optionAdapter.setNewData(orderTypeList)
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * Order source options from the po_source_type dictionary, with no default selection.
     */
    private val sourceList = ArrayList<OptionConfigChild>()
    private fun source() {
        if (sourceList.size > 0) {
            sourceList.clear()
        }
        ApiStore.create().dictionaryCode("po_source_type")
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val result = response.body()?.string()
                    Logger.d("source-result=$result")
                    if (result != null) {
                        val bean = Gson().fromJson(
                            result,
                            OptionConfigBean::class.java
                        )
                        if (bean.code == 200 && bean.data != null) {
                            sourceList.addAll(bean.data)
                            optionAdapter.setNewData(sourceList)
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * Warehouse options. The request asks for page 1 with size 50, so the picker lists only what
     * that single page returns.
     */
    private val warehouseList = ArrayList<OptionConfigChild>()
    private fun warehouse() {
        if (warehouseList.size > 0) {
            warehouseList.clear()
        }
        val map = HashMap<String, String>()
        map["page"] = "1"
        map["size"] = "50"
        ApiStore.create().purchaseWareHouse(map)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val result = response.body()?.string()
                    Logger.d("warehouse-result=$result")
                    if (result != null) {
                        val bean = GsonBuilder()
                            .serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create().fromJson(result, PurWareHouseKt::class.java)
                        if (bean.code == 200 && bean.data != null) {
                            // The warehouses sit under data.list, because the reply is paged,
                            // unlike the category reply whose data is the list itself.
                            for (i in 0 until bean.data.list.size) {
                                warehouseList.add(
                                    OptionConfigChild(
                                        "", bean.data.list[i].address,
                                        bean.data.list[i].name, "",
                                        bean.data.list[i].warehouseUid, "", "", false,
                                        "", 0
                                    )
                                )
                            }

                            // The first warehouse becomes the default of a new order, consistent
                            // with warehouseIndex starting at 0.
                            if (!update && warehouseList.isNotEmpty()) {
                                paa_warehouse.text = warehouseList[0].codeDetailName

                                body.warehouseName = warehouseList[0].codeDetailName
                                body.warehouseUid = warehouseList[0].codeUid
                                body.warehouseAddress = warehouseList[0].codeCode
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

    /**
     * Delivery method options from the distribution_method dictionary, with no default selection.
     */
    private val deliveryList = ArrayList<OptionConfigChild>()
    private fun delivery() {
        if (deliveryList.size > 0) {
            deliveryList.clear()
        }
        ApiStore.create().dictionaryCode("distribution_method")
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val result = response.body()?.string()
                    Logger.d("delivery-result=$result")
                    if (result != null) {
                        val bean = Gson().fromJson(
                            result,
                            OptionConfigBean::class.java
                        )
                        if (bean.code == 200 && bean.data != null) {
                            deliveryList.addAll(bean.data)
                            optionAdapter.setNewData(deliveryList)
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * supplierId is only sent back to the supplier picker. supplierUid gates contract search and
     * goods selection and is sent to the contract picker.
     */
    private var supplierId = ""
    private var supplierUid = ""

    /**
     * Requests the contracts for a supplier uid. If the reply holds at least one, the first one's
     * settlement method and terms are copied into body as defaults; an empty reply changes
     * nothing.
     */
    private fun purJS(supplier: String) {
        ApiStore.create().purchaseJS(supplier)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val result = response.body()?.string()
                    Logger.d("purJS-result=$result")
                    if (result != null) {
                        val bean = GsonBuilder()
                            .serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(result, PurJSKt::class.java)
                        if (bean.code == 200 && bean.data.isNotEmpty()) {
                            body.settlementMethod = bean.data[0].settlementMethod
                            body.settlementTermUid = bean.data[0].settlementTermUid
                            body.settlementTermName = bean.data[0].settlementTermName
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * Collects everything picked on this screen. In new mode it is itself the request body; in
     * edit mode its non-empty fields override the matching fields of purBody.
     */
    private val body = PurchaseAddBean()
    /**
     * Goods lines built by purSku; body.details refers to this same list after the first confirm.
     */
    private val purAddSkuList = ArrayList<PurSkuItem>()
    /**
     * Completes body from the form, the stored user data and AddressLoader, then posts it. The
     * selections in body were already set by the pickers and events, so this method writes only
     * the remaining fields.
     */
    private fun purAdd() {
        // The salesperson's name and email come from values stored in SPStaticUtils under realName
        // and email, not from the form.
        body.businessPersonnel = SPStaticUtils.getString("realName")
        body.businessPersonnelEmail = SPStaticUtils.getString("email")
        body.expectedArrivalDate = paa_send_date.text.toString()
        body.expiryDate = paa_expiry_date.text.toString()
        body.fileList = ArrayList()
        // Sum of unit price times count over all lines, as text. For example, lines of 12.5 x 4
        // and 3.0 x 2 give 56.0.
        body.includingTaxAmount = purAddSkuList.sumOf { it.includingVatPrice * it.count }.toString()
        body.isDisabled = false
        body.memo = paa_remark.text.toString()
        body.procurementPlanOrder = paa_plan_no.text.toString()
        body.receiverAddress = paa_receiver_detail_address.text.toString()
        // Province, city and district are read from AddressLoader's fields, which its region
        // picker sets; the address label itself is only checked for being non-blank.
        body.receiverCity = AddressLoader.mCity
        body.receiverContractor = paa_receiver.text.toString()
        body.receiverDistrict = AddressLoader.mDistrict
        body.receiverEmail = paa_receiver_email.text.toString()
        body.receiverMobile = paa_receiver_mobile.text.toString()
        body.receiverProvince = AddressLoader.mProvince
        // Sends the auto-publish checkbox state as reviewRelease.
        body.reviewRelease = auto_publish.isChecked
        body.salesModel = "s_s_m_jzcg"
        // The contact fields are read again here because the user may have edited them after
        // purSupplier filled them in.
        body.supplierContractor = paa_supplier_contact.text.toString()
        body.supplierEmail = paa_supplier_email.text.toString()
        body.supplierMobile = paa_supplier_mobile.text.toString()

        Logger.d("body=${Gson().toJson(body)}")

        ApiStore.create().purchaseAdd(body)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>, response: Response<ResponseBody>
                ) {
                    val result = response.body()?.string()
                    Logger.d("purchaseAdd-result=$result")
                    if (result != null) {
                        val bean = Gson().fromJson(result, ApiResultKt::class.java)
                        when (bean.code) {
                            // Success also needs non-null data; a 200 reply with null data shows
                            // nothing and keeps the screen open.
                            200 -> {
                                if (bean.data != null) {
                                    ToastUtils.showShort("新增成功")
                                    // Posts with the ref tag so that subscribers to it can
                                    // refresh, then closes this screen.
                                    EventBus.getDefault().post("新增成功，刷新列表", "ref")
                                    finish()
                                }
                            }
                            // Code 50000 sends the user to launchLogin; any other non-200 code
                            // shows the server's message.
                            50000 -> {
                                launchLogin()
                            }
                            else -> {
                                ToastUtils.showShort(bean.message)
                            }
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                // A network failure shows nothing and leaves the screen open, so the save can be
                // tried again.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * Edit mode only. It fetches the order by purchaseId, keeps the parsed result in purBody and
     * supplierUid, and writes every form field from it so that the save checks pass without any
     * new picks.
     */
    private fun purchaseOrderDetail() {
        proShow()
        ApiStore.create().purchaseOrderDetail(purchaseId)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // The progress indicator is dismissed first in both callbacks, so it closes
                    // whatever the reply holds.
                    proDismiss()
                    val result = response.body()?.string()
                    Logger.d("order detail-result=$result")
                    if (result != null) {
                        val bean = GsonBuilder()
                            .serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(result, PurDetailKt::class.java)
                        // purBody is assigned only from a 200 reply with an order, so a failed
                        // load leaves it unset.
                        when (bean.code) {
                            200 -> if (bean.data != null) {
                                purBody = bean.data
                                // Restoring supplierUid lets the contract and SKU buttons pass
                                // their supplier check in edit mode.
                                supplierUid = bean.data.supplierUid
                                // Persists the loaded supplier uid and purchase type under the
                                // same keys that purSupplier and the purchase type picker write.
                                SPStaticUtils.put("supplierUid", bean.data.supplierUid)
                                SPStaticUtils.put("purchaseType", bean.data.purchaseType)

                                // Restores the auto-publish checkbox from the order's
                                // reviewRelease flag.
                                auto_publish.isChecked = bean.data.reviewRelease
                                paa_supplier.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.supplierName)
                                paa_contract.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.contractCode)
                                // OptionConfigUtils turns the stored codes into display text,
                                // because the option lists may not have arrived yet and the
                                // indices are not moved to the loaded values.
                                paa_pur_type.text = Editable.Factory.getInstance()
                                    .newEditable(
                                        OptionConfigUtils.purchaseType(
                                            bean.data.purchaseType
                                        )
                                    )
                                // Built as rootCategoryName-rootCategoryCode, so name Fruit with
                                // code A01 shows as Fruit-A01.
                                paa_kind.text = Editable.Factory.getInstance()
                                    .newEditable(
                                        bean.data.rootCategoryName + "-" +
                                                bean.data

                                                    .rootCategoryCode
                                    )
                                // A fixed label stands in for the goods, so the goods check
                                // passes. The loaded lines stay in purBody.details until purSku
                                // replaces them in body.
                                paa_sku.text = "编辑"
                                paa_warehouse.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.warehouseName)
                                paa_send_date.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.expectedArrivalDate)
                                paa_expiry_date.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.expiryDate)
                                paa_other_type.text = Editable.Factory.getInstance()
                                    .newEditable(
                                        OptionConfigUtils.poBusinessType(
                                            bean.data.businessType
                                        )
                                    )
                                paa_send_type.text = Editable.Factory.getInstance()
                                    .newEditable(
                                        OptionConfigUtils.distributionMethod(
                                            bean.data.distributionMethod
                                        )
                                    )
                                paa_source.text = Editable.Factory.getInstance()
                                    .newEditable(
                                        OptionConfigUtils.poSourceType(
                                            bean.data.sourceType
                                        )
                                    )
                                paa_plan_no.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.procurementPlanOrder)
                                paa_other_order_date.text =
                                    Editable.Factory.getInstance()
                                        .newEditable(bean.data.orderTime)
                                paa_remark.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.memo)
                                paa_receiver.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.receiverContractor)
                                paa_receiver_mobile.text =
                                    Editable.Factory.getInstance()
                                        .newEditable(bean.data.receiverMobile)
                                paa_receiver_email.text =
                                    Editable.Factory.getInstance()
                                        .newEditable(bean.data.receiverEmail)
                                // Province, city and district are joined with no separator.
                                // purchaseUpdate compares the label with this same joined text to
                                // tell whether a new region was picked.
                                paa_receiver_address.text =
                                    bean.data.receiverProvince + bean.data.receiverCity +
                                            bean.data.receiverDistrict
                                paa_receiver_detail_address.text =
                                    Editable.Factory.getInstance()
                                        .newEditable(bean.data.receiverAddress)
                                paa_supplier_contact.text =
                                    Editable.Factory.getInstance()
                                        .newEditable(bean.data.supplierContractor)
                                paa_supplier_mobile.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.supplierMobile)
                                paa_supplier_email.text = Editable.Factory.getInstance()
                                    .newEditable(bean.data.supplierEmail)
                            }
                            50000 -> {
                                launchLogin()
                            }
                            else -> {
                                ToastUtils.showShort(bean.message)
                            }
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    proDismiss()
                }
            })
    }

    private fun purchaseUpdate() {
        if (!::purBody.isInitialized) return
        // Shown after the isInitialized guard, so a save before the order has loaded returns
        // without showing progress.
        proShow()
        // A new region pick shows a label other than the stored region's; the picker keeps the parts.
        val region = paa_receiver_address.text.toString() != purBody.receiverProvince + purBody.receiverCity + purBody.receiverDistrict
        // Sends purBody, which is set only by purchaseOrderDetail, with what the form holds now:
        // the typed fields, and the picks made on this screen (else the loaded values). Before
        // that load, a save sends nothing. Picked lines go as the save body's lines, which Gson
        // writes by their own class.
        ApiStore.create().purchaseUpdate(purBody.copy(
            supplierName = body.supplierName.ifEmpty { purBody.supplierName },
            supplierUid = body.supplierUid.ifEmpty { purBody.supplierUid },
            supplierCode = body.supplierCode.ifEmpty { purBody.supplierCode },
            contractCode = body.contractCode.ifEmpty { purBody.contractCode },
            purchaseType = body.purchaseType.ifEmpty { purBody.purchaseType },
            rootCategoryCode = body.rootCategoryCode.ifEmpty { purBody.rootCategoryCode },
            rootCategoryName = body.rootCategoryName.ifEmpty { purBody.rootCategoryName },
            rootCategoryUid = body.rootCategoryUid.ifEmpty { purBody.rootCategoryUid },
            warehouseName = body.warehouseName.ifEmpty { purBody.warehouseName },
            warehouseUid = body.warehouseUid.ifEmpty { purBody.warehouseUid },
            warehouseAddress = body.warehouseAddress.ifEmpty { purBody.warehouseAddress },
            businessType = body.businessType.ifEmpty { purBody.businessType },
            distributionMethod = body.distributionMethod.ifEmpty { purBody.distributionMethod },
            sourceType = body.makeMethod.ifEmpty { purBody.sourceType },
            orderTime = body.orderTime.ifEmpty { purBody.orderTime },
            details = body.details.ifEmpty { purBody.details } as List<PurDetailKtDetail>,
            receiverProvince = if (region) AddressLoader.mProvince else purBody.receiverProvince,
            receiverCity = if (region) AddressLoader.mCity else purBody.receiverCity,
            receiverDistrict = if (region) AddressLoader.mDistrict else purBody.receiverDistrict,
            expectedArrivalDate = paa_send_date.text.toString(),
            expiryDate = paa_expiry_date.text.toString(),
            procurementPlanOrder = paa_plan_no.text.toString(),
            memo = paa_remark.text.toString(),
            reviewRelease = auto_publish.isChecked,
            receiverContractor = paa_receiver.text.toString(),
            receiverMobile = paa_receiver_mobile.text.toString(),
            receiverEmail = paa_receiver_email.text.toString(),
            receiverAddress = paa_receiver_detail_address.text.toString(),
            supplierContractor = paa_supplier_contact.text.toString(),
            supplierMobile = paa_supplier_mobile.text.toString(),
            supplierEmail = paa_supplier_email.text.toString()))
            .enqueue(object : Callback<ResponseBody> {
                // On 200 it shows a toast and closes the screen; unlike purAdd it posts no ref
                // event and does not check data.
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Dismissed before the body is read, so the indicator closes even when the
                    // reply has no body.
                    proDismiss()
                    val result = response.body()?.string()
                    Logger.d("order detail-result=$result")
                    if (result != null) {
                        // Only code and message are read from the reply; code 50000 leads to
                        // launchLogin, as in purAdd.
                        val bean = Gson().fromJson(result, ApiResultKt::class.java)
                        when (bean.code) {
                            200 -> {
                                ToastUtils.showShort("更新完成")
                                finish()
                            }
                            50000 -> {
                                launchLogin()
                            }
                            else -> {
                                ToastUtils.showShort(bean.message)
                            }
                        }
                    } else {
                        ToastUtils.showShort(R.string.unknown_error)
                    }
                }

                // A network failure only dismisses the progress and leaves the form as it is, so
                // the save can be retried.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    proDismiss()
                }
            })
    }
}

/*
 * Records one scanned SKU against a receiving (入库) or shipping (出库) notice, picked by the "tag"
 * extra. onCreate enqueues an order request and a SKU request, which can complete in either order.
 * Their callbacks fill the header views and the save objects inSave or outSave. The SKU callback
 * also builds this screen's line and merges it with a draft kept in SPStaticUtils under "in" or
 * "out". 下一个 writes the typed batch, date and quantity into that draft and closes, so a later
 * launch for the same orderId adds to it. 完成 submits the draft and removes it on a code 200 reply,
 * and back asks before discarding it.
 */
package ink.aizs.apps.gqhl.ui.work.logistics.arrival

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ansen.shape.AnsenTextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseActivity
import ink.aizs.apps.gqhl.db.bean.work.logistics.InDetail
import ink.aizs.apps.gqhl.db.bean.work.logistics.InSave
import ink.aizs.apps.gqhl.db.bean.work.logistics.OutChildren
import ink.aizs.apps.gqhl.db.bean.work.logistics.OutSave
import ink.aizs.apps.gqhl.db.kt.ApiResultKt
import ink.aizs.apps.gqhl.db.kt.log.ArrivalDetailKt
import ink.aizs.apps.gqhl.db.kt.log.ArrivalDetailKtData
import ink.aizs.apps.gqhl.db.kt.log.DeliverDetailKt
import ink.aizs.apps.gqhl.db.kt.log.SkuDetailKt
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.utils.json.NullStringToEmptyAdapterFactory
import ink.aizs.apps.gqhl.widget.ImageLoader

import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Description： 扫码入库/出库 sku
 */
class ScanSkuActivity : BaseActivity(), View.OnClickListener {
    /** 入库/出库标记 */
    private lateinit var tag: String
    /**
     * Assigned in skuDetail from any parsed reply, before its code is checked; inLine reads its
     * data, so inLine must not run before a successful SKU reply.
     */
    private lateinit var skuBean: SkuDetailKt
    /**
     * Assigned in orderDetail whatever the reply code; godownEntry and the receiving branch of 下一个
     * check isInitialized before inLine reads it.
     */
    private lateinit var inDetailBean: ArrivalDetailKtData

    /**
     * Receiving request body. orderDetail and inLine fill its header and inLine finishes its
     * details; skuDetail and 下一个 store it under "in" as the draft.
     */
    var inSave = InSave()
    /**
     * Receiving lines: index 0 is this screen's SKU, followed by the lines taken from a stored
     * draft for the same notice.
     */
    var inList: MutableList<InDetail> = ArrayList()
    /**
     * Shipping request body. outOrderDetail fills its header and skuDetail its children; skuDetail
     * and outLine store it under "out" as the draft.
     */
    var outSave = OutSave()
    /**
     * Shipping lines: lines from a stored draft for the same notice come first, so the last entry
     * is this screen's SKU, which outLine updates.
     */
    var outList: MutableList<OutChildren> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.scan_sku_act)

        // The "tag" extra must be present, or the !! throws; any value other than "in" selects
        // shipping mode.
        tag = intent.getStringExtra("tag")!!

        if (tag == "in") {//入库
            setKtToolbar("扫码入库")
            orderDetail()
        } else {
            setKtToolbar("扫码出库")
            outOrderDetail()
        }
        // Enqueued right after the order request; skuDetail's own branch needs only the SKU reply,
        // but inLine needs both replies.
        skuDetail()

        findViewById<AnsenTextView>(R.id.next).setOnClickListener(this)
        findViewById<TextView>(R.id.sku_date).setOnClickListener(this)
        findViewById<AnsenTextView>(R.id.finish).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Asks for confirmation, then submits the whole draft for the current mode.
            R.id.finish -> {
                var message = "确定所有商品完成入库？"
                if (tag != "in") {
                    message = "确定所有商品完成出库？"
                }

                AlertDialog.Builder(getActivity()).setMessage(message)
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton("确认") { dialog, _ ->
                        dialog.dismiss()
                        if (tag == "in") {//入库
                            godownEntry()
                        } else {
                            outGodownEntry()
                        }
                    }.create().show()
            }

            // 下一个 keeps this screen's typed values in the draft and closes without submitting.
            R.id.next -> {
                if (tag == "in") {
                    // Keeps this screen's line, with what was typed, in the draft that the next
                    // scan of the notice reads; a screen with no draft, or whose order and SKU
                    // have not loaded, saves nothing.
                    if (!StringUtils.isSpace(SPStaticUtils.getString("in")) && ::inDetailBean.isInitialized && inList.isNotEmpty())
                        SPStaticUtils.put("in", GsonUtils.toJson(inLine()))
                    finish()
                } else {
                    // outLine stores nothing when outList is empty, which is the case until a
                    // successful SKU reply.
                    if (!StringUtils.isSpace(SPStaticUtils.getString("out"))) {
                        outLine()
                    }
                    finish()
                }
            }

            // Opens a date picker whose choice is written into sku_date as text, which inLine and
            // outLine later copy into productionDate and manDate.
            R.id.sku_date -> {
                //隐藏软键盘
                if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                    KeyboardUtils.hideSoftInput(getActivity())
                }

                //时间选择器
                val ymd_hm = booleanArrayOf(true, true, true, false, false, false)//分别控制年、月、日、时、分、秒是否显示
                // ymd_hm shows only year, month and day, but the chosen date is written with
                // hours, minutes and seconds in the pattern.
                val pvTime = TimePickerBuilder(getActivity(),//这个是点击选择时间控件后 确定 得到时间后做的处理
                    OnTimeSelectListener { date, _ ->
                        findViewById<TextView>(R.id.sku_date).text =
                            TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss")
                    })
                    .setType(ymd_hm)
                    .build()
                pvTime.show()
            }
        }
    }

    /** sku 详情 */
    private fun skuDetail() {
        // The "skuId" extra must be present, or the !! throws.
        ApiStore.create().skuDetail(intent.getStringExtra("skuId")!!)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    proDismiss()

                    // string() reads the whole body once; when Retrofit gives no body, which it
                    // does for a non-2xx status, the unknown_error toast is shown.
                    val result: String? = response.body()?.string()
                    Logger.d("sku-detail-result=$result")
                    if (result != null) {
                        skuBean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(result, SkuDetailKt::class.java)

                        // Code 200 shows the SKU and builds the line, 50000 opens the login
                        // screen, and any other code shows the server message.
                        when (skuBean.code) {
                            200 -> {
                                ImageLoader.load(
                                    skuBean.data.image01,
                                    findViewById<ImageView>(R.id.sku_image)
                                )
                                findViewById<TextView>(R.id.sku_title).text = skuBean.data.itemName
                                findViewById<TextView>(R.id.sku_index).text =
                                    "序号：${skuBean.data.itemCode}"
                                // A null standardItemsCode shows as an empty value, so the label
                                // reads just "编码：".
                                findViewById<TextView>(R.id.sku_code).text =
                                    "编码：${if (skuBean.data.standardItemsCode == null) "" else skuBean.data.standardItemsCode}"
                                findViewById<TextView>(R.id.sku_size).text = "型号："

                                if (intent.getStringExtra("tag") == "in") {//入库
                                    // The line takes the input fields as they are when the reply
                                    // arrives, e.g. a blank or all-space sku_qty gives orderQty 0
                                    // and "5" gives 5; inLine or outLine later overwrite these
                                    // with what was typed.
                                    val inDetail = InDetail()
                                    inDetail.itemImage = skuBean.data.pimCategories.categoriesImage
                                    inDetail.itemCode = skuBean.data.itemCode
                                    inDetail.itemName = skuBean.data.itemName
                                    inDetail.itemUid = skuBean.data.itemUid
                                    inDetail.orderQty =
                                        if (StringUtils.isSpace(
                                                findViewById<EditText>(R.id.sku_qty).text.toString()
                                            )
                                        )
                                            0
                                        else
                                            Integer.parseInt(findViewById<EditText>(R.id.sku_qty).text.toString())
                                    inDetail.lotkey =
                                        findViewById<EditText>(R.id.sku_batch).text.toString()
                                    inDetail.productionDate =
                                        findViewById<TextView>(R.id.sku_date).text.toString()
                                    inDetail.orderQty =
                                        if (StringUtils.isSpace(
                                                findViewById<EditText>(R.id.sku_qty).text.toString()
                                            )
                                        )
                                            0
                                        else
                                            Integer.parseInt(findViewById<EditText>(R.id.sku_qty).text.toString())

                                    // Added before the draft lines, so this screen's line is index
                                    // 0, which inLine fills. Example: a draft with 2 details gives
                                    // inList [this line, d1, d2].
                                    inList.add(inDetail)
                                    // The lines kept by 下一个 on this notice follow this one,
                                    // which inLine fills as inList[0].
                                    Gson().fromJson(SPStaticUtils.getString("in"), InSave::class.java)
                                        ?.takeIf { it.asnHeaderUid == intent.getStringExtra("orderId") }
                                        ?.let { inList.addAll(it.details) }
                                    // A draft whose asnHeaderUid differs from the orderId extra is
                                    // not merged, and the put below replaces it with this notice's
                                    // lines.
                                    inSave.details = inList
                                    // Storing here means a draft exists as soon as the SKU loads,
                                    // so back() asks before leaving from then on.
                                    SPStaticUtils.put("in", GsonUtils.toJson(inSave))
                                } else {//出库
                                    // Built like the receiving line from the same fields; the
                                    // sku_qty value goes to both orderNum and expectQuantity, and
                                    // outLine later sets quantity too.
                                    val out = OutChildren()
                                    out.picture = skuBean.data.pimCategories.categoriesImage
                                    out.materialCode = skuBean.data.itemCode
                                    out.materialName = skuBean.data.itemName
                                    out.departmentUid = skuBean.data.itemUid
                                    out.orderNum =
                                        if (StringUtils.isSpace(
                                                findViewById<EditText>(R.id.sku_qty).text.toString()
                                            )
                                        )
                                            0
                                        else
                                            Integer.parseInt(findViewById<EditText>(R.id.sku_qty).text.toString())
                                    out.batch = findViewById<EditText>(R.id.sku_batch).text.toString()
                                    out.manDate = findViewById<TextView>(R.id.sku_date).text.toString()
                                    out.expectQuantity =
                                        if (StringUtils.isSpace(
                                                findViewById<EditText>(R.id.sku_qty).text.toString()
                                            )
                                        )
                                            0
                                        else
                                            Integer.parseInt(findViewById<EditText>(R.id.sku_qty).text.toString())

                                    // The lines kept by 下一个 on this notice come first.
                                    Gson().fromJson(SPStaticUtils.getString("out"), OutSave::class.java)
                                        ?.takeIf { it.noticeNum == intent.getStringExtra("orderId") }
                                        ?.let { outList.addAll(it.children) }
                                    // Appended after the draft lines, so it is the last entry.
                                    // Example: a draft with 2 children gives outList size 3 with
                                    // this line at index 2.
                                    outList.add(out)
                                    outSave.children = outList
                                    SPStaticUtils.put("out", GsonUtils.toJson(outSave))
                                }
                            }

                            50000 -> launchLogin()
                            else -> ToastUtils.showShort(skuBean.message)
                        }
                    } else ToastUtils.showShort(R.string.unknown_error)

                }

                // Only the progress dialog is closed; skuBean stays unset and inList stays empty,
                // so the receiving 完成 returns without sending.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    proDismiss()
                }
            })
    }

    /** 订单详情 */
    private fun orderDetail() {
        // The "orderId" extra must be present; the same extra is what skuDetail compares with a
        // stored draft.
        ApiStore.create().arrivedOrderDetail(intent.getStringExtra("orderId")!!)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    proDismiss()
                    val result: String? = response.body()?.string()
                    if (result != null) {
                        Logger.d("订单详情===$result")
                        val bean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(result, ArrivalDetailKt::class.java)
                        // Assigned before the code check, so a non-200 reply still marks
                        // inDetailBean initialized for the later isInitialized checks.
                        inDetailBean = bean.data

                        when (bean.code) {
                            200 -> {
                                findViewById<TextView>(R.id.suprite_name).text =
                                    "供货单位：${bean.data.supplierName}"
                                findViewById<TextView>(R.id.suprite_no).text =
                                    "采购单号：${bean.data.referenceNumber}"
                                findViewById<TextView>(R.id.suprite_size).text = "箱规："
                                findViewById<TextView>(R.id.sku_total).text =
                                    bean.data.totalQty.toString()

                                // asnHeaderUid is what a later skuDetail compares with the orderId
                                // extra before reusing this draft; the draft carries it once
                                // inSave is stored after this reply.
                                inSave.asnHeaderUid = bean.data.asnHeaderUid
                                inSave.files = bean.data.files
                                inSave.orderType = bean.data.orderType
                                inSave.repDate = bean.data.appointmentDate
                                inSave.supplierName = bean.data.supplierName
                            }
                            else -> ToastUtils.showShort(bean.message)
                        }
                    } else ToastUtils.showShort(R.string.unknown_error)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    proDismiss()
                }
            })
    }

    /** 订单详情-出库 */
    private fun outOrderDetail() {
        ApiStore.create().outboundDetail(intent.getStringExtra("orderId")!!)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    proDismiss()
                    val result: String? = response.body()?.string()
                    if (result != null) {
                        Logger.d("订单详情-出库===$result")
                        val bean = GsonBuilder().serializeNulls()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(result, DeliverDetailKt::class.java)

                        when (bean.code) {
                            200 -> {
                                findViewById<TextView>(R.id.suprite_name).text =
                                    "客户名称：${bean.data.customerName}"
                                findViewById<TextView>(R.id.suprite_no).text =
                                    "送货单号：${bean.data.referenceNumber}"
                                findViewById<TextView>(R.id.suprite_size).text = "箱规："
                                findViewById<TextView>(R.id.sku_total).text =
                                    bean.data.totalQty.toString()

                                // These header values go into the draft whenever outSave is stored
                                // after this reply arrives.
                                outSave.ccgUid = bean.data.ccgUid
                                outSave.totality = bean.data.totalQty
                                outSave.saleOrderDid = bean.data.orderSource
                                // A later skuDetail reuses the draft only when this dnHeaderUid
                                // equals its orderId extra.
                                outSave.noticeNum = bean.data.dnHeaderUid
                                outSave.warehouseName = bean.data.warehouseName
                                outSave.warehouseCode = bean.data.warehouseCode
                            }
                            else -> ToastUtils.showShort(bean.message)
                        }
                    } else ToastUtils.showShort(R.string.unknown_error)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    proDismiss()
                }
            })
    }

    /** 当前商品-入库 */
    private fun inLine(): InSave {
        // Copies the order header again, overwriting what orderDetail set, and adds mono, the
        // warehouse and the supplier code, which orderDetail does not set.
        inSave.asnHeaderUid = inDetailBean.asnHeaderUid
        inSave.files = inDetailBean.files
        inSave.mono = inDetailBean.mono
        inSave.orderType = inDetailBean.orderType
        inSave.receiptWarehouseCode = inDetailBean.warehouseCode
        inSave.receiptWarehouseName = inDetailBean.warehouseName
        inSave.repDate = inDetailBean.appointmentDate
        inSave.supplierCode = inDetailBean.supplierUid
        inSave.supplierName = inDetailBean.supplierName
        // Requires a successful skuDetail call, because inList gets its first entry only there;
        // index 0 is this screen's line, the others were filled by 下一个 on their own screens.
        inList[0].categoriesName = skuBean.data.categoriesName
        inList[0].ccgUid = inDetailBean.ccgUid
        inList[0].createdBy = skuBean.data.createdBy
        inList[0].createdByCode = skuBean.data.createdByCode
        inList[0].createdByUid = skuBean.data.createdByUid
        inList[0].createdDatetime = skuBean.data.createdDatetime
        inList[0].itemCode = skuBean.data.itemCode
        inList[0].itemImage = skuBean.data.pimCategories.categoriesImage
        inList[0].itemMono = ""
        inList[0].itemName = skuBean.data.itemName
        inList[0].itemUid = skuBean.data.itemUid
        inList[0].lastModifiedBy = skuBean.data.lastModifiedBy
        inList[0].lastModifiedByCode = skuBean.data.lastModifiedByCode
        inList[0].lastModifiedByUid = skuBean.data.lastModifiedByUid
        inList[0].lastModifiedDatetime = inDetailBean.lastModifiedDatetime
        inList[0].lotkey =
            if (StringUtils.isSpace(findViewById<EditText>(R.id.sku_batch).text.toString())) "" else {
                findViewById<EditText>(R.id.sku_batch).text.toString()
            }
        inList[0].minUomDesc = skuBean.data.minUomDesc
        inList[0].minUomUid = skuBean.data.minUomUid
        // orderQty takes the order's totalQty; the typed quantity goes to repQty below.
        inList[0].orderQty = inDetailBean.totalQty
        inList[0].packageUomDesc = skuBean.data.packageUomDesc
        inList[0].packageUomUid = skuBean.data.packageUomUid
        inList[0].productionDate = findViewById<TextView>(R.id.sku_date).text.toString()
        // Picks the order's detail line by itemCode, the first match winning; with no match,
        // repDid and repUid become "".
        val asnLine = inDetailBean.asnDetails.firstOrNull { it.itemCode == skuBean.data.itemCode }
        inList[0].repDetailUid = ""
        inList[0].repDid = asnLine?.asnHeaderDid ?: ""
        inList[0].repUid = asnLine?.asnDetailUid ?: ""
        // Example: sku_qty "8" gives repQty 8, while "" or spaces give 0.
        inList[0].repQty =
            if (StringUtils.isSpace(findViewById<EditText>(R.id.sku_qty).text.toString())) 0 else {
                Integer.parseInt(findViewById<EditText>(R.id.sku_qty).text.toString())
            }
        inList[0].specification = skuBean.data.itemDescription

        // The returned object is the inSave field itself, so a caller that stores or sends it gets
        // this screen's values and the merged draft lines.
        inSave.details = inList
        return inSave
    }

    /** 完成-入库 */
    private fun godownEntry() {
        // Nothing to send until the order and the SKU have loaded.
        if (!::inDetailBean.isInitialized || inList.isEmpty()) return
        // proShow comes after the guard, so a skipped submit shows no progress dialog.
        proShow()
        inLine()
        Logger.d("完成-入库===${GsonUtils.toJson(inSave)}")

        // Sends the in-memory inSave, which holds this line and the draft lines merged in
        // skuDetail.
        ApiStore.create().inSave(inSave).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                proDismiss()
                val result: String? = response.body()?.string()
                Logger.d("提交到货通知单===$result")

                if (result != null) {
                    val apiResult = Gson().fromJson(result, ApiResultKt::class.java)
                    // Only code 200 clears the draft; with any other code it stays stored and the
                    // screen stays open.
                    if (apiResult.code == 200) {
                        SPStaticUtils.remove("in")
                        ToastUtils.showShort("提交成功")
                        finish()
                    } else ToastUtils.showShort(apiResult.message)
                } else ToastUtils.showShort(R.string.unknown_error)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                proDismiss()
            }
        })
    }

    /** 当前商品-出库 */
    private fun outLine() {
        // Only the last line, this screen's, gets the typed values; earlier draft lines keep
        // theirs. With an empty outList nothing is written or stored.
        outList.lastOrNull()?.apply {
            quantity = if (StringUtils.isSpace(findViewById<EditText>(R.id.sku_qty).text.toString())) 0 else
                Integer.parseInt(findViewById<EditText>(R.id.sku_qty).text.toString())
            // Example: sku_qty "3" sets quantity, orderNum and expectQuantity all to 3; blank
            // gives 0 for all three.
            orderNum = quantity
            expectQuantity = quantity
            batch = findViewById<EditText>(R.id.sku_batch).text.toString()
            manDate = findViewById<TextView>(R.id.sku_date).text.toString()
            // Stores the whole outSave, header and all children, as the draft that later screens
            // and outGodownEntry read.
            SPStaticUtils.put("out", GsonUtils.toJson(outSave))
        }
    }

    /** 完成-出库 */
    private fun outGodownEntry() {
        // Stores the typed values first, so the draft read back below includes them.
        outLine()
        // Gson returns null for an empty string, so nothing is sent when nothing is stored under
        // "out".
        val outSaveLocal = Gson().fromJson(SPStaticUtils.getString("out"), OutSave::class.java) ?: return
        // Writes the parsed draft back and reads it again, so the request body is the stored copy
        // and not the in-memory outSave; outSave reaches storage through skuDetail, the next button
        // and the typed values stored above.
        SPStaticUtils.put("out", GsonUtils.toJson(outSaveLocal))

        // Parsed again from what was just stored, so storedOutSave matches outSaveLocal.
        val storedOutSave = Gson().fromJson(SPStaticUtils.getString("out"), OutSave::class.java)
        Logger.d("完成-出库===${GsonUtils.toJson(storedOutSave)}")

        ApiStore.create().outSave(storedOutSave).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                proDismiss()
                val result: String? = response.body()?.string()
                Logger.d("提交送货通知单===$result")

                if (result != null) {
                    val apiResult = Gson().fromJson(result, ApiResultKt::class.java)
                    if (apiResult.code == 200) {
                        // The draft is removed only on code 200; otherwise it stays for a later
                        // try.
                        SPStaticUtils.remove("out")

                        ToastUtils.showShort("提交成功")
                        finish()
                    } else ToastUtils.showShort(apiResult.message)
                } else ToastUtils.showShort(R.string.unknown_error)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                proDismiss()
            }
        })
    }

    /**
     * The home button uses the same draft check as the back key; back() decides, so the item is
     * not passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than home goes to super.
        when (item.itemId) {
            android.R.id.home -> {
                back()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * back() decides on the back key, so that key is not passed to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                back()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * When a draft is stored, the dialog asks first: confirming removes it and closes the screen.
     */
    private fun back() {
        //判断入库
        if (tag == "in") {
            // A missing or blank draft closes the screen directly; once skuDetail has stored one,
            // the dialog is shown instead.
            if (!StringUtils.isSpace(SPStaticUtils.getString("in"))) {
                // 取消 keeps both the draft and the screen; 确认 removes the draft before closing.
                AlertDialog.Builder(getActivity())
                    .setMessage("返回将丢失已经入库的信息，确定返回？")
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.setPositiveButton("确认") { dialog, _ ->
                        SPStaticUtils.remove("in")
                        dialog.dismiss()
                        finish()
                    }.create().show()
            } else finish()
        } else {
            // Same rule as receiving, using the "out" draft.
            if (!StringUtils.isSpace(SPStaticUtils.getString("out"))) {
                AlertDialog.Builder(getActivity())
                    .setMessage("返回将丢失已经出库的信息，确定返回？")
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.setPositiveButton("确认") { dialog, _ ->
                        SPStaticUtils.remove("out")
                        dialog.dismiss()
                        finish()
                    }.create().show()
            } else finish()
        }
    }

}

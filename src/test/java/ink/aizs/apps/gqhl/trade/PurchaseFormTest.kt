/*
 * Exercises the purchase-order form against the seeded trade backend from TradeTest. It covers
 * creating an order through every picker, editing an existing one, opening with empty lists or a
 * missing order, and the goods picker's filter and quantity steppers. Each test follows the chain
 * of screens through nextActivity: the list leads to the form, the form to the supplier, contract
 * or goods confirmation, and the confirmation to the goods picker. Whatever a child screen saves
 * is read back from the form's texts. Each test then checks both what the screens show and the
 * JSON records the backend stored. The pick and date helpers drive the bottom sheet and date
 * dialogs the form opens.
 */
package ink.aizs.apps.gqhl.trade

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ink.aizs.apps.gqhl.ui.work.purchase.order.PurchaseActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.edit.PurAddContractActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.edit.PurAddSupplierActivity
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.ui.work.purchase.order.detail.PurchaseDetailActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.edit.PurAddActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.edit.PurAddSkuActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.edit.PurSkuConfirmActivity
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PurchaseFormTest : TradeTest() {

    @Test
    fun creatingAnOrderFromTheListSendsTheFormAndTheListShowsIt() {
        val list = open<PurchaseActivity>()
        // The list's 4 seeded rows are waited for before its menu opens the form.
        waitRows({ list.findViewById(R.id.recycler_view) }, 4)
        shadowOf(list).clickMenuItem(R.id.menu)
        val form = launch(PurAddActivity::class.java, nextActivity(list))
        // Warehouse and purchase type are filled with defaults once the form's lists arrive.
        waitFor("defaults") { form.text(R.id.paa_warehouse) == "上海一号仓" && form.text(R.id.paa_pur_type) == "市公司自采" }
        // Saving before a supplier is chosen is refused with a toast.
        form.tap(R.id.paa_save)
        waitFor("check") { lastToast() == "请选择供应商" }

        form.tap(R.id.img_paa_supplier)
        val suppliers = launch(PurAddSupplierActivity::class.java, nextActivity(form))
        val names = waitRows({ suppliers.findViewById(R.id.recycler_view) }, 3)
        // The supplier's row is found by its name rather than by position, so seed order does not
        // matter.
        row(suppliers.findViewById(R.id.recycler_view), names.indexOfFirst { it.contains("上海恒远食品有限公司") }).performClick()
        waitFor("supplier") { form.text(R.id.paa_supplier) == "上海恒远食品有限公司" && form.text(R.id.paa_supplier_contact) == "张伟" }

        form.tap(R.id.tv_paa_contract)
        val contract = launch(PurAddContractActivity::class.java, nextActivity(form))
        // The contract screen loads the chosen supplier's contract; its menu confirms and sends
        // the contract's file label back to the form.
        waitFor("contract") { contract.text(R.id.pca_contract_code).startsWith("HT2024001") }
        shadowOf(contract).clickMenuItem(R.id.menu)
        assertEquals("HT2024001-恒远食品框架合同.pdf", form.text(R.id.paa_contract))

        // An empty goods confirmation leaves the goods unset; then two items, 3 and 1; the total follows each tick and step.
        form.tap(R.id.image_paa_sku)
        launch(PurSkuConfirmActivity::class.java, nextActivity(form)).tap(R.id.pka_save)
        assertEquals("", form.text(R.id.paa_sku))
        form.tap(R.id.image_paa_sku)
        val confirm = launch(PurSkuConfirmActivity::class.java, nextActivity(form))
        shadowOf(confirm).clickMenuItem(R.id.menu)
        val picker = launch(PurAddSkuActivity::class.java, nextActivity(confirm))
        val items = { picker.findViewById<RecyclerView>(R.id.recycler_view) }
        waitFor("items") { rows(items()).size >= 2 }
        val water = rows(items()).indexOfFirst { it.contains("矿泉水 550ml") }
        // The amount is split over an integer view and a decimal view, so both are joined to read
        // a figure such as 48.00.
        val total = { picker.text(R.id.amount_integer) + picker.text(R.id.amount_decimal) }
        row(items(), water).performClick()
        // Ticking sets the count to 1, so 48.00 is one unit. Two plus taps make 3 units, 3 × 48.00
        // = 144.00. Ticking the second item at 1 adds 36.00, giving 180.00.
        assertEquals("48.00", total())
        repeat(2) { row(items(), water).findViewById<View>(R.id.pasi_add).performClick() }
        assertEquals("144.00", total())
        row(items(), rows(items()).indexOfFirst { it.contains("苏打饼干 400g") }).performClick()
        assertEquals("180.00", total())
        picker.tap(R.id.pka_save)
        // Saving the picker brings both lines back to the confirmation list; confirming that list
        // labels the goods 已添加 on the form.
        assertEquals(2, rows(confirm.findViewById(R.id.recycler_view)).size)
        confirm.tap(R.id.pka_save)
        assertEquals("已添加", form.text(R.id.paa_sku))

        pick(form, R.id.img_paa_other_type, "正常订单")
        pick(form, R.id.img_paa_other_send_type, "0-配送")
        pick(form, R.id.img_paa_other_source, "人工编制")
        // Months count from 0, so 1 means February, and the send date shows as 2024-02-20.
        date(form, R.id.img_paa_send_date, 2024, 1, 20)
        date(form, R.id.img_paa_expiry_date, 2024, 2, 20)
        date(form, R.id.img_paa_other_order_date, 2024, 1, 15)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()   // the time
        waitFor("order date") { form.text(R.id.paa_other_order_date).startsWith("2024-02-15 ") }
        assertEquals("2024-02-20", form.text(R.id.paa_send_date))
        form.tap(R.id.img_paa_receiver_address)
        // Each region level opens its own list dialog, and the first item is taken at each of the
        // three levels.
        repeat(3) { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) }   // province, city, district
        form.type(R.id.paa_receiver, "赵六")
        form.type(R.id.paa_receiver_mobile, "13900001111")
        form.type(R.id.paa_receiver_email, "zhaoliu@example.com")
        form.type(R.id.paa_receiver_detail_address, "张江路1号")
        form.tap(R.id.img_paa_supplier_contact)
        // The typed supplier contact, mobile and email replace the ones filled from the supplier,
        // and the stored order must carry the typed values.
        form.type(R.id.paa_supplier_contact, "王强")
        form.type(R.id.paa_supplier_mobile, "13911112222")
        form.type(R.id.paa_supplier_email, "wangqiang@hengyuan.example")
        form.tap(R.id.paa_save)
        waitFor("created") { lastToast() == "新增成功" }

        // The last stored purchase order is the one just created. Its fields are compared as
        // strings key by key, so the two lists must stay in the same order.
        val o = backend.data().getAsJsonArray("purchaseOrders").last().asJsonObject
        assertEquals(listOf("bp0001", "HT2024001", "2024-02-20", "PO_BIZ_T_NormalP", "manual", "赵六", "wh0001", "cat01", "po_s_to_submit",
                "王强", "13911112222", "wangqiang@hengyuan.example"),
            listOf("supplierUid", "contractCode", "expectedArrivalDate", "businessType", "sourceType", "receiverContractor", "warehouseUid",
                "rootCategoryUid", "poStatus", "supplierContractor", "supplierMobile", "supplierEmail").map { o[it].asString })
        // Line counts follow picking order, 3 then 1, and totalQty is their sum, 4.
        assertEquals(listOf(3, 1), o["details"].asJsonArray.map { it.asJsonObject["count"].asInt })
        assertEquals(4, o["totalQty"].asInt)
        assertTrue(o["orderTime"].asString.startsWith("2024-02-15 "))
        // Back on the list, the new order's poDid must appear in its first row.
        waitFor("list shows it") { rows(list, R.id.recycler_view).firstOrNull()?.contains(o["poDid"].asString) == true }
    }

    /** Picks the option with this label in the form's bottom sheet. */
    private fun pick(form: android.app.Activity, button: Int, label: String) {
        form.tap(button)
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // Labels must match the row text exactly; a label not in the sheet gives index -1.
        val at = rows(sheet).indexOfFirst { it == label }
        // The click goes to the content_name view inside the row rather than the row itself.
        row(sheet, at).findViewById<View>(R.id.content_name).performClick()
    }

    /** Picks a date in the date dialog the button opens (month from 0). */
    private fun date(form: android.app.Activity, button: Int, y: Int, m: Int, d: Int) {
        form.tap(button)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate sets the picker directly, and the wait ends once the positive button has
        // closed the dialog.
        dialog.updateDate(y, m, d)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("date set") { !dialog.isShowing }
    }

    @Test
    fun editingAnOrderSendsWhatWasEnteredAndTheDetailShowsIt() {
        // Both the order and the fourth seeded sku get PUR_T_EP, so the picker, filtered by
        // supplier and purchase type, lists that item.
        order("PO202401040004").addProperty("purchaseType", "PUR_T_EP")
        backend.data().getAsJsonArray("skus")[3].asJsonObject.addProperty("purchaseType", "PUR_T_EP")   // 东北大米, the supplier's item
        val form = open<PurAddActivity>("purchaseId" to "PO202401040004")
        waitFor("loaded") { form.findViewById<TextView>(R.id.paa_supplier).text.toString() == "杭州绿源农产品有限公司" }
        assertEquals("陈静", form.findViewById<TextView>(R.id.paa_supplier_contact).text.toString())
        form.type(R.id.paa_remark, "改为加急")
        form.type(R.id.paa_receiver, "王五")
        // The goods, now one of 东北大米 (the order had 20), and another region.
        form.tap(R.id.image_paa_sku)
        val confirm = launch(PurSkuConfirmActivity::class.java, nextActivity(form))
        shadowOf(confirm).clickMenuItem(R.id.menu)
        val picker = launch(PurAddSkuActivity::class.java, nextActivity(confirm))
        waitRows({ picker.findViewById(R.id.recycler_view) }, 1)
        // Ticking the only row gives it a count of 1, which replaces the order's 20, so totalQty
        // is stored as 1.
        row(picker.findViewById(R.id.recycler_view), 0).performClick()
        picker.tap(R.id.pka_save)
        confirm.tap(R.id.pka_save)
        // For an existing order the goods label reads 已修改 instead of 已添加.
        assertEquals("已修改", form.text(R.id.paa_sku))
        form.tap(R.id.img_paa_receiver_address)
        repeat(3) { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) }
        form.tap(R.id.paa_save)
        waitFor("saved") { lastToast() == "更新完成" }
        // What was not touched keeps the order's values, not the pickers' first options.
        assertEquals(listOf("改为加急", "王五", "PUR_T_EP", "wh0002", "北京市", "北京市", "东城区", "1"),
            listOf("memo", "receiverContractor", "purchaseType", "warehouseUid", "receiverProvince", "receiverCity", "receiverDistrict",
                "totalQty").map { order("PO202401040004")[it].asString })
        val d = open<PurchaseDetailActivity>("purchaseId" to "PO202401040004")
        // The detail screen must show the new remark and, in the tab read here, the province, city
        // and district joined without separators.
        waitFor("detail shows the edit") { texts(d.window.decorView).contains("改为加急") }
        waitFor("and the region") { tab(d, 2).contains("北京市北京市东城区") }
    }

    @Test
    fun aFormWhoseListsOrOrderComeBackEmptyStillOpens() {
        // The purchase-type dictionary, categories and warehouses all come back empty.
        backend.data().getAsJsonObject("dictionary").add("purchase_type", com.google.gson.JsonArray())
        backend.data().add("purCategories", com.google.gson.JsonArray())
        backend.data().add("warehouses", com.google.gson.JsonArray())
        val form = open<PurAddActivity>()
        // Nothing shows on screen to wait for, so the test idles a second to let the replies
        // arrive.
        idle(1000)
        // With empty lists no default can be filled, so all three fields stay blank.
        assertEquals(listOf("", "", ""), listOf(R.id.paa_pur_type, R.id.paa_kind, R.id.paa_warehouse).map { form.text(it) })

        // An order reply without the order, then a save of a form filled in by hand.
        backend.route("GET", "es/reqPurchaseOrderHeader/getByPoDid/*", false) { null }
        // The same order id is opened again, now with the order route replying without an order.
        val edit = open<PurAddActivity>("purchaseId" to "PO202401040004")
        idle(1000)
        // Every form field is set to 1 by hand so no field check can refuse the save; the stored
        // receiver must still be the seeded one afterwards.
        listOf(R.id.paa_supplier, R.id.paa_contract, R.id.paa_pur_type, R.id.paa_kind, R.id.paa_sku, R.id.paa_warehouse, R.id.paa_send_date,
            R.id.paa_expiry_date, R.id.paa_other_type, R.id.paa_send_type, R.id.paa_source, R.id.paa_other_order_date, R.id.paa_receiver,
            R.id.paa_receiver_mobile, R.id.paa_receiver_email, R.id.paa_receiver_address, R.id.paa_receiver_detail_address,
            R.id.paa_supplier_contact, R.id.paa_supplier_mobile, R.id.paa_supplier_email).forEach { edit.findViewById<TextView>(it).text = "1" }
        edit.tap(R.id.paa_save)
        assertEquals("李娜", order("PO202401040004")["receiverContractor"].asString)   // nothing sent
    }

    private fun idle(ms: Long) {
        // Uses waitFor with a wall-clock deadline instead of sleeping, so the idle goes through
        // the same wait as every other check.
        val end = System.currentTimeMillis() + ms
        waitFor("$ms ms") { System.currentTimeMillis() > end }
    }

    @Test
    fun theGoodsPickerListsTheEditedOrdersSupplierItems() {
        val form = open<PurAddActivity>("purchaseId" to "PO202401020002")
        // The order must load first, since the picker's supplier and purchase-type filter come
        // from it.
        waitFor("loaded") { form.findViewById<TextView>(R.id.paa_supplier).text.isNotEmpty() }
        form.tap(R.id.image_paa_sku)
        val confirm = launch(PurSkuConfirmActivity::class.java, nextActivity(form))
        shadowOf(confirm).clickMenuItem(R.id.menu)
        val picker = launch(PurAddSkuActivity::class.java, nextActivity(confirm))
        // The order's supplier (bp0001) and purchase type (总部统采): one item.
        assertTrue(waitRows({ picker.findViewById(R.id.recycler_view) }, 1)[0].contains("纯牛奶 250ml"))
    }

    @Test
    fun quantitiesStepByOneAndStayAtZero() {
        // Opened on its own, the picker takes its supplier and purchase-type filter from these
        // preferences.
        com.blankj.utilcode.util.SPStaticUtils.put("supplierUid", "bp0001")
        com.blankj.utilcode.util.SPStaticUtils.put("purchaseType", "PUR_T_CP")
        val picker = open<PurAddSkuActivity>()
        val list = { picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view) }
        waitFor("items") { rows(list()).any { it.contains("矿泉水 550ml") } }
        // Saving with nothing ticked is refused with a toast.
        picker.tap(R.id.pka_save)
        waitFor("nothing picked") { lastToast() == "请选择商品" }
        val at = rows(list()).indexOfFirst { it.contains("矿泉水 550ml") }
        // The check box shows another colour once ticked.
        fun box() = (row(list(), at).findViewById<View>(R.id.pasi_img_check).background.current as? GradientDrawable)?.color?.defaultColor
        // box reads the colour of the check's background; comparing it before and after the tick
        // avoids depending on exact colours.
        val unticked = box()
        row(list(), at).performClick()
        assertNotEquals(unticked, box())
        fun qty() = row(list(), at).findViewById<TextView>(R.id.pasi_value).text.toString()
        fun tap(id: Int) = row(list(), at).findViewById<android.view.View>(id).performClick()
        // Ticking starts the quantity at 1, and two plus taps bring it to 3.
        assertEquals("1", qty())
        tap(R.id.pasi_add); tap(R.id.pasi_add)
        assertEquals("3", qty())
        // Four minus taps from 3 stop at 0, so the count never goes negative.
        repeat(4) { tap(R.id.pasi_sub) }
        assertEquals("0", qty())
        // A minus at zero turns the minus off only until the next plus.
        tap(R.id.pasi_add)
        assertEquals("1", qty())
        // After a plus from zero, the minus button is enabled again.
        assertTrue(row(list(), at).findViewById<android.view.View>(R.id.pasi_sub).isEnabled)
    }
}

/*
 * Robolectric tests for the purchase order list and detail screens, run against the in-memory
 * backend that TradeTest signs in to. Each test edits the backend's live records through order()
 * before it opens a screen, so the screen reads the changed data. Tests that must act before a
 * reply arrives hold the backend's monitor, which its synchronized serve method also needs, and
 * let go of it afterwards. The flow tests check both the screen and the stored order, and some
 * call ApiStore directly to read the server's answers.
 */
package ink.aizs.apps.gqhl.trade

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.purchase.order.PurchaseActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.detail.PurchaseDetailActivity
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.robolectric.shadows.ShadowBitmapFactory

class PurchaseOrderTest : TradeTest() {

    @Test
    fun theListShowsTheOrdersNewestFirstAndAPullShowsWhatIsStoredNow() {
        order("PO202401030003").addProperty("status", "po_o_archived")   // a status the app has no colour for
        val list = open<PurchaseActivity>()
        // The four seeded orders come back newest first. The one with the highest number is row 0
        // and the archived one edited above is row 1, so rows[3] is the oldest.
        val rows = waitRows({ list.findViewById(R.id.recycler_view) }, 4)
        assertTrue(rows[1], rows[1].contains("其他"))
        assertTrue(rows[0], rows[0].contains("供应商：杭州绿源农产品有限公司") && rows[0].contains("采购单号：PO202401040004"))
        assertTrue(rows[3], rows[3].contains("已发布") && rows[3].contains("合同编号：HT2024001") && rows[3].contains("订单来源：人工编制"))

        // Replacing the stored array with an empty one makes the next page request return no
        // orders, so the pull must switch the list to its no-data view.
        backend.data().add("purchaseOrders", JsonArray())
        list.onRefresh()
        waitFor("empty state") { list.findViewById<View>(R.id.no_data).visibility == View.VISIBLE }
    }

    @Test
    fun aRowTappedWhileTheListReloadsOpensItsOrderAndAFailedReloadKeepsTheRows() {
        val list = open<PurchaseActivity>()
        waitRows({ list.findViewById(R.id.recycler_view) }, 4)
        // The backend answers once the block is left, so the tap comes before the reply.
        synchronized(backend) {
            list.onRefresh()
            list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        }
        // The tap hit the row shown before the reload, so the intent carries the number of the
        // order that was in row 0.
        assertEquals("PO202401040004", nextActivity(list).getStringExtra("purchaseId"))
        // The route is not open, so it still needs a session. Every page request now fails, and
        // Backend.serve turns the ApiError into a reply with code 500 and this message.
        backend.route("POST", "es/reqPurchaseOrderHeader/page", false) { throw Backend.ApiError(500, "服务繁忙") }
        list.onRefresh()
        waitFor("refused") { lastToast() == "服务繁忙" }
        // After the refused reload, the four rows from the earlier load must still be listed.
        assertEquals(4, rows(list, R.id.recycler_view).size)
    }

    @Test
    fun filteringBySupplierCategoryAsksForItAndShowsOnlyThoseOrders() {
        val list = open<PurchaseActivity>()
        waitRows({ list.findViewById(R.id.recycler_view) }, 4)
        // Group 0 is the supplier category. Its options show without a tap on the left list, and
        // only one seeded order has this category.
        filter(list, 0, "国有")
        val rows = waitRows({ list.findViewById(R.id.recycler_view) }, 1)
        assertTrue(rows[0], rows[0].contains("PO202401040004"))
        // Closing the popup with its finish button must also clear the filter icon's selected
        // state.
        assertTrue(!list.findViewById<View>(R.id.sfh_img_filter).isSelected)
    }

    @Test
    fun aResetFilterOffersTheFirstGroupsOptionsAgain() {
        val list = open<PurchaseActivity>()
        waitRows({ list.findViewById(R.id.recycler_view) }, 4)
        // After the reset, the right list is expected to show group 0's options again, which is
        // why a group 0 label can be found in it.
        val right = resetAfterAPick(list)
        row(right, rows(right).indexOf("国有")).findViewById<View>(R.id.pop_right).performClick()
        right.rootView.findViewById<View>(R.id.cp_finish).performClick()
        assertTrue(waitRows({ list.findViewById(R.id.recycler_view) }, 1)[0].contains("PO202401040004"))
    }

    @Test
    fun sortingByOrderNumberAscendingReordersTheList() {
        val list = open<PurchaseActivity>()
        waitRows({ list.findViewById(R.id.recycler_view) }, 4)
        list.tap(R.id.sfh_img_sort)
        val sort = popupList(R.id.rv_sort)
        // Row 1 of the sort popup sorts by order number, and ssi_up picks ascending order.
        row(sort, 1).findViewById<View>(R.id.ssi_up).performClick()
        sort.rootView.findViewById<View>(R.id.ssp_finish).performClick()
        // In ascending order the lowest number comes first, and the order that was in row 0 moves
        // to index 3.
        waitFor("ascending") { rows(list, R.id.recycler_view).firstOrNull()?.contains("PO202401010001") == true }
        assertTrue(rows(list, R.id.recycler_view)[3].contains("PO202401040004"))
        assertTrue(!list.findViewById<View>(R.id.sfh_img_sort).isSelected)
    }

    @Test
    fun theDetailShowsTheOrderInEveryTab() {
        // Gives the first line a last-modified time, which tab 5 later shows as the acceptance
        // date.
        order("PO202401010001").getAsJsonArray("details")[0].asJsonObject.addProperty("lastModifiedDatetime", "2024-01-11 16:00:00")
        val d = open<PurchaseDetailActivity>("purchaseId" to "PO202401010001")
        waitFor("header") { d.text(R.id.pda_supplier) == "供应商：上海恒远食品有限公司" }
        assertEquals("审核通过", d.text(R.id.pda_status))
        assertEquals("订单状态：已发布", d.text(R.id.pda_status_now))
        assertEquals("150", d.text(R.id.pda_total))
        assertEquals("通知供应商", d.text(R.id.purchase_submit))
        // One text per tab, in tab order, so entry i of this list is checked against tab i of the
        // seven.
        val expected = listOf("PO202401010001", "箱规：100箱 * 24瓶", "李娜", "张伟", "po-contract.png", "验收数量：100件", "发布采购订单")
        expected.forEachIndexed { i, text -> waitFor("tab $i shows $text") { tab(d, i).contains(text) } }
        // Going back to a tab shows a new view, which loads again.
        waitFor("tab 0 shows the amount") { tab(d, 0).contains("6600.00") }
        assertEquals("2024-01-01", page(d, 0).findViewById<TextView>(R.id.pdbf_create_time).text.toString())
        waitFor("tab 2 shows the region") { tab(d, 2).contains("上海市上海市浦东新区") }
        waitFor("tab 5 shows the acceptance date") { tab(d, 5).contains("验收日期：2024-01-11 16:00:00") }
    }

    @Test
    fun leavingTheDetailBeforeItsTabsHaveLoadedDoesNotCrash() {
        // Built by hand rather than with open(), so that setup, the tab request and the teardown
        // all happen while the backend is held.
        val intent = Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity::class.java).putExtra("purchaseId", "PO202401010001")
        synchronized(backend) {
            val screen = Robolectric.buildActivity(PurchaseDetailActivity::class.java, intent).setup()
            page(screen.get(), 3)   // the receiver and supplier tabs ask too
            // The screen is destroyed before any reply. Once the block ends, the held requests are
            // answered.
            screen.pause().stop().destroy()
        }
        // Gives those late replies a second to reach the destroyed screen, so any crash while
        // handling them surfaces in this test.
        idle(1000)
    }

    @Test
    fun anOrderReplyWithoutTheOrderLeavesTheDetailAsItWas() {
        // A null from the handler becomes JSON null in Backend.api, so the order request succeeds
        // with no data.
        backend.route("GET", "es/reqPurchaseOrderHeader/getByPoDid/*", false) { null }
        val d = open<PurchaseDetailActivity>("purchaseId" to "PO202401010001")
        d.findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 6   // every tab asks, and keeps its view
        // Tabs 0 to 6 must all have views, so every tab's request has been sent.
        waitFor("tabs") { (0..6).all { (d.findViewById<ViewPager>(R.id.view_pager).adapter as BaseFragmentPagerAdapter).getItem(it).view != null } }
        idle(1000)
        d.tap(R.id.purchase_submit)
        // With no order loaded, the button keeps its empty text and the tap changes nothing.
        assertEquals("", d.text(R.id.purchase_submit))
    }

    @Test
    fun theButtonDoesNothingUntilTheOrderAndItsMailHaveLoaded() {
        // The open and the tap both run before the backend can answer, so the tap comes before the
        // order is known. The button only gets its label once the replies arrive.
        val early = synchronized(backend) { open<PurchaseDetailActivity>("purchaseId" to "PO202401010001").also { it.tap(R.id.purchase_submit) } }
        waitFor("loaded") { early.text(R.id.purchase_submit) == "通知供应商" }

        // An order number the backend has no record of is refused with this toast, and a later tap
        // must not throw.
        val missing = open<PurchaseDetailActivity>("purchaseId" to "PO209901010001")
        waitFor("refused") { lastToast() == "采购订单不存在：PO209901010001" }
        missing.tap(R.id.purchase_submit)

        // The mail template request fails, yet the order still loads and the button shows its
        // usual label. Tapping it must then start no activity.
        backend.route("GET", "es/reqPurchaseOrderHeader/mail/supplierTemplate/*", false) { throw Backend.ApiError(500, "模板不存在") }
        val d = open<PurchaseDetailActivity>("purchaseId" to "PO202401010001")
        waitFor("no template") { lastToast() == "模板不存在" }
        waitFor("notify") { d.text(R.id.purchase_submit) == "通知供应商" }
        d.tap(R.id.purchase_submit)
        assertNull(shadowOf(d).nextStartedActivity)
    }

    private fun idle(ms: Long) {
        // Waits by wall clock: the condition stays false until ms milliseconds have passed.
        val end = System.currentTimeMillis() + ms
        waitFor("$ms ms") { System.currentTimeMillis() > end }
    }

    @Test
    fun submitApprovePublishAndNotifyMoveTheOrderAlongTheFlow() {
        val d = open<PurchaseDetailActivity>("purchaseId" to "PO202401040004")
        // Each pass waits for the button to show the next step's label, taps it, confirms the
        // dialog and waits for that step's toast. This takes the order through submit, approve and
        // publish in turn.
        for ((label, toast) in listOf("提交" to "提交成功", "审核" to "审核成功", "发布" to "发布成功")) {
            waitFor("button $label") { d.text(R.id.purchase_submit) == label }
            d.tap(R.id.purchase_submit)
            confirmDialog()
            waitFor(toast) { lastToast() == toast }
        }
        waitFor("notify button") { d.text(R.id.purchase_submit) == "通知供应商" }
        val o = order("PO202401040004")
        assertEquals("po_s_approved" to "po_o_has_release", o["poStatus"].asString to o["status"].asString)
        assertEquals("已发布", d.text(R.id.pda_status_now).substringAfter("："))
        // Read straight from the API: each of the three steps must have left an entry in the
        // order's access log.
        val log = ApiStore.create().purchaseAccessLog("PO202401040004").execute().body()!!.string()
        assertTrue(log, listOf("提交采购订单", "审核通过采购订单", "发布采购订单").all { log.contains(it) })

        d.tap(R.id.purchase_submit)
        // The started activity is a chooser that wraps the mail intent in EXTRA_INTENT. The
        // recipient, subject and text are taken from the order and its supplier.
        val mail = nextActivity(d).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("chenjing@lvyuan.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("采购订单PO202401040004已发布", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("杭州绿源农产品有限公司：\n我司采购订单PO202401040004已发布，共20件"))
    }

    @Test
    fun theFlowRefusesOutOfOrderStepsAndAutoPublishesOnApproval() {
        val api = ApiStore.create()
        // Submitting an order that has already moved on is refused. The refusal arrives in the
        // body with code 500, not as an HTTP error.
        val refused = api.purchaseOrderCommit("PO202401010001").execute().body()!!.string()
        assertTrue(refused, refused.contains("\"code\":500") && refused.contains("只有待提交的采购单可以提交"))
        assertTrue(api.purchaseOrderPass("PO202401040004").execute().body()!!.string().contains("只有待审核的采购单可以审核"))
        // An empty publish body names no order.
        assertTrue(api.purchaseOrderPublic(ink.aizs.apps.gqhl.db.bean.work.purchase.PurPublishBody()).execute().body()!!.string().contains("缺少采购单号"))

        // With reviewRelease set, approval alone is expected to publish, so the button goes
        // straight from approve to notify.
        order("PO202401030003").addProperty("reviewRelease", true)
        order("PO202401030003").addProperty("createdDatetime", "")   // an order without a creation time still opens
        val d = open<PurchaseDetailActivity>("purchaseId" to "PO202401030003")
        waitFor("button") { d.text(R.id.purchase_submit) == "审核" }
        d.tap(R.id.purchase_submit)
        confirmDialog()
        waitFor("published on approval") { d.text(R.id.purchase_submit) == "通知供应商" }
        assertEquals("po_o_has_release", order("PO202401030003")["status"].asString)

        // Received goods are told by the order status: the supplier can be notified.
        order("PO202401020002").addProperty("status", "po_o_part_received")
        val received = open<PurchaseDetailActivity>("purchaseId" to "PO202401020002")
        waitFor("notify") { received.text(R.id.purchase_submit) == "通知供应商" }
        received.tap(R.id.purchase_submit)
        // Notifying on a received order also starts a chooser.
        assertEquals(Intent.ACTION_CHOOSER, nextActivity(received).action)

        // Overwrites the stored ticket with one the backend has no session for, so a route that is
        // not open answers with the expired code 50000.
        com.blankj.utilcode.util.SPStaticUtils.put("uid", "expired")
        assertTrue(api.purchaseOrderCommit("PO202401040004").execute().body()!!.string().contains("\"code\":50000"))
    }

    @Test
    fun aDownloadedPictureIsKeptInTheAlbumAndAFileThatIsNotOneDoesNotCrash() {
        // A file that is not a picture is added as the second attachment row, at index 1.
        order("PO202401010001").getAsJsonArray("fileList").add("gqhl.apk")
        openAlbum()
        ShadowBitmapFactory.setAllowInvalidImageData(false)   // bytes that are not a picture do not decode, as on a device
        // Downloads run one after another, so the picture's toast comes after the other file is done.
        val crashes = mutableListOf<Throwable>()
        // Errors RxJava could not deliver are collected here instead of reaching the thread's
        // uncaught exception handler, so the test can assert that none happened.
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        // Work for the io and new-thread schedulers all goes to one single thread, so the two
        // downloads run in the order they were tapped.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.single() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.single() }
        try {
            val d = open<PurchaseDetailActivity>("purchaseId" to "PO202401010001")
            waitFor("attachment rows") { tab(d, 4).contains("gqhl.apk") }
            val files = page(d, 4).findViewById<RecyclerView>(R.id.recycler_view)
            // The non-picture file is tapped first and the picture second, so the last toast
            // belongs to the picture.
            for (i in listOf(1, 0)) row(files, i).findViewById<View>(R.id.appendix_download).performClick()
            waitFor("download toast") { lastToast() == "文件下载成功" }
            assertEquals(listOf<Throwable>(), crashes)
            // Only the picture lands in the media store, in the app's own folder.
            assertEquals(listOf("DCIM/ink.aizs.apps.gqhl"), album())
        } finally {
            // Restores the default schedulers and error handler for later tests, even when an
            // assertion fails.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun anOrderWhoseSubtotalHasCentsIsListedAndOpens() {
        // A subtotal with cents, on both the order and its line. The list must still show the
        // order and the detail must still open.
        order("PO202401030003").apply {
            addProperty("noTaxSubtotal", 1919.5)
            getAsJsonArray("details")[0].asJsonObject.addProperty("noTaxSubtotal", 1919.5)
        }
        val list = open<PurchaseActivity>()
        assertTrue(waitRows({ list.findViewById(R.id.recycler_view) }, 4).any { it.contains("PO202401030003") })
        val d = open<PurchaseDetailActivity>("purchaseId" to "PO202401030003")
        waitFor("header") { d.text(R.id.pda_supplier) == "供应商：上海恒远食品有限公司" }
    }
}

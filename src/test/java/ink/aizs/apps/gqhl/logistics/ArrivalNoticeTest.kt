/*
 * Drives the arrival-notice screens under Robolectric against the in-process backend. Each case
 * checks both what the screens show and the records the backend holds afterwards. Each next screen
 * is launched by hand from the intent the previous screen recorded. Checks wait on conditions
 * because replies land asynchronously. The cases run from the list and history, through the
 * detail's tabs, submit then confirm, and one-key inbound, to the backend's own refusals and a
 * stale ticket.
 */
package ink.aizs.apps.gqhl.logistics

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPStaticUtils
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.work.logistics.InDetail
import ink.aizs.apps.gqhl.db.bean.work.logistics.InSave
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.my.LoginAct
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ArrivalDetailAct
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ArrivalNoticeAct
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ArrivalNoticeHistoryAct
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ArrivedActivity
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ConsignorFragment
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.LogFragment
import ink.aizs.apps.gqhl.ui.work.logistics.entry.WarehouseEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ArrivalNoticeTest : LogisticsTest() {

    /**
     * Opens a notice as a user would: it waits for the three seeded rows, taps the row holding
     * this number and launches the recorded intent. It returns only once the number label has been
     * filled from the reply, so callers act on a loaded screen.
     */
    private fun detail(id: String): ArrivalDetailAct {
        val list = launch(ArrivalNoticeAct::class.java)
        waitFor("notices") { list.rows(R.id.recycler_view).size == 3 }
        list.tapRow(R.id.recycler_view, id)
        val detail = launch(ArrivalDetailAct::class.java, nextActivity(list))
        waitFor("detail") { detail.text(R.id.ada_no).startsWith("单号：PO") }
        return detail
    }

    @Test
    fun theListAndItsHistoryShowTheStoredNotices() {
        val list = launch(ArrivalNoticeAct::class.java)
        waitFor("notices") { list.rows(R.id.recycler_view).size == 3 }
        val newest = list.rows(R.id.recycler_view)[0]
        assertTrue(newest, "供应商：华东食品有限公司" in newest && "ASN202401030003" in newest && "已确认" in newest)
        val status = list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
            .findViewById<TextView>(R.id.adi_status)
        // #3C84F8 is the colour OptionConfigUtilsTest expects for asn_confirmed, the status whose
        // label this row shows.
        assertEquals(Color.parseColor("#3C84F8"), status.currentTextColor)

        shadowOf(list).clickMenuItem(R.id.menu)
        val history = launch(ArrivalNoticeHistoryAct::class.java, nextActivity(list))
        waitFor("history") { history.rows(R.id.recycler_view).size == 3 }

        // A refresh that fails keeps the rows shown, and a tap opens the row tapped.
        refuse("GET", "inbound/asn/query")
        // Toasts are reset for each screen, so the history's wait cannot pass on the list's toast.
        // The tap then shows that the kept rows still map to their ids, ASN202401010001 to
        // asn0001.
        for (screen in listOf(list, history)) {
            ShadowToast.reset()
            (screen as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            waitFor("refusal") { lastToast() == "服务异常" }
            screen.tapRow(R.id.recycler_view, "ASN202401010001")
            assertEquals("asn0001", nextActivity(screen).getStringExtra("id"))
        }
    }

    @Test
    fun aPublishedPurchaseOrderBecomesAnUnsubmittedNotice() {
        // record returns the backend's own Gson object, so this status change must come before
        // launch to be served. The list then gains a fourth row, the new notice first. It is
        // backed by a notice whose referenceNumber is the PO number and whose first line is
        // SKU-1003 with 80.
        record("purchaseOrders", "poDid", "PO202401020002").addProperty("status", "po_o_has_release")
        val list = launch(ArrivalNoticeAct::class.java)
        waitFor("notices") { list.rows(R.id.recycler_view).size == 4 }
        val row = list.rows(R.id.recycler_view)[0]
        assertTrue(row, "PO202401020002" in row && "未提交" in row)
        val line = record("arrivalNotices", "referenceNumber", "PO202401020002")["asnDetails"].asJsonArray[0].asJsonObject
        assertEquals("SKU-1003" to 80, line["itemCode"].asString to line["arrivalQty"].asInt)
    }

    @Test
    fun aRowOpensItsDetailWithLinesConsignorAndLog() {
        val detail = detail("ASN202401010001")
        assertEquals("未提交", detail.text(R.id.ada_status))
        assertEquals("提交", detail.text(R.id.ada_atv_option))
        waitFor("lines") { detail.rows(R.id.recycler_view).firstOrNull()?.contains("矿泉水 550ml") == true }
        waitFor("consignor") { detail.text(R.id.deliver_name) == "李发货" }
        // The receiver's address reads province, city, district, street (W13).
        assertEquals("上海市上海市浦东新区川沙路100号", detail.text(R.id.receipt_address))
        // Page 2 is the log tab. asn0001 has no log, so the wait ends when that fragment's empty
        // view shows.
        detail.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        waitFor("log tab") {
            detail.supportFragmentManager.fragments.filterIsInstance<LogFragment>().firstOrNull()?.view?.findViewById<View>(R.id.no_data)?.isShown == true
        }
    }

    @Test
    fun submitThenConfirmMovesTheNoticeOn() {
        val detail = detail("ASN202401010001")
        // One button does both steps. Once the reload after submit lands, its label changes, and
        // the backend status moves from asn_unsubmitted to asn_submitted, then to asn_confirmed.
        detail.tap(R.id.ada_atv_option)
        confirm()
        waitFor("submitted") { detail.text(R.id.ada_status) == "已提交" && detail.text(R.id.ada_atv_option) == "确认" }
        assertEquals("asn_submitted", record("arrivalNotices", "asnHeaderUid", "asn0001")["orderStatus"].asString)

        detail.tap(R.id.ada_atv_option)
        confirm()
        waitFor("confirmed") { detail.text(R.id.ada_status) == "已确认" }
        assertEquals("asn_confirmed", record("arrivalNotices", "asnHeaderUid", "asn0001")["orderStatus"].asString)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_can).visibility)
        // asnList lives on the class, not the instance. After two reloads it must still equal the
        // backend's line count rather than a multiple of it.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.fl_option).visibility)
        // Each reload replaces the shared lines instead of adding to them.
        assertEquals(record("arrivalNotices", "asnHeaderUid", "asn0001")["asnDetails"].asJsonArray.size(), ArrivalDetailAct.asnList.size)
    }

    @Test
    fun oneKeyBeforeTheDetailLoadedSendsNothing() {
        // With the detail reply refused there are no lines. Accepting the one-key dialog must then
        // leave the screen open and leave only the single seeded inbound order.
        refuse("GET", "inbound/asn/detail/*")
        val detail = launch(ArrivalDetailAct::class.java, Intent().putExtra("id", "asn0003"))
        waitFor("refusal") { lastToast() == "服务异常" }
        detail.tap(R.id.ada_atv_key)
        confirm()
        waitFor { true }
        assertFalse(detail.isFinishing)
        assertEquals(1, records("inboundOrders").size)
    }

    @Test
    fun theConsignorTabClosedBeforeItsReplyIsQuiet() {
        // There is no assertion: the case passes if nothing throws. commitNow makes both the add
        // and the removal happen at once, before any reply can land.
        val host = launch(ArrivedActivity::class.java)
        val tab = ConsignorFragment.instance("asn0001")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        host.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        // The reply comes in after the tab's view is gone.
        repeat(50) { waitFor { true }; Thread.sleep(20) }
    }

    @Test
    fun oneKeyInboundReceivesEveryLineAndRaisesStock() {
        val detail = detail("ASN202401030003")
        detail.tap(R.id.ada_atv_key)
        confirm()
        // asn0003 is the confirmed notice, so one-key receipt is accepted, and the detail closes
        // once the save succeeds.
        waitFor("closed") { detail.isFinishing }
        assertEquals("一件入库成功", lastToast())
        val asn = record("arrivalNotices", "asnHeaderUid", "asn0003")
        assertEquals("asn_completed", asn["orderStatus"].asString)
        assertEquals(40, asn["asnDetails"].asJsonArray[0].asJsonObject["arrivedQty"].asInt)
        // ScanTest reads 124 after receiving 4 of SKU-1003, so SKU-1003 starts at 120 and this
        // receipt added 60.
        assertEquals(40, stock("SKU-1001"))
        assertEquals(180, stock("SKU-1003"))

        val entries = launch(WarehouseEntryActivity::class.java)
        // The new order joins the one seeded record and is listed first. PO202312220003 is
        // asn0003's reference, as ScanTest's lookup also shows.
        waitFor("inbound orders") { entries.rows(R.id.recycler_view).size == 2 }
        assertTrue("PO202312220003" in entries.rows(R.id.recycler_view)[0])
    }

    @Test
    fun theBackendRefusesStepsOutOfOrder() {
        // Confirming an unsubmitted notice, and receiving one not yet confirmed, are refused.
        val api = ApiStore.create()
        // These calls bypass the screens, and each refusal is read from the reply body text.
        // Neither call may change the inbound order count or asn0001's status.
        assertTrue("只有已提交" in api.arrivedOrderConfirm("asn0001").execute().body()!!.string())
        val body = InSave().apply {
            asnHeaderUid = "asn0002"
            details = listOf(InDetail().apply { itemCode = "SKU-1002"; repQty = 5 })
        }
        assertTrue("未确认" in api.inSave(body).execute().body()!!.string())
        assertEquals(1, records("inboundOrders").size)
        assertEquals("asn_unsubmitted", record("arrivalNotices", "asnHeaderUid", "asn0001")["orderStatus"].asString)
    }

    @Test
    fun aStaleTicketSendsTheListToLogin() {
        // Replaces the ticket that signIn stored. The list's first request is then turned away,
        // and the list starts LoginAct with class set to logOff.
        SPStaticUtils.put("uid", "stale")
        val next: Intent = nextActivity(launch(ArrivalNoticeAct::class.java))
        assertEquals(LoginAct::class.java.name, next.component?.className)
        assertEquals("logOff", next.getStringExtra("class"))
    }
}

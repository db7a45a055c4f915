/*
 * Tests of the sale order list and detail screens against the in-memory backend, built on
 * TradeTest's helpers like the purchase tests. The list tests sort and filter through the header
 * popups. The detail test confirms an order, then checks the screen, the stored record through
 * sale(), the log tab of a reopened screen and the backend's refusal of a second confirm. The last
 * tests act before replies arrive, to check that pending requests neither block taps nor crash a
 * screen that was left.
 */
package ink.aizs.apps.gqhl.trade

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.sell.order.SaleActivity
import ink.aizs.apps.gqhl.ui.work.sell.order.detail.SaleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class SaleOrderTest : TradeTest() {

    @Test
    fun theListShowsTheOrdersAndSortingByNumberReordersIt() {
        val list = open<SaleActivity>()
        val rows = waitRows({ list.findViewById(R.id.recycler_view) }, 3)
        // Before sorting, row 0 is the order with the highest number.
        assertTrue(rows[0], rows[0].contains("客户：优选商贸") && rows[0].contains("未确认") && rows[0].contains("销售单号：SO202401070003"))
        assertTrue(rows[0], "750.0" in rows[0].split(" "))   // its total: 5 × 150
        list.tap(R.id.sfh_img_sort)
        val sort = popupList(R.id.rv_sort)
        // On this screen the number sort is row 2 of the popup, one lower than on the purchase
        // list.
        row(sort, 2).findViewById<View>(R.id.ssi_up).performClick()
        sort.rootView.findViewById<View>(R.id.ssp_finish).performClick()
        // In ascending order the lowest number must come first.
        waitFor("ascending") { rows(list, R.id.recycler_view).firstOrNull()?.contains("SO202401050001") == true }
        // The popup's close reaches the list, which registers on the bus.
        assertTrue(!list.findViewById<View>(R.id.sfh_img_sort).isSelected)
    }

    @Test
    fun filteringByCustomerCategoryShowsOnlyThoseOrders() {
        val list = open<SaleActivity>()
        waitRows({ list.findViewById(R.id.recycler_view) }, 3)
        // Group 0 here is the customer category, and only one seeded order has this option.
        filter(list, 0, "集体")
        assertTrue(waitRows({ list.findViewById(R.id.recycler_view) }, 1)[0].contains("SO202401060002"))
    }

    @Test
    fun aResetFilterOffersTheFirstGroupsOptionsAgain() {
        val list = open<SaleActivity>()
        waitRows({ list.findViewById(R.id.recycler_view) }, 3)
        val right = resetAfterAPick(list)
        // After the reset, the first option listed is group 0's again.
        assertEquals("私营", rows(right)[0])
        row(right, rows(right).indexOf("集体")).findViewById<View>(R.id.pop_right).performClick()
        right.rootView.findViewById<View>(R.id.cp_finish).performClick()
        assertTrue(waitRows({ list.findViewById(R.id.recycler_view) }, 1)[0].contains("SO202401060002"))
    }

    @Test
    fun theDetailShowsItsTabsAndConfirmingChangesTheStatus() {
        val d = open<SaleDetailActivity>("orderUid" to "SO202401050001")
        waitFor("header") { d.findViewById<TextView>(R.id.pda_status).text == "待确认" }
        assertEquals("40", d.findViewById<TextView>(R.id.pda_total).text.toString())
        assertEquals("2024-01-05", d.findViewById<TextView>(R.id.pda_send_time).text.toString())
        val expected = listOf("MD-2024-0101", "箱规：24 * 瓶", "孙丽", "so-delivery.png")
        expected.forEachIndexed { i, text -> waitFor("tab $i shows $text") { tab(d, i).contains(text) } }

        // Confirming goes through a dialog first. The toast and the new status follow the reply.
        d.tap(R.id.sale_submit)
        confirmDialog()
        waitFor("confirmed") { lastToast() == "确认成功" && d.findViewById<TextView>(R.id.pda_status).text == "已确认" }
        // The status bar is hidden once the order is confirmed.
        assertEquals(View.GONE, d.findViewById<View>(R.id.fl_status).visibility)
        // The stored record changed too, so a reopened screen reads the new status.
        assertEquals("confirm", sale("SO202401050001")["orderStatus"].asString)
        val reopened = open<SaleDetailActivity>("orderUid" to "SO202401050001")
        // Tab 4 is the log, and the confirm must have been logged there.
        waitFor("log tab") { tab(reopened, 4).contains("确认订单") }

        // A second confirm is refused because the order is no longer awaiting confirmation.
        val again = ApiStore.create().saleOrderConfirm("SO202401050001").execute().body()!!.string()
        assertTrue(again, again.contains("只有待确认的销售订单可以确认"))
    }

    @Test
    fun theDownloadedAttachmentIsKeptInTheAlbum() {
        sale("SO202401060002").apply { addProperty("orderTime", ""); addProperty("createdDatetime", "") }   // still opens
        openAlbum()
        val d = open<SaleDetailActivity>("orderUid" to "SO202401060002")
        waitFor("attachment row") { tab(d, 3).contains("so-delivery.png") }
        // Tab 3 holds the single attachment row, and its download button saves the file.
        page(d, 3).findViewById<View>(R.id.appendix_download).performClick()
        waitFor("download toast") { lastToast() == "文件下载成功" }
        assertEquals(listOf("DCIM/ink.aizs.apps.gqhl"), album())
    }

    @Test
    fun aPullKeepsTheShownOrdersTappableUntilItsReply() {
        val list = open<SaleActivity>()
        waitRows({ list.findViewById(R.id.recycler_view) }, 3)
        val first = row(list.findViewById(R.id.recycler_view), 0)
        list.onRefresh()        // as a pull does
        first.performClick()    // before the reply
        // The tap hit the row shown before the refresh, the order that was first in the list.
        assertEquals("SO202401070003", nextActivity(list).getStringExtra("orderUid"))
    }

    @Test
    fun leavingTheDetailBeforeItsTabsLoadIsNoCrash() {
        sale("SO202401050001").add("fileList", JsonArray())   // no attachment: that tab shows its no-data view
        // Built directly rather than with open(), so the activity can be paused and destroyed by
        // hand.
        val c = Robolectric.buildActivity(SaleDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SaleDetailActivity::class.java).putExtra("orderUid", "SO202401050001")).setup()
        val pager = c.get().findViewById<ViewPager>(R.id.view_pager)
        // each tab's view made (0 anew), each asking for its data; those left are gone at once
        listOf(2, 4, 0).forEach { pager.setCurrentItem(it, false) }
        c.pause().stop().destroy()   // back, before the replies
        // Waits three seconds by wall clock, so the replies arrive after the screen is gone and
        // any crash while handling them shows up in this test.
        val end = System.currentTimeMillis() + 3000
        waitFor("the replies") { System.currentTimeMillis() > end }
    }
}

/*
 * Runs the delivery-notice screens the way the arrival-notice cases do, against the in-process
 * backend. Here one-key outbound lowers stock instead of raising it. The cases therefore add a
 * stock shortage, which must be refused without touching any record.
 */
package ink.aizs.apps.gqhl.logistics

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.ui.work.logistics.deliver.DeliveryNoticeAct
import ink.aizs.apps.gqhl.ui.work.logistics.deliver.DeliveryNoticeDetailAct
import ink.aizs.apps.gqhl.ui.work.logistics.deliver.DeliveryNoticeHistoryAct
import ink.aizs.apps.gqhl.ui.work.logistics.delivery.DeliveryAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class DeliveryNoticeTest : LogisticsTest() {

    /**
     * Returns the detail only once its number label shows this exact number, so callers act on a
     * loaded screen.
     */
    private fun detail(number: String): DeliveryNoticeDetailAct {
        val list = launch(DeliveryNoticeAct::class.java)
        waitFor("notices") { list.rows(R.id.recycler_view).size == 2 }
        // A row opens its detail, as an arrival-notice row does (W8).
        list.tapRow(R.id.recycler_view, number)
        val detail = launch(DeliveryNoticeDetailAct::class.java, nextActivity(list))
        waitFor("detail") { detail.text(R.id.ada_no) == "单号：$number" }
        return detail
    }

    @Test
    fun theListAndItsHistoryShowTheStoredNotices() {
        val list = launch(DeliveryNoticeAct::class.java)
        waitFor("notices") { list.rows(R.id.recycler_view).size == 2 }
        // Row 1 holds DN202401010001, whose source is SO202401010001.
        val row = list.rows(R.id.recycler_view)[1]
        // The source caption sits in its own view (W11).
        assertTrue(row, "客户名：上海联华超市" in row && "来源单号 SO202401010001" in row && "未发送" in row)
        shadowOf(list).clickMenuItem(R.id.menu)
        val history = launch(DeliveryNoticeHistoryAct::class.java, nextActivity(list))
        waitFor("history") { history.rows(R.id.recycler_view).size == 2 }

        // A refresh that fails keeps the rows shown, and a tap opens the row tapped.
        refuse("GET", "outbound/dn/query")
        // As with arrival notices, toasts are reset for each screen so each wait sees its own
        // refusal. After the failed refresh, the tap must still yield dn0001.
        for (screen in listOf(list, history)) {
            ShadowToast.reset()
            (screen as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            waitFor("refusal") { lastToast() == "服务异常" }
            screen.tapRow(R.id.recycler_view, "DN202401010001")
            assertEquals("dn0001", nextActivity(screen).getStringExtra("id"))
        }
    }

    @Test
    fun theDetailShowsItsStatusLinesAndConsignor() {
        val detail = detail("DN202401010001")
        // The status is a delivery-note status, shown with its own label (W10).
        assertEquals("未提交", detail.text(R.id.ada_status))
        waitFor("lines") { detail.rows(R.id.recycler_view).firstOrNull()?.contains("矿泉水 550ml") == true }
        waitFor("consignor") { detail.text(R.id.receipt_name) == "赵收货" }
        assertEquals("江苏省苏州市姑苏区人民路8号", detail.text(R.id.receipt_address))
    }

    @Test
    fun submitMovesTheNoticeOn() {
        val detail = detail("DN202401010001")
        detail.tap(R.id.ada_atv_option)
        confirm()
        waitFor("submitted") { detail.text(R.id.ada_status) == "已提交" }
        // One submit moves dn0001 to dn_submitted. dnList lives on the class, so after the reload
        // it must equal the backend's line count rather than grow.
        assertEquals("dn_submitted", record("deliveryNotices", "dnHeaderUid", "dn0001")["orderStatus"].asString)
        // The reload replaces the shared lines instead of adding to them.
        assertEquals(record("deliveryNotices", "dnHeaderUid", "dn0001")["dnDetails"].asJsonArray.size(), DeliveryNoticeDetailAct.dnList.size)
    }

    @Test
    fun oneKeyAfterTheDetailFailedSendsNothing() {
        // Only the detail route fails. Accepting one-key must then neither close the screen nor
        // add to the single seeded outbound order.
        refuse("GET", "outbound/dn/detail/*")
        val detail = launch(DeliveryNoticeDetailAct::class.java, Intent().putExtra("id", "dn0002"))
        waitFor("refusal") { lastToast() == "服务异常" }
        detail.tap(R.id.ada_atv_key)
        confirm()
        waitFor { true }
        assertFalse(detail.isFinishing)
        assertEquals(1, records("outboundOrders").size)
    }

    @Test
    fun oneKeyOutboundShipsEveryLineAndLowersStock() {
        val detail = detail("DN202401020002")
        detail.tap(R.id.ada_atv_key)
        confirm()
        waitFor("closed") { detail.isFinishing }
        assertEquals("出库成功", lastToast())
        assertEquals(90, stock("SKU-1003"))
        assertEquals(70, stock("SKU-1002", "L20231220"))
        val dn = record("deliveryNotices", "dnHeaderUid", "dn0002")
        assertEquals("dn_completed", dn["orderStatus"].asString)
        assertEquals(30, dn["dnDetails"].asJsonArray[0].asJsonObject["shipQty"].asInt)

        val bills = launch(DeliveryAct::class.java)
        // The new outbound order joins the one seeded record and is listed first. It shows the
        // notice's customer and the submitted label.
        waitFor("outbound orders") { bills.rows(R.id.recycler_view).size == 2 }
        assertTrue("苏州万家超市" in bills.rows(R.id.recycler_view)[0] && "已提交" in bills.rows(R.id.recycler_view)[0])
    }

    @Test
    fun outboundBeyondTheStockIsRefusedAndChangesNothing() {
        // Cuts the first SKU-1003 stock row to 5, below the 30 the notice ships. The refusal names
        // the item, and SKU-1002 staying at 80 shows nothing was shipped in part.
        record("stock", "itemCode", "SKU-1003").addProperty("onhandQty", 5)
        val detail = detail("DN202401020002")
        detail.tap(R.id.ada_atv_key)
        confirm()
        waitFor("refusal") { lastToast() == "商品SKU-1003库存不足" }
        assertFalse(detail.isFinishing)
        assertEquals(80, stock("SKU-1002", "L20231220"))
        assertEquals(1, records("outboundOrders").size)
    }
}

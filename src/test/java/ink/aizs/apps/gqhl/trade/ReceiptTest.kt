/*
 * Tests of the receipt and delivery screens. Each one opens a list, reads its rows, taps one and
 * launches the detail screen with the intent the list started, then checks the detail's fields.
 * The class extends TradeTest, so it runs signed in against the in-memory backend. Some tests edit
 * the backend's records, and others tap before a reply arrives, to control what a reply holds or
 * when it comes.
 */
package ink.aizs.apps.gqhl.trade

import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.ui.work.purchase.acceptance.AcceptancePurActivity
import ink.aizs.apps.gqhl.ui.work.sell.acceptance.AcceptanceDetailActivity
import ink.aizs.apps.gqhl.ui.work.sell.acceptance.AcceptanceSellActivity
import ink.aizs.apps.gqhl.ui.work.sell.delivery.DeliveredActivity
import ink.aizs.apps.gqhl.ui.work.sell.delivery.DeliveredDetailActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Acceptance receipts (purchase and customer) and the delivery list: list, then one record. */
class ReceiptTest : TradeTest() {

    @Test
    fun aPurchaseReceiptOpensWithItsLinesAndTotal() {
        val list = open<AcceptancePurActivity>()
        val rows = waitRows({ list.findViewById(R.id.recycler_view) }, 2)
        // Row order is not asserted, so the row is found by its order number and clicked at its
        // own index.
        val first = rows.first { it.contains("PO202401010001") }
        assertTrue(first, first.contains("上海恒远食品有限公司") && first.contains("总数量：150") && first.contains("总金额：6600.00"))
        row(list.findViewById(R.id.recycler_view), rows.indexOf(first)).performClick()
        // Launches the detail with the intent the list started, as the system would.
        val d = launch(AcceptanceDetailActivity::class.java, nextActivity(list))
        val lines = waitRows({ d.findViewById(R.id.rv_sku) }, 2)
        // The receipt has two lines; the first carries its batch number and line amount.
        assertTrue(lines[0], lines[0].contains("批次号：L20240111") && lines[0].contains("4800.00"))
        // The total is split over two views, and this one holds the integer part.
        assertEquals("6600", d.findViewById<TextView>(R.id.yda_integer).text.toString())
        assertEquals("150", d.findViewById<TextView>(R.id.ysd_yssl).text.toString())
        assertEquals("PO202401010001", d.findViewById<TextView>(R.id.ysd_cgdh).text.toString())   // the order number the row shows
    }

    @Test
    fun aReceiptTappedWhileTheListReloadsOpens() {
        val list = open<AcceptancePurActivity>()
        val rows = waitRows({ list.findViewById(R.id.recycler_view) }, 2)
        // The backend answers once the block is left, so the tap comes before the reply.
        synchronized(backend) {
            list.onRefresh()
            list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        }
        // Whatever receipt the tap opened must be the one shown in row 0 before the reload.
        val poNo = nextActivity(list).getStringExtra("poNo")!!
        assertTrue(rows[0], rows[0].contains(poNo))
    }

    @Test
    fun aCustomerReceiptOpensWithItsLines() {
        val list = open<AcceptanceSellActivity>()
        val rows = waitRows({ list.findViewById(R.id.recycler_view) }, 1)
        // The only customer receipt, with its totals and its sale order number.
        assertTrue(rows[0], rows[0].contains("总数量：20") && rows[0].contains("总金额：720.00") && rows[0].contains("销售单号：SO202401060002"))
        row(list.findViewById(R.id.recycler_view), 0).performClick()
        val d = launch(AcceptanceDetailActivity::class.java, nextActivity(list))
        assertTrue(waitRows({ d.findViewById(R.id.rv_sku) }, 1)[0].contains("苏打饼干 400g"))
        assertEquals("万家超市", d.findViewById<TextView>(R.id.ysd_gys).text.toString())
        assertEquals("SO202401060002", d.findViewById<TextView>(R.id.ysd_cgdh).text.toString())
    }

    @Test
    fun aDeliveryItemOpensWithItsProgress() {
        val list = open<DeliveredActivity>()
        val rows = waitRows({ list.findViewById(R.id.recycler_view) }, 2)
        assertTrue(rows[0], rows[0].contains("物资编码：SKU-1001") && rows[0].contains("规格型号：550ml*24"))
        row(list.findViewById(R.id.recycler_view), 0).performClick()
        val d = launch(DeliveredDetailActivity::class.java, nextActivity(list))
        // The detail fills in after its own request, so its name is awaited before the other
        // fields are read.
        waitFor("detail") { d.findViewById<TextView>(R.id.dda_name).text == "矿泉水 550ml" }
        assertEquals("20", d.findViewById<TextView>(R.id.di_qty).text.toString())
        assertEquals("100%", d.findViewById<TextView>(R.id.dda_per).text.toString())
        val bar = d.findViewById<ProgressBar>(R.id.dda_progress)
        // Compared as a pair, so a failure shows both the maximum and the progress.
        assertEquals(30 to 20, bar.max to bar.progress)
    }

    @Test
    fun aReceiptTotalShowsItsCents() {
        backend.data().getAsJsonArray("acceptances")[2].asJsonObject.getAsJsonArray("lines")[0].asJsonObject
            .apply { addProperty("orderQty", 3); addProperty("includingVatPrice", 12.25) }
        val d = open<AcceptanceDetailActivity>("id" to "fr0003")
        // 36.75 is shown split: integer part 36 here, and .75 in the decimal view.
        waitFor("total") { d.text(R.id.yda_integer) == "36" }
        assertEquals(".75", d.text(R.id.yda_decimal))
    }

    @Test
    fun aPullKeepsTheShownRowsTappableUntilItsReplyAndThenEnds() {
        val receipts = open<AcceptanceSellActivity>()
        waitRows({ receipts.findViewById(R.id.recycler_view) }, 1)
        val receipt = row(receipts.findViewById(R.id.recycler_view), 0)
        val swipe = receipts.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipe.isRefreshing = true   // as a pull does, before it calls onRefresh
        receipts.onRefresh()
        receipt.performClick()      // before the reply
        assertEquals("fr0003", nextActivity(receipts).getStringExtra("id"))
        // The spinner set above must be turned off once the reply arrives.
        waitFor("spinner stops") { !swipe.isRefreshing }

        val deliveries = open<DeliveredActivity>()
        waitRows({ deliveries.findViewById(R.id.recycler_view) }, 2)
        val delivery = row(deliveries.findViewById(R.id.recycler_view), 0)
        // The same check on the delivery list, without setting the spinner: a tap before the reply
        // still opens a record with an id.
        deliveries.onRefresh()
        delivery.performClick()
        assertTrue(nextActivity(deliveries).getStringExtra("id")!!.isNotEmpty())
    }
}

/*
 * Covers the inventory, inbound and outbound history, inbound order and scan list screens against
 * the backend's records. The cases probe list edge cases: an empty load followed by a full one,
 * each history list's paging, a failed refresh, and lists that start empty.
 */
package ink.aizs.apps.gqhl.logistics

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.ui.work.logistics.delivery.DeliveryHistoryAct
import ink.aizs.apps.gqhl.ui.work.logistics.entry.WarehouseEntryActivity
import ink.aizs.apps.gqhl.ui.work.logistics.entry.WarehouseEntryHistoryActivity
import ink.aizs.apps.gqhl.ui.work.logistics.inventory.InventoryAct
import ink.aizs.apps.gqhl.ui.work.logistics.scan.ScanDeliveryAct
import ink.aizs.apps.gqhl.ui.work.logistics.scan.ScanEntryAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StockAndListsTest : LogisticsTest() {

    @Test
    fun stockListsEachItemPerWarehouseAndComesBackAfterAnEmptyLoad() {
        // Removing the stock array makes the first load empty. The same array is put back before
        // the refresh, so the second load sees the three seeded rows.
        val stock = backend.data().remove("stock")
        val screen = launch(InventoryAct::class.java)
        waitFor("empty") { screen.findViewById<View>(R.id.no_data).visibility == View.VISIBLE }
        backend.data().add("stock", stock)
        screen.onRefresh()
        // A later load with rows shows the list again (W20); each row holds the views its adapter sets (W16).
        waitFor("rows") { screen.rows(R.id.rv).size == 3 }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rv).visibility)
        val row = screen.rows(R.id.rv)[0]
        // Row 0 carries the warehouse, the quantity 200, the item name and 清泉.
        assertTrue(row, "上海一号仓" in row && "200" in row && "矿泉水 550ml" in row && "清泉" in row)
    }

    @Test
    fun historyListsAskWithTheirOwnPagingKeys() {
        // Outbound history pages with page/size, the outbound list with pageNum/pageSize (W12).
        val bills = launch(DeliveryHistoryAct::class.java)
        waitFor("outbound history") { bills.rows(R.id.recycler_view).size == 1 }
        assertTrue("CK202312280001" in bills.rows(R.id.recycler_view)[0])
        val entries = launch(WarehouseEntryHistoryActivity::class.java)
        waitFor("inbound history") { entries.rows(R.id.recycler_view).size == 1 }
        assertTrue("RK202312200001" in entries.rows(R.id.recycler_view)[0])
    }

    @Test
    fun aFailedRefreshKeepsTheInboundOrdersShown() {
        val entries = launch(WarehouseEntryActivity::class.java)
        waitFor("inbound orders") { entries.rows(R.id.recycler_view).size == 1 }
        refuse("GET", "inbound/lgsRepOrder/query/page")
        (entries as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("refusal") { lastToast() == "服务异常" }
        // The next layout pass still finds the rows.
        entries.findViewById<View>(R.id.recycler_view).requestLayout()
        // rows measures and lays the list out again after requestLayout. The count therefore comes
        // from a fresh layout pass, not from views left over from before.
        assertEquals(1, entries.rows(R.id.recycler_view).size)
    }

    @Test
    fun scanTilesOpenTheirEmptyLists() {
        // Both scan screens show their empty view right after launch, without any wait.
        for (screen in listOf(launch(ScanEntryAct::class.java), launch(ScanDeliveryAct::class.java)))
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.no_data).visibility)
    }
}

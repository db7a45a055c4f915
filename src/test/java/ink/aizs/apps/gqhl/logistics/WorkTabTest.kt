/*
 * Starts MainActivity, checks that navigation lands on the work tab, and tests that tab. It covers
 * dashboard figures derived from the backend's records, a pull that recomputes them, each tile's
 * target screen, and the drawer button. Figures are read as the text of their views once the
 * replies arrive.
 */
package ink.aizs.apps.gqhl.logistics

import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.ui.MainActivity
import ink.aizs.apps.gqhl.ui.work.WorkFragment
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ArrivalNoticeAct
import ink.aizs.apps.gqhl.ui.work.logistics.deliver.DeliveryNoticeAct
import ink.aizs.apps.gqhl.ui.work.logistics.delivery.DeliveryAct
import ink.aizs.apps.gqhl.ui.work.logistics.entry.WarehouseEntryActivity
import ink.aizs.apps.gqhl.ui.work.logistics.inventory.InventoryAct
import ink.aizs.apps.gqhl.ui.work.logistics.scan.ScanDeliveryAct
import ink.aizs.apps.gqhl.ui.work.logistics.scan.ScanEntryAct
import ink.aizs.apps.gqhl.ui.work.master.custom.CrmArchivesActivity
import ink.aizs.apps.gqhl.ui.work.master.supplier.SupplierArchivesActivity
import ink.aizs.apps.gqhl.ui.work.purchase.acceptance.AcceptancePurActivity
import ink.aizs.apps.gqhl.ui.work.purchase.order.PurchaseActivity
import ink.aizs.apps.gqhl.ui.work.sell.acceptance.AcceptanceSellActivity
import ink.aizs.apps.gqhl.ui.work.sell.delivery.DeliveredActivity
import ink.aizs.apps.gqhl.ui.work.sell.order.SaleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WorkTabTest : LogisticsTest() {

    /**
     * Fails at once if the start destination is not the work tab, so every case begins there.
     */
    private fun workTab(): MainActivity {
        val main = launch(MainActivity::class.java)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        assertEquals(R.id.workFragment, host.navController.currentDestination?.id)
        return main
    }

    @Test
    fun theDashboardShowsFiguresComputedFromTheRecords() {
        // 60 of the 300 notified pieces have arrived; two of the three notices have a booked delivery; one of the three suppliers is disabled.
        record("arrivalNotices", "asnHeaderUid", "asn0003")["asnDetails"].asJsonArray[1].asJsonObject.addProperty("arrivedQty", 60)
        val main = workTab()
        // 60 of 300 is 0.2, shown with two decimals as 20.00%. The supplier figure is three less
        // the disabled one, and 66.67% is two of three rounded.
        waitFor("figures") { main.text(R.id.order_goods_pre) == "20.00%" }
        assertEquals("2", main.text(R.id.sygys))
        // The expected SKU count is read from the records, so it follows whatever the seed holds.
        assertEquals(records("skus").size.toString(), main.text(R.id.hywzs))
        assertEquals("66.67%", main.text(R.id.pre_up))
        // Only the prefix is checked, not the figure after it.
        assertTrue(main.text(R.id.tbsz).startsWith("同比上月上升"))
    }

    @Test
    fun aPullShowsTheFiguresAsStoredNow() {
        val main = workTab()
        // Waits for the first load before editing the record, so 20.00% can only come from the
        // refresh.
        waitFor("figures") { main.text(R.id.sygys) == "2" }
        record("arrivalNotices", "asnHeaderUid", "asn0003")["asnDetails"].asJsonArray[1].asJsonObject.addProperty("arrivedQty", 60)
        // The WorkFragment is the nav host's first child fragment. Its onRefresh is called
        // directly instead of performing a pull.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        (host.childFragmentManager.fragments[0] as WorkFragment).onRefresh()
        waitFor("figures again") { main.text(R.id.order_goods_pre) == "20.00%" }
    }

    @Test
    fun everyTileOpensItsScreen() {
        val main = workTab()
        // The assertion message is the tile's own text, so a failure names the tile.
        // nextStartedActivity removes the intent it returns, so each loop pass reads only the
        // intent its own tap started.
        val tiles = mapOf(
            R.id.dhtzd to ArrivalNoticeAct::class, R.id.shtzd to DeliveryNoticeAct::class, R.id.rkd to WarehouseEntryActivity::class,
            R.id.ckd to DeliveryAct::class, R.id.kcqd to InventoryAct::class, R.id.smrk to ScanEntryAct::class,
            R.id.smck to ScanDeliveryAct::class, R.id.cgdd to PurchaseActivity::class, R.id.ysd to AcceptancePurActivity::class,
            R.id.xsdd to SaleActivity::class, R.id.khysd to AcceptanceSellActivity::class, R.id.jfqd to DeliveredActivity::class,
            R.id.supplier to SupplierArchivesActivity::class, R.id.crm to CrmArchivesActivity::class)
        for ((tile, screen) in tiles) {
            main.tap(tile)
            assertEquals(main.findViewById<TextView>(tile).text.toString(), screen.java.name,
                shadowOf(main).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun theDrawerButtonOpensTheUsersDrawer() {
        val main = workTab()
        main.tap(R.id.ll_draw_layout)
        // computeScroll is called inside the condition, so each check also advances the slide
        // until the navigation view counts as open.
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer slides on draw passes (computeScroll), run here by hand.
        waitFor("drawer") { drawer.computeScroll(); drawer.isDrawerOpen(main.findViewById(R.id.navigation_view)) }
    }
}

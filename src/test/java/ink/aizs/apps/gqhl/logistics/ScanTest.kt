/*
 * Covers scanning a code into an order. The detail's scan button starts ScanActivity, and its
 * success callback starts ScanSkuActivity, which loads the SKU and the order before quantities are
 * typed. Lines are kept one at a time with next and sent together with finish after the dialog.
 * The cases check stock and records on both the inbound and outbound sides, plus the back dialog,
 * finishing too early and an unknown code.
 */
package ink.aizs.apps.gqhl.logistics

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.SPStaticUtils
import org.robolectric.RuntimeEnvironment
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ArrivalDetailAct
import ink.aizs.apps.gqhl.ui.work.logistics.arrival.ScanSkuActivity
import ink.aizs.apps.gqhl.ui.work.logistics.deliver.DeliveryNoticeDetailAct
import ink.aizs.apps.gqhl.ui.work.logistics.scan.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Scan-to-inbound and scan-to-outbound: the camera's reading is handed to the scanner's delegate. */
class ScanTest : LogisticsTest() {

    /**
     * Runs after signIn, so the grant is in place before any scanner starts.
     */
    @Before
    fun allowCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    /** From the detail screen's scan button to the SKU screen, scanning this code. */
    private fun scan(detail: android.app.Activity, code: String): ScanSkuActivity {
        // Calls onScanQRCodeSuccess directly instead of using a camera reading. It then waits for
        // both the title and the total, so the SKU and order replies have both landed.
        detail.tap(R.id.ada_atv_scan)
        val scanner = launch(ScanActivity::class.java, nextActivity(detail))
        scanner.onScanQRCodeSuccess(code)
        val sku = launch(ScanSkuActivity::class.java, nextActivity(scanner))
        waitFor("sku and order") { sku.text(R.id.sku_title).isNotEmpty() && sku.text(R.id.sku_total).isNotEmpty() }
        return sku
    }

    @Test
    fun scanToInboundReceivesTheTypedQuantity() {
        val detail = launch(ArrivalDetailAct::class.java, Intent().putExtra("id", "asn0003"))
        // A line kept with 下一个 goes in with the next scan's line.
        scan(detail, "SKU-1003").apply { type(R.id.sku_qty, "4"); tap(R.id.next) }
        // A barcode is accepted as well as an item code: this one resolves to SKU-1001, as the
        // index label shows.
        val sku = scan(detail, "6901234567892")
        assertEquals("序号：SKU-1001", sku.text(R.id.sku_index))
        assertEquals("供货单位：华东食品有限公司", sku.text(R.id.suprite_name))
        sku.type(R.id.sku_qty, "15")
        sku.type(R.id.sku_batch, "L0315")
        sku.tap(R.id.finish)
        confirm()
        waitFor("received") { sku.isFinishing }
        // The typed lot becomes the stock lot. SKU-1003's 124 is 120 plus the 4 kept before next,
        // so the kept line was sent too.
        assertEquals(15, stock("SKU-1001", "L0315"))
        assertEquals(124, stock("SKU-1003"))
        val line = record("inboundOrders", "referenceNumber", "PO202312220003")["details"].asJsonArray[0].asJsonObject
        // The line points back to the notice's line (W15).
        assertEquals("asn0003-1", line["repUid"].asString)
        val asn = record("arrivalNotices", "asnHeaderUid", "asn0003")
        assertEquals(15, asn["asnDetails"].asJsonArray[0].asJsonObject["arrivedQty"].asInt)
        // Partial receipt leaves the notice asn_confirmed, whereas one-key receipt completes it.
        assertEquals("asn_confirmed", asn["orderStatus"].asString)
    }

    @Test
    fun scanToOutboundSendsTheTypedQuantity() {
        val detail = launch(DeliveryNoticeDetailAct::class.java, Intent().putExtra("id", "dn0002"))
        val first = scan(detail, "SKU-1003")
        // The outbound SKU screen names the customer, where the inbound one names the supplier.
        assertEquals("客户名称：苏州万家超市", first.text(R.id.suprite_name))
        first.type(R.id.sku_qty, "25")
        first.tap(R.id.next)
        val sku = scan(detail, "SKU-1002")
        sku.type(R.id.sku_qty, "6")
        sku.tap(R.id.finish)
        confirm()
        waitFor("shipped") { sku.isFinishing }
        // The quantity typed before 下一个 or 完成 is the one sent (W14), for both lines.
        assertEquals(95, stock("SKU-1003"))
        assertEquals(74, stock("SKU-1002", "L20231220"))
        // Each shipped line is stored as item×quantity, in scan order. 95 is 120 less 25, and 74
        // is 80 less 6.
        assertEquals(listOf("SKU-1003×25", "SKU-1002×6"), record("outboundOrders", "noticeNum", "dn0002")["children"].asJsonArray.map { it.asString })
        val dn = record("deliveryNotices", "dnHeaderUid", "dn0002")
        assertEquals("dn_send", dn["sendStatus"].asString)
        // Lines are left to ship, so the notice stays open.
        assertEquals("dn_submitted", dn["orderStatus"].asString)
    }

    @Test
    fun backWithADraftAsksAndTheDialogDecides() {
        val sku = scan(launch(ArrivalDetailAct::class.java, Intent().putExtra("id", "asn0003")), "SKU-1003")
        // Back is sent as a down and up key pair. With a draft line it raises a dialog instead of
        // finishing, and the negative button keeps the screen open. The toolbar's home button asks
        // the same way, and only the positive button closes.
        sku.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sku.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(sku.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(sku).clickMenuItem(android.R.id.home)
        assertFalse(sku.isFinishing)
        confirm()
        waitFor("closed") { sku.isFinishing }
        // Closing through the dialog leaves no draft kept under the in key.
        assertEquals("", SPStaticUtils.getString("in"))
    }

    @Test
    fun finishingBeforeTheLinesLoadedSendsNothing() {
        // Each screen fails on a different route: the inbound screen on the notice detail, the
        // outbound screen on the SKU lookup. Refused routes stay refused, and toasts are reset in
        // between so the second wait needs a fresh toast.
        refuse("GET", "inbound/asn/detail/*")
        val inbound = launch(ScanSkuActivity::class.java, Intent().putExtra("tag", "in").putExtra("orderId", "asn0003").putExtra("skuId", "SKU-1003"))
        waitFor("refusal") { lastToast() == "服务异常" }
        ShadowToast.reset()
        refuse("GET", "mdm/pim/sku/itemsCode/*")
        val outbound = launch(ScanSkuActivity::class.java, Intent().putExtra("tag", "out").putExtra("orderId", "dn0002").putExtra("skuId", "SKU-1003"))
        waitFor("refusal") { lastToast() == "服务异常" }
        for (sku in listOf(inbound, outbound)) {
            sku.tap(R.id.finish)
            confirm()
            waitFor { true }
            assertFalse(sku.isFinishing)
        }
        assertEquals(1, records("inboundOrders").size)
        assertEquals(1, records("outboundOrders").size)
    }

    @Test
    fun anUnknownCodeShowsTheServersMessage() {
        // Started directly with the scanIn tag. The server's not-found message is shown as it is,
        // and no screen is started.
        val scanner = launch(ScanActivity::class.java, Intent().putExtra("id", "asn0003").putExtra("tag", "scanIn"))
        scanner.onScanQRCodeSuccess("0000000000000")
        waitFor("toast") { lastToast() == "未找到商品：0000000000000" }
        assertEquals(null, shadowOf(scanner).nextStartedActivity)
    }
}

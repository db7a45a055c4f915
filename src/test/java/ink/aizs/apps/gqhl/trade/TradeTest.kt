/*
 * Base of the trade tests. Before each test it logs in through ApiStore and stores the returned
 * ticket, and it provides helpers that drive screens as a user would. Lists are read by laying out
 * a RecyclerView by hand and joining each row's texts. The popup and dialog helpers find the
 * newest popup or dialog through Robolectric's shadows and click inside it. order() and sale()
 * return the backend's live records, so a test can edit one before opening the screen that shows
 * it.
 */
package ink.aizs.apps.gqhl.trade

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import ink.aizs.apps.gqhl.base.BaseFragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonObject
import ink.aizs.apps.gqhl.BackendTest
import ink.aizs.apps.gqhl.db.bean.my.LoginRequest
import ink.aizs.apps.gqhl.db.remote.ApiStore
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** Signs in as the seeded user; helpers to read lists and open screens the way the app does. */
abstract class TradeTest : BackendTest() {

    @Before
    fun signIn() {
        val body = ApiStore.create().login(LoginRequest("13800138000", "abc123", "")).execute().body()!!.string()
        // The ticket is cut from the raw JSON body by regex and saved under uid. A body without a
        // ticket makes find() return null and the !! throw.
        SPStaticUtils.put("uid", Regex("\"ticket\":\"([^\"]+)\"").find(body)!!.groupValues[1])
    }

    /**
     * All extras are strings. launch then starts the screen with this intent.
     */
    inline fun <reified T : Activity> open(vararg extras: Pair<String, String>): T =
        launch(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java)
            .apply { extras.forEach { putExtra(it.first, it.second) } })

    /** The texts of each laid-out row of the list. */
    fun rows(list: RecyclerView): List<String> {
        // The list is measured and laid out by hand at a fixed 1080 by 20000 px, so every row of
        // these short lists fits and gets a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // Each row becomes one string of its views' texts joined by spaces, so assertions can use
        // contains.
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    fun rows(a: Activity, id: Int) = rows(a.findViewById<RecyclerView>(id))

    /** Waits until the list shows n rows, and returns them. */
    fun waitRows(list: () -> RecyclerView, n: Int): List<String> {
        var r = listOf<String>()
        // Keeps the rows read on the last try, which are returned once their count matches.
        waitFor("$n rows (have $r)") { rows(list()).also { r = it }.size == n }
        return r
    }

    /** The list of the popup shown last (filter or sort). */
    fun popupList(id: Int): RecyclerView {
        var list: RecyclerView? = null
        // Takes the content of the popup shown last and looks for the list by id. It keeps waiting
        // while there is no popup or the popup lacks that list.
        waitFor("popup") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<RecyclerView>(id).also { list = it } != null }
        return list!!
    }

    /** The row view at this position, laid out. */
    fun row(list: RecyclerView, position: Int): View {
        rows(list)
        // Throws if that position has no laid-out row, for example when indexOf found no such
        // label and gave -1.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Picks the option with this label in the list screen's filter popup group, and confirms. */
    fun filter(list: Activity, group: Int, label: String) {
        list.findViewById<View>(ink.aizs.apps.gqhl.R.id.sfh_img_filter).performClick()
        val left = popupList(ink.aizs.apps.gqhl.R.id.rv_left)
        // The popup's group list must show its three groups before a row can be picked.
        waitFor("groups") { rows(left).size == 3 }
        // the group shown first takes its options without a tap on the left
        if (group > 0) row(left, group).findViewById<View>(ink.aizs.apps.gqhl.R.id.pop_left).performClick()
        val right = left.rootView.findViewById<RecyclerView>(ink.aizs.apps.gqhl.R.id.rv_right)
        row(right, rows(right).indexOf(label)).findViewById<View>(ink.aizs.apps.gqhl.R.id.pop_right).performClick()
        left.rootView.findViewById<View>(ink.aizs.apps.gqhl.R.id.cp_finish).performClick()
    }

    /** Opens the list screen's filter popup, picks the first option of the second group, presses reset; the option list. */
    fun resetAfterAPick(list: Activity): RecyclerView {
        list.findViewById<View>(ink.aizs.apps.gqhl.R.id.sfh_img_filter).performClick()
        val left = popupList(ink.aizs.apps.gqhl.R.id.rv_left)
        waitFor("groups") { rows(left).size == 3 }
        row(left, 1).findViewById<View>(ink.aizs.apps.gqhl.R.id.pop_left).performClick()
        val right = left.rootView.findViewById<RecyclerView>(ink.aizs.apps.gqhl.R.id.rv_right)
        row(right, 0).findViewById<View>(ink.aizs.apps.gqhl.R.id.pop_right).performClick()
        left.rootView.findViewById<View>(ink.aizs.apps.gqhl.R.id.cp_reset).performClick()
        return right
    }

    /** Taps the positive button of the dialog shown last. */
    fun confirmDialog() {
        var dialog: AlertDialog? = null
        // takeIf skips a dialog that was dismissed, so an earlier dialog is not clicked again.
        waitFor("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }.also { dialog = it } != null }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The view of the detail screen's tab, shown the way a tap on its title shows it. */
    fun page(a: Activity, index: Int): View {
        val pager = a.findViewById<ViewPager>(ink.aizs.apps.gqhl.R.id.view_pager)
        if (pager.currentItem != index) pager.currentItem = index
        var v: View? = null
        // A tab's fragment has no view until the pager creates it, so this waits for it.
        waitFor("tab $index") { (pager.adapter as BaseFragmentPagerAdapter).getItem(index).view.also { v = it } != null }
        // Lays out the tab's list, if it has one, so that its rows count among the tab's texts.
        v!!.findViewById<RecyclerView>(ink.aizs.apps.gqhl.R.id.recycler_view)?.let { rows(it) }
        return v!!
    }

    fun tab(a: Activity, index: Int) = texts(page(a, index)).joinToString(" ")

    /** Lets Robolectric's media store take a picture as utilcode saves it (any image type, named .PNG), as a device's does. */
    fun openAlbum() = shadowOf(MimeTypeMap.getSingleton()).run { clearMappings(); addExtensionMimeTypeMapping("PNG", "image/*") }

    /** The sandbox keeps the type map: later tests get the usual types back. */
    @After
    fun closeAlbum() = ReflectionHelpers.setField(shadowOf(MimeTypeMap.getSingleton()), "hasClearedMappings", false)

    /** The folders of the pictures in the album (the media store's images). */
    fun album(): List<String> = RuntimeEnvironment.getApplication().contentResolver
        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)!!
        .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    /**
     * Returns the object held in the backend's live state rather than a copy, so edits change what
     * the backend serves. Throws if no order has this number.
     */
    fun order(poDid: String): JsonObject =
        backend.data().getAsJsonArray("purchaseOrders").map { it.asJsonObject }.first { it["poDid"].asString == poDid }

    /**
     * Like order(), it gives the live sale record and throws when the id is unknown.
     */
    fun sale(uid: String): JsonObject =
        backend.data().getAsJsonArray("saleOrders").map { it.asJsonObject }.first { it["saleOrderUid"].asString == uid }
}

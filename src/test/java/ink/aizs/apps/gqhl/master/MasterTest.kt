/*
 * Supplies the archive tests' sign-in and screen helpers. A @Before logs in through the app's own
 * API and stores the returned ticket under "uid". Screens are then started with open, which
 * records each controller so closeFinished can pause, stop and destroy those that have finished.
 * next and menu call closeFinished, so a closed screen is torn down before the following step.
 * rows and row read a RecyclerView as joined text, while pick, choose and pickImage drive the
 * dictionary picker, the city dialogs and the gallery result, and record finds an object in the
 * stored data.
 */
package ink.aizs.apps.gqhl.master

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import ink.aizs.apps.gqhl.BackendTest
import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.db.bean.my.LoginRequest
import ink.aizs.apps.gqhl.db.remote.ApiStore
import ink.aizs.apps.gqhl.ui.work.OptionConfigActivity
import ink.aizs.apps.gqhl.widget.ImageUpload
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The archives' tests: signed in as the seeded user, on a tall screen that shows whole lists, with helpers
 *  for lists, pickers and the toolbar's 确定. */
@Config(qualifiers = "w400dp-h3000dp")
abstract class MasterTest : BackendTest() {

    @Before
    fun signIn() {
        // The login reply is read as raw text on the test thread, and !! fails the setup if there
        // is no body.
        val body = ApiStore.create().login(LoginRequest("13800138000", "abc123", "")).execute().body()!!.string()
        // The first "ticket" value in the body becomes the session uid; a wrong value sends the
        // list to login, as the expired-session test shows.
        SPStaticUtils.put("uid", Regex("\"ticket\":\"([^\"]+)\"").find(body)!!.groupValues[1])
    }

    /**
     * Controllers stay in the order they were opened and are never removed; closeFinished skips
     * the ones already destroyed.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Starts the screen as the system would; it is destroyed once it has finished (see [closeFinished]). */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }.get()

    /** Destroys the screens that finished, as the system does when they close. */
    fun closeFinished() = screens.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    /** The screen the activity starts next, opened. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Finished screens are torn down first, in the order the system closes a screen before the
        // next one shows.
        closeFinished()
        return open(cls, nextActivity(from))
    }

    /** The rows shown by the list, each as its texts joined by "|". */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { texts(list.getChildAt(it)).filter { t -> t.isNotEmpty() }.joinToString("|") }

    /** Waits for the list's load to end with a row containing the text, and returns the row. */
    fun row(list: RecyclerView, text: String): View {
        // A list outside a SwipeRefreshLayout counts as not refreshing, and the failure message
        // lists the rows seen.
        waitFor("row $text in ${rows(list)}") { (list.parent as? SwipeRefreshLayout)?.isRefreshing != true && rows(list).any { it.contains(text) } }
        // Row strings are in child order, so the matching index is also the child's index.
        return list.getChildAt(rows(list).indexOfFirst { it.contains(text) })
    }

    fun Activity.list(id: Int = R.id.recycler_view): RecyclerView = findViewById(id)

    /** Taps the toolbar's first item (确定, 新增 or 编辑). */
    fun Activity.menu() {
        shadowOf(this).clickMenuItem(R.id.menu)
        closeFinished()
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The content of the popup shown last (the filter and sort popups). */
    fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** Taps the row that opens the dictionary picker, taps the option and confirms. */
    fun pick(from: Activity, opener: Int, option: String) {
        from.tap(opener)
        val picker = next(from, OptionConfigActivity::class.java)
        row(picker.list(), option).findViewById<View>(R.id.content_name).performClick()
        picker.menu()
    }

    /** Picks the names in the successive list dialogs (the city picker's province, city and district). */
    fun choose(vararg names: String) = names.forEach { name ->
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The latest dialog is looked up again for each name, because choosing one level opens the
        // next level's dialog.
        dialog.clickOnItem(dialog.items.indexOf(name))
    }

    /** Taps the image view, and picks a small picture in the gallery; returns once it is uploaded and shown. */
    fun pickImage(screen: Activity, id: Int) {
        Thread.sleep(850)  // the gallery ignores a second open within 800 ms
        screen.tap(id)
        val file = File.createTempFile("pic", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) }
        // The URL before the pick is kept, so the wait requires a new upload and not one left from
        // an earlier pick.
        val before = ImageUpload.url
        // The gallery's result listener is called directly, with the file given as both path and
        // compressed path, as the gallery would on a choice.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = file.path; compressPath = file.path }))
        waitFor("upload") { ImageUpload.url != before && ImageUpload.url.isNotEmpty() }
    }

    /** Whether a text view shown on screen under root holds the text. */
    fun shows(root: View, text: String): Boolean = when (root) {
        is TextView -> root.text.contains(text) && root.isShown
        is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    /**
     * Returns the live object held in the stored data, or null if none matches; objects lacking
     * the field are skipped, and tests add fields to the result to change what the backend serves.
     */
    fun record(key: String, field: String, value: String): JsonObject? =
        backend.data().getAsJsonArray(key).map { it.asJsonObject }.firstOrNull { it.get(field)?.asString == value }
}

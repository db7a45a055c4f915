/*
 * Base for the logistics cases. Before each one it signs in through the real login call, and it
 * gives subclasses helpers that read and tap screens and read the backend's JSON data directly.
 * Under JUnit's ordering, BackendTest's own @Before runs first, so the backend is up for the
 * login. The ticket is kept under the uid key.
 */
package ink.aizs.apps.gqhl.logistics

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonObject
import ink.aizs.apps.gqhl.BackendTest
import ink.aizs.apps.gqhl.db.bean.my.LoginRequest
import ink.aizs.apps.gqhl.db.remote.ApiStore
import org.junit.Before
import org.robolectric.shadows.ShadowDialog

/** Signs in before each test, and reads what the logistics screens show. */
abstract class LogisticsTest : BackendTest() {

    @Before
    fun signIn() {
        val login = ApiStore.create().login(LoginRequest("13800138000", "abc123", "")).execute()
        // string() consumes the body, so it is read once. A reply without a ticket fails the setup
        // at the !! on the regex match.
        SPStaticUtils.put("uid", Regex("\"ticket\":\"([^\"]+)\"").find(login.body()!!.string())!!.groupValues[1])
    }

    /** The text of each row the list shows, laid out at a phone's size. */
    fun Activity.rows(id: Int): List<String> {
        // Measures and lays out the list at 1080 by 4000 px so the RecyclerView creates its child
        // views. Only rows that fit that height are returned.
        val list = findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    /** Taps the row of the list that shows this text. */
    fun Activity.tapRow(id: Int, text: String) {
        // The text must appear in a laid-out row. Otherwise the index is -1 and getChildAt returns
        // null.
        val i = rows(id).indexOfFirst { text in it }
        findViewById<RecyclerView>(id).getChildAt(i).performClick()
    }

    fun Activity.text(id: Int): String = texts(findViewById(id)).joinToString(" ")

    /** Agrees to the dialog the screen shows. */
    fun confirm() {
        waitFor("dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** From now on the backend answers this path with a server error. */
    fun refuse(method: String, path: String) = backend.route(method, path, false) { throw Backend.ApiError(500, "服务异常") }

    /**
     * These are the backend's live Gson objects, so calling addProperty on a result changes what
     * the backend serves next.
     */
    fun records(key: String): List<JsonObject> = backend.data().getAsJsonArray(key).map { it.asJsonObject }

    fun record(key: String, field: String, value: String) = records(key).first { it[field].asString == value }

    /**
     * Sums onhandQty over every stock row with this item and exactly this lot.
     */
    fun stock(item: String, lot: String = "") =
        records("stock").filter { it["itemCode"].asString == item && it["lotkey"].asString == lot }.sumOf { it["onhandQty"].asInt }
}

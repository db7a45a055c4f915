/*
 * Robolectric base for tests that drive real screens against an in-process backend. Before each
 * test it sets a Dalvik VM name, resets utilcode's statics and preferences, starts the backend and
 * puts its URL in the gqhl.host system property; after each test it stops the backend. waitFor,
 * launch and nextActivity step the main looper while network calls finish on their own threads,
 * and lastToast and texts read what the screen shows.
 */
package ink.aizs.apps.gqhl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import org.junit.After
import java.time.Duration
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app against the backend replacement, started in-process on a free loopback port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {

    lateinit var backend: Backend

    @Before
    fun startBackend() {
        // Set before any Retrofit use, because Retrofit picks its platform once from the VM name.
        onAndroid()
        // utilcode keeps its Application and SharedPreferences in statics: each test starts as a fresh install.
        Utils.init(RuntimeEnvironment.getApplication())
        SPStaticUtils.clear()
        backend = Backend.start(0)
        System.setProperty("gqhl.host", backend.url())
    }

    @After
    fun stopBackend() = backend.stop()

    /** Runs the main looper (and its clock) until the condition holds, while the app's calls run on their threads. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        // Gives up after ten seconds of wall time; each pass advances the looper clock by 20 ms
        // and then sleeps 20 ms, which makes about 250 passes.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // Quotes the last toast, so a timeout shows what the app last reported.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what (last toast: ${lastToast()})")
            Thread.sleep(20)
        }
    }

    /** Starts the activity as the system would and returns it once created, started and resumed. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Waits for the screen the activity starts next, and launches it with that intent. */
    fun nextActivity(from: Activity): Intent {
        var next: Intent? = null
        // Keeps the intent it finds, because reading nextStartedActivity removes it from
        // Robolectric's queue.
        waitFor("next activity") { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** The latest toast's text; the app's ToastUtils shows it in a view of its own. */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }

    /**
     * Collects text depth-first in child order; for example, a toast layout with one TextView
     * gives a one-item list.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    companion object {
        /** Robolectric is Android: Retrofit then hands its callbacks to the main thread, as on a device. */
        fun onAndroid() {
            System.setProperty("java.vm.name", "Dalvik")
        }
    }
}

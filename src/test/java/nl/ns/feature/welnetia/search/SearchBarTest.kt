/*
 * Checks that SearchBar calls the click lambda from its latest composition, not the one it first
 * received. The content reads a Compose state into a local, so each recomposition builds a new
 * lambda that captures the value current at that time. tap finds the label's semantics node, sends
 * a touch down and up at its centre, and idles the main looper so the click completes.
 */
package nl.ns.feature.welnetia.search

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class SearchBarTest {

    @Test
    fun `a tap after a new click lambda is passed calls the new one`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val taps = mutableListOf<String>()
        // Because this is Compose state, writing it schedules recomposition of the content that
        // reads it.
        var target by mutableStateOf("first")

        activity.setContent {
            val current = target
            NesTheme { SearchBar(label = "Utrecht Centraal", onClick = { taps += current }) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        tap(activity.window.decorView.composeRoot())
        target = "second"
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity.window.decorView.composeRoot())

        // A SearchBar that kept its first lambda would record first twice.
        assertEquals(listOf("first", "second"), taps)
    }

    private fun tap(root: ViewRootForTest) {
        // Merging is off, so the text node itself is found; first throws if no node shows the
        // label.
        val label = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Utrecht Centraal" }
        }.boundsInRoot
        // This is the centre of the label in root pixels; for example, left 20 and right 220 give
        // x 120.
        val x = (label.left + label.right) / 2
        val y = (label.top + label.bottom) / 2
        val time = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event has the same down time and an event time 50 ms later, which makes one short
        // press.
        root.view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.composeRoot(): ViewRootForTest {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                // A subtree without a compose view throws through error, so runCatching skips it
                // and the search moves on to the next child.
                runCatching { getChildAt(index).composeRoot() }.getOrNull()?.let { return it }
            }
        }
        error("No compose view in $this")
    }
}

/*
 * Checks TaxiScreen's layout on a 360 by 640 dp screen. Content 2000 dp tall, an 80 dp suffix and
 * a 56 dp floating button are tagged, and their bounds are read from the unmerged semantics tree.
 * The suffix must sit below both, so it acts as a bottom bar that the content stays above, with
 * the button floating over the content.
 */
package nl.ns.plugin.taxi.booking.ui.common

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class TaxiScreenTest {

    @Test
    fun `the suffix stands as the bottom bar below the content and the floating button above it`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent {
            NesTheme {
                TaxiScreen(
                    scrollState = null,
                    appBarTitle = "Taxi bookings",
                    suffix = { Box(Modifier.testTag("suffix").fillMaxWidth().height(80.dp)) },
                    fabContent = { Box(Modifier.testTag("fab").size(56.dp)) },
                ) {
                    // Far taller than the 640 dp window, so the content's bottom can only stay
                    // above the suffix if the screen keeps the suffix outside the content's area.
                    Box(Modifier.testTag("content").fillMaxWidth().height(2000.dp))
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        // Nodes without a test tag read as "", so they never match. single() requires exactly one
        // node per tag, and bounds are in root coordinates so they can be compared directly.
        fun bounds(tag: String) = nodes.single { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }.boundsInRoot
        val suffix = bounds("suffix")
        // The message prints both rectangles, so a failure shows how far the button reaches into
        // the suffix.
        assertTrue("fab ${bounds("fab")} over suffix $suffix", bounds("fab").bottom <= suffix.top)
        assertTrue("content ${bounds("content")} under suffix $suffix", bounds("content").bottom <= suffix.top)
    }

    /**
     * Searches depth first and returns the first ViewRootForTest, the view that hosts Compose. A
     * child subtree without one is skipped via runCatching, and the method throws if nothing
     * matches.
     */
    private fun View.composeRoot(): ViewRootForTest {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                runCatching { getChildAt(index).composeRoot() }.getOrNull()?.let { return it }
            }
        }
        error("No compose view in $this")
    }
}

/*
 * Renders a BtmLeg for one wheelchair-accessible stop with wheelchair info switched off, then
 * reads the merged accessibility descriptions. The spoken text of the stop's row must say "not
 * accessible", matching what its visible info row shows. The compose root is found by walking the
 * activity's decor view.
 */
package nl.ns.feature.btm.journey.component.legs

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import nl.ns.feature.planner.btm.R
import nl.ns.lib.departures.domain.btm.BtmStop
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
class BtmLegTest {

    @Test
    fun `a wheelchair accessible stop is read as not accessible when wheelchair info is off, like its info row`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val stop = BtmStop(name = "Centraal", latitude = 52.0, longitude = 5.0, wheelchairBoarding = true)

        activity.setContent {
            NesTheme {
                BtmLeg(stop = stop, index = 0, allStops = listOf(stop), showExtraInfo = true, showWheelchairInfo = false)
            }
        }
        // Idling the main looper lets composition and layout run before the semantics tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // With merging enabled, descendants' descriptions are folded into their merged ancestor,
        // so the stop row yields one description list.
        val nodes = activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val descriptions = nodes.flatMap { node -> node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
        // single fails if no description, or more than one, mentions the stop name.
        val row = descriptions.single { it.contains("Centraal") }
        assertTrue(row, row.contains(activity.getString(R.string.planner_btm_info_not_accessible_wheelchair)))
    }

    /**
     * Depth-first search for the first view that implements ViewRootForTest. A branch without one
     * throws, and runCatching turns that into null so the loop moves on to the next child. If
     * nothing matches, error throws IllegalStateException.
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

/*
 * Renders the legacy trip legs composable in a Robolectric activity and checks its rows through
 * the semantics tree. It covers which legs get departure and arrival rows, and how delays and
 * cancellations appear in text and spoken descriptions. render() sets the content, idles the main
 * looper so composition runs, then finds the compose root under the window and reads every
 * unmerged semantics node. The texts() and descriptions() helpers flatten each node's text or
 * content description into one string and skip nodes that have none.
 */
package nl.ns.component.planner.trip.rows

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import nl.ns.component.planner.trip.rows.arrival.legacy.TEST_TAG_TRIP_ROW_ARRIVAL
import nl.ns.component.planner.trip.rows.departure.legacy.TEST_TAG_TRIP_ROW_DEPARTURE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MULTI_MODAL
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LegacyTripLegsTest {

    private fun render(trip: Trip): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // With LocalInspectionMode true, any code below it that checks this flag takes its
            // preview path.
            CompositionLocalProvider(LocalInspectionMode provides true) {
                NesTheme {
                    LegacyTripLegs(trip = trip, showAllStops = false, isCompact = false)
                }
            }
        }
        // Runs the queued main-thread work so composition has finished before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Unmerged nodes keep each child's tag and text separate instead of folding them into a
        // parent.
        return activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    @Test
    fun `walking legs inside a trip get no departure or arrival rows`() {
        // Walk, train, walk, bus: the first walk only departs, the inner walk gets neither row.
        val tags = render(TEST_TRIP_MULTI_MODAL)
            .mapNotNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } }
        // Counting the legs: the first walk adds 1 departure, the train 1 and 1, the inner walk 0
        // and the bus 1 and 1. That gives 3 departures and 2 arrivals.
        assertEquals(3, tags.count { it == TEST_TAG_TRIP_ROW_DEPARTURE })
        assertEquals(2, tags.count { it == TEST_TAG_TRIP_ROW_ARRIVAL })
    }

    @Test
    fun `a delayed trip shows planned times with their delays, a cancelled leg is told as cancelled`() {
        val delayed = render(TEST_TRIP_DELAYED)
        // The regex keeps only clock times and signed minute counts. Each planned time is
        // therefore followed by its delay in row order: +3 after 10:38 and +5 after 11:38.
        assertEquals(listOf("10:38", "+3", "11:38", "+5"), delayed.texts().filter { it.matches(Regex("\\d\\d:\\d\\d|[+-]\\d+")) })
        // Each delay is also spoken as a description of its own, in minutes.
        assertEquals(listOf("3 minutes delay", "5 minutes delay"), delayed.descriptions().filter { it.endsWith("delay") })
        // The spoken row gives the actual time.
        assertTrue(delayed.descriptions().first().let { "10:41" in it && "Ons Dorp" in it })

        val cancelled = render(TEST_TRIP_CANCELED)
        val cancelledText = ApplicationProvider.getApplicationContext<Context>()
            .getString(R.string.travel_planner_trips_list_item_canceled_description)
        // Two descriptions carry the cancelled string.
        assertEquals(2, cancelled.descriptions().count { it == cancelledText })
        // The visible text marks a cancelled entry with "(Canceled)".
        assertTrue(cancelled.texts().any { it.endsWith("(Canceled)") })
        // No shown text starts with "+", so a cancelled trip shows no delay count.
        assertFalse(cancelled.texts().any { it.startsWith("+") })
    }

    private fun List<SemanticsNode>.texts() =
        mapNotNull { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString { it.text } }

    private fun List<SemanticsNode>.descriptions() =
        mapNotNull { node -> node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.joinToString() }

    /**
     * Searches the view tree depth first for the compose root. A child branch without one throws,
     * and runCatching turns that into null so the search moves to the next child. The outer call
     * throws only when no branch has a root.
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

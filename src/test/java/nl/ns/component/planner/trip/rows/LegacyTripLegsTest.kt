package nl.ns.component.planner.trip.rows

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import nl.ns.component.planner.trip.rows.arrival.legacy.TEST_TAG_TRIP_ROW_ARRIVAL
import nl.ns.component.planner.trip.rows.departure.legacy.TEST_TAG_TRIP_ROW_DEPARTURE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MULTI_MODAL
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LegacyTripLegsTest {

    @Test
    fun `walking legs inside a trip get no departure or arrival rows`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // Walk, train, walk, bus: the first walk only departs, the inner walk gets neither row.
        activity.setContent {
            CompositionLocalProvider(LocalInspectionMode provides true) {
                NesTheme {
                    LegacyTripLegs(trip = TEST_TRIP_MULTI_MODAL, showAllStops = false, isCompact = false)
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val tags = activity.window.decorView.composeRoot().semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } }
        assertEquals(3, tags.count { it == TEST_TAG_TRIP_ROW_DEPARTURE })
        assertEquals(2, tags.count { it == TEST_TAG_TRIP_ROW_ARRIVAL })
    }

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

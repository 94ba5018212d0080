/*
 * Renders an arrival row whose destination carries a platform change and a travel-assistance note,
 * built by copying the shared train origin-destination fixture rather than constructing a new one.
 * The clock-wrapped preview in this package calls it.
 */
package nl.ns.feature.planner.trip.rows.arrival

import androidx.compose.runtime.Composable
import kotlin.collections.listOf
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_TRAVEL_ASSISTANCE
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowArrivalNotePreview() {
    val destination = TEST_TRIP_ROW
    val leg = TEST_LEG
    // Platform 11 differs from plannedPlatform 13, so the row receives a changed platform together
    // with one note whose text replaces the fixture's.
    val origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
        platform = "11",
        plannedPlatform = "13",
        notes = listOf(TEST_NOTE_TRAVEL_ASSISTANCE.copy(text = "Disembark with NS Travel Assistance"))
    )
    TripRowArrival(
        tripRow = destination.copy(leg = leg.copy(destination = origin)),
        showExitSide = true,
        showTime = true
    )
}

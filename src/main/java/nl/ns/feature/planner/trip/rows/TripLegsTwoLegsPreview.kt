/*
 * Previews TripLegs for a trip built from TEST_LEG with named stations, explicit planned times and
 * a right exit side at the destination.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.Instant
import java.time.ZoneOffset
import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trip.tripDetailsCardPreview

internal object TripLegsTwoLegsPreview {
    @Composable
    internal operator fun invoke() {
        // Both planned times are parsed as UTC instants exactly one hour apart and converted with
        // atZone(UTC), so the leg spans sixty minutes regardless of the device time zone.
        val trip = TEST_TRIP.copy(legs = listOf(
            TEST_LEG.copy(
                origin = TEST_LEG.origin.copy(
                    "Amsterdam Centraal",
                    plannedDateTime = Instant.parse("2023-01-01T12:15:00.00Z").atZone(ZoneOffset.UTC)
                ),
                destination = TEST_LEG.destination.copy(
                    "Rotterdam Centraal",
                    plannedDateTime = Instant.parse("2023-01-01T13:15:00.00Z").atZone(ZoneOffset.UTC),
                    exitSide = ExitSide.RIGHT
                ),
                distance = 50.0
            )
        )
        )
        // The third argument is true, matching the bus preview.
        TripLegs(trip, false, true, Modifier.tripDetailsCardPreview())
    }
}

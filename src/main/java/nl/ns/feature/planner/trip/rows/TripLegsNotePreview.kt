/*
 * Previews TripLegs for the same one-hour Amsterdam Centraal to Rotterdam Centraal leg as the
 * direct preview, with a single generic note attached to that leg. The clock-wrapped note preview
 * reuses it.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_GENERIC
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trip.tripDetailsCardPreview

/**
 * Apart from the order of the arguments, the only change from TripLegsDirectPreview is notes =
 * listOf(TEST_NOTE_GENERIC). Comparing the two previews therefore shows only how a leg note is
 * drawn. Every other leg and trip field stays as TEST_LEG and TEST_TRIP define it.
 */
@Preview(showBackground = true)
@Composable
internal fun TripLegsNotePreview() =
    TripLegs(
        showPlatformName = false,
        showAlerts = false,
        trip = TEST_TRIP.copy(
            legs = listOf(
                TEST_LEG.copy(
                    origin = TEST_LEG.origin.copy(
                        name = "Amsterdam Centraal",
                        plannedDateTime = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T12:15:00.00Z"), ZoneOffset.UTC),
                    ),
                    destination = TEST_LEG.destination.copy(
                        name = "Rotterdam Centraal",
                        plannedDateTime = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T13:15:00.00Z"), ZoneOffset.UTC),
                    ),
                    notes = listOf(TEST_NOTE_GENERIC),
                ),
            ),
        ),
        modifier = Modifier.tripDetailsCardPreview(),
    )

/*
 * Builds a design-time TripLegs rendering of a trip with one leg. The trip comes from the shared
 * test trip and leg through data-class copies that change only station names and times. The
 * ProvideClock preview reuses this function as its content.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trip.tripDetailsCardPreview

/**
 * Instant.parse with explicit UTC timestamps fixes departure at 12:15 and arrival at 13:15 on the
 * same day, so the leg lasts one hour and renders the same on every run. Alerts and platform names
 * are switched off, so only the times, the station names and whatever TEST_LEG supplies are shown.
 */
@Preview(showBackground = true)
@Composable
internal fun TripLegsDirectPreview() =
    TripLegs(
        trip = TEST_TRIP.copy(
            legs = listOf(
                TEST_LEG.copy(
                    origin =
                        TEST_LEG.origin.copy(
                            name = "Amsterdam Centraal",
                            plannedDateTime = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T12:15:00.00Z"), ZoneOffset.UTC),
                        ),
                    destination =
                        TEST_LEG.destination.copy(
                            name = "Rotterdam Centraal",
                            plannedDateTime = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T13:15:00.00Z"), ZoneOffset.UTC),
                        ),
                ),
            ),
        ),
        showAlerts = false,
        showPlatformName = false,
        modifier = Modifier.tripDetailsCardPreview(),
    )

/*
 * Builds a two-leg trip from the test fixtures and draws it with TripLegs inside the trip-details
 * card modifier. It is a plain composable with no preview annotation of its own, and
 * TripLegsClockAltPreview wraps it with a fixed clock. Each leg is a copy of TEST_LEG with only
 * its stations, times, tracks, product notes and transfer messages replaced, so every other field
 * keeps its fixture value.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.core.travelplanner.domain.model.TEST_TRANSFER_MESSAGE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TestSimpleProductNotes
import nl.ns.feature.planner.trip.tripDetailsCardPreview
import nl.ns.framework.nessiex.api.NesProperties

/**
 * The check is suppressed because composables take PascalCase names, which the FunctionNaming rule
 * would report.
 */
@Suppress("FunctionNaming")
@Composable
internal fun TripLegsTransferAltPreview() {
    // Leg one arrives at Leiden Centraal at 12:45 and leg two leaves at 12:50, a five-minute
    // transfer. Both legs give track 8 there, which fits the same-platform transfer message on the
    // second leg. Unlike TripLegsTransferPreview, the final destination also has a scheduledTime
    // of 13:15 next to its time of 13:00, a 15-minute gap between the two. Simplified departure
    // and the ghost background are both switched off.
    TripLegs(
        trip = TEST_TRIP.copy(
            legs = listOf(
                TEST_LEG.copy(
                    origin = TEST_LEG.origin.copy(
                        name = "Amsterdam Centraal",
                        time = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T12:15:00.00Z"), ZoneOffset.UTC)
                    ),
                    destination = TEST_LEG.destination.copy(
                        name = "Leiden Centraal",
                        time = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T12:45:00.00Z"), ZoneOffset.UTC),
                        plannedDepartureTrack = "8"
                    ),
                    product = TEST_PRODUCT_INTERCITY.copy(
                        notes = TestSimpleProductNotes(
                            remark = "Example Intercity",
                            notice = "Leiden Centraal"
                        )
                    )
                ),
                TEST_LEG.copy(
                    origin = TEST_LEG.origin.copy(
                        name = "Leiden Centraal",
                        time = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T12:50:00.00Z"), ZoneOffset.UTC),
                        plannedDepartureTrack = "8"
                    ),
                    destination = TEST_LEG.destination.copy(
                        name = "Rotterdam Centraal",
                        time = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T13:00:00.00Z"), ZoneOffset.UTC),
                        scheduledTime = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T13:15:00.00Z"), ZoneOffset.UTC)
                    ),
                    transferMessages = listOf(
                        TEST_TRANSFER_MESSAGE.copy(
                            text = "Overstap op zelfde perron",
                            textStyle = NesProperties(textColor = "text-default")
                        )
                    )
                )
            )
        ),
        isSimplifiedDepartureEnabled = false,
        isBackgroundGhost = false,
        modifier = Modifier.tripDetailsCardPreview()
    )
}

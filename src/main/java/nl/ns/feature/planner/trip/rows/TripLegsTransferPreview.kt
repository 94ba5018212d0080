/*
 * Builds a two-leg trip from the test fixtures and draws it with TripLegs inside the trip-details
 * card modifier. It has no preview annotation of its own, and TripLegsClockPreview in
 * TripLegsClockPreview3.kt wraps it with a fixed clock. Only the stations, times, tracks, product
 * notes and transfer messages are replaced on copies of TEST_LEG, and the remaining fields come
 * from the fixtures.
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
internal fun TripLegsTransferPreview() {
    // The first leg reaches Leiden Centraal at 12:45 and the second departs at 12:50, which leaves
    // five minutes to transfer. Both legs list track 8 at Leiden, matching the same-platform
    // transfer message. The final destination sets only time, 13:00, with no scheduledTime, unlike
    // the alternate preview. Both boolean flags are false.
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
                        time = ZonedDateTime.ofInstant(Instant.parse("2023-01-01T13:00:00.00Z"), ZoneOffset.UTC)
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

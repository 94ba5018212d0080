/*
 * Builds a TripLegs preview of an Intercity trip from Amsterdam Centraal via Leiden Centraal to
 * Rotterdam Centraal, based on the plain TEST_TRIP and TEST_LEG fixtures. Each stop gets a fixed
 * UTC instant, so the shown times come from these values rather than the fixtures. The second leg
 * also carries a same-platform transfer message. The result is a single lambda that takes no
 * arguments, so other code can invoke it directly.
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
 * The times trace as follows: leg one runs 12:15 to 12:45 UTC, a 30 minute ride. The change at
 * Leiden lasts from 12:45 to 12:50, which is 5 minutes. Leg two runs 12:50 to 13:00, a 10 minute
 * ride. Coach 8 is set on both the Leiden arrival and the Leiden departure. The transfer message
 * is attached to the second leg with the "text-default" NesProperties colour. Both
 * displayTransitLeg and accessibleAssistance are false.
 */
internal val TripLegsIntercityPreview: @Composable () -> Unit = {
    TripLegs(
        trip = TEST_TRIP.copy(legs = listOf(
            TEST_LEG.copy(
                origin = TEST_LEG.origin.copy(
                    name = "Amsterdam Centraal",
                    dateTimeZoned = ZonedDateTime.ofInstant(
                        Instant.parse("2023-01-01T12:15:00.00Z"), ZoneOffset.UTC
                    )
                ),
                destination = TEST_LEG.destination.copy(
                    name = "Leiden Centraal",
                    fixedCoachNumber = "8",
                    dateTimeZoned = ZonedDateTime.ofInstant(
                        Instant.parse("2023-01-01T12:45:00.00Z"), ZoneOffset.UTC
                    )
                ),
                product = TEST_PRODUCT_INTERCITY.copy(
                    notes = TestSimpleProductNotes(
                        number = "NS Intercity",
                        direction = "Leiden Centraal"
                    )
                )
            ),
            TEST_LEG.copy(
                origin = TEST_LEG.origin.copy(
                    name = "Leiden Centraal",
                    fixedCoachNumber = "8",
                    dateTimeZoned = ZonedDateTime.ofInstant(
                        Instant.parse("2023-01-01T12:50:00.00Z"), ZoneOffset.UTC
                    )
                ),
                destination = TEST_LEG.destination.copy(
                    name = "Rotterdam Centraal",
                    dateTimeZoned = ZonedDateTime.ofInstant(
                        Instant.parse("2023-01-01T13:00:00.00Z"), ZoneOffset.UTC
                    )
                ),
                transferMessages = listOf(
                    TEST_TRANSFER_MESSAGE.copy(
                        message = "Overstap op zelfde perron",
                        messageNesProperties = NesProperties(color = "text-default")
                    )
                ),
            )
        )),
        displayTransitLeg = false,
        accessibleAssistance = false,
        modifier = Modifier.tripDetailsCardPreview()
    )
}

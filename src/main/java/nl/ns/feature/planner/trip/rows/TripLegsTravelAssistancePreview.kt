/*
 * Builds a TripLegs preview from the travel assistance trip and leg fixtures, replacing the legs
 * with a two-leg journey through Leiden Centraal. Unlike the accessible and Intercity variants,
 * this preview sets displayTransitLeg to true. The single lambda is what the clock wrapper calls.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.TEST_LEG_WITH_TRAVEL_ASSISTANCE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.core.travelplanner.domain.model.TEST_TRANSFER_MESSAGE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_TRAVEL_ASSISTANCE
import nl.ns.core.travelplanner.domain.model.TestSimpleProductNotes
import nl.ns.feature.planner.trip.tripDetailsCardPreview
import nl.ns.framework.nessiex.api.NesProperties

/**
 * Leg one ends at Leiden with coach 8, a LEFT exit side and Intercity notes. Leg two departs
 * Leiden from coach 8 as well, so the change stays in the same coach. That origin's
 * completedMessages are replaced with an empty list, while the destination keeps the fixture's own
 * values. Only leg two carries a transfer message, "Overstap op zelfde perron", coloured with the
 * "text-default" NesProperties. displayTransitLeg is true here while accessibleAssistance stays
 * false.
 */
internal val TripLegsTravelAssistancePreview: @Composable () -> Unit = {
    TripLegs(
        trip = TEST_TRIP_WITH_TRAVEL_ASSISTANCE.copy(
            legs = listOf(
                TEST_LEG_WITH_TRAVEL_ASSISTANCE.copy(
                    origin = TEST_LEG_WITH_TRAVEL_ASSISTANCE.origin.copy(
                        name = "Amsterdam Centraal",
                    ),
                    destination = TEST_LEG_WITH_TRAVEL_ASSISTANCE.destination.copy(
                        name = "Leiden Centraal",
                        fixedCoachNumber = "8",
                        exitSide = ExitSide.LEFT
                    ),
                    product = TEST_PRODUCT_INTERCITY.copy(
                        notes = TestSimpleProductNotes(
                            number = "NS Intercity",
                            direction = "Leiden Centraal"
                        )
                    )
                ),
                TEST_LEG_WITH_TRAVEL_ASSISTANCE.copy(
                    origin = TEST_LEG_WITH_TRAVEL_ASSISTANCE.origin.copy(
                        name = "Leiden Centraal",
                        fixedCoachNumber = "8",
                        completedMessages = emptyList(),
                    ),
                    destination = TEST_LEG_WITH_TRAVEL_ASSISTANCE.destination.copy(
                        name = "Rotterdam Centraal"
                    ),
                    transferMessages = listOf(
                        TEST_TRANSFER_MESSAGE.copy(
                            message = "Overstap op zelfde perron",
                            messageNesProperties = NesProperties(color = "text-default")
                        )
                    ),
                )
            )
        ),
        displayTransitLeg = true,
        accessibleAssistance = false,
        modifier = Modifier.tripDetailsCardPreview()
    )
}

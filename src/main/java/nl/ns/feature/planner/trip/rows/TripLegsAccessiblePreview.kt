/*
 * Builds preview content for the TripLegs row from the accessible trip and leg fixtures, changing
 * only the fields the preview needs to show. The internal lambda overrides the fixture legs with a
 * two-leg Amsterdam to Leiden to Rotterdam journey and is the one the clock wrapper invokes. The
 * private @Preview function renders the unmodified fixture trip through a TripLegs call that takes
 * different flags.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.TEST_LEG_ACCESSIBLE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_ACCESSIBLE
import nl.ns.core.travelplanner.domain.model.TestSimpleProductNotes
import nl.ns.feature.planner.trip.tripDetailsCardPreview

/**
 * Leg one sets coach 8 and a LEFT exit side on its Leiden destination and carries Intercity notes.
 * Leg two boards coach 12 at Leiden, so the two legs show different coach numbers at the same
 * station.
 */
internal val TripLegsAccessiblePreview: @Composable () -> Unit = {
    TripLegs(
        trip = TEST_TRIP_ACCESSIBLE.copy(
            legs = listOf(
                TEST_LEG_ACCESSIBLE.copy(
                    origin = TEST_LEG_ACCESSIBLE.origin.copy(
                        name = "Amsterdam Centraal",
                    ),
                    destination = TEST_LEG_ACCESSIBLE.destination.copy(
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
                TEST_LEG_ACCESSIBLE.copy(
                    origin = TEST_LEG_ACCESSIBLE.origin.copy(
                        name = "Leiden Centraal",
                        fixedCoachNumber = "12",
                    ),
                    destination = TEST_LEG_ACCESSIBLE.destination.copy(
                        name = "Rotterdam Centraal"
                    )
                )
            )
        ),
        displayTransitLeg = false,
        accessibleAssistance = false,
        modifier = Modifier.tripDetailsCardPreview()
    )
}

/**
 * Shares its name with the lambda above, which Kotlin allows because one is a property and the
 * other a function. It passes TEST_TRIP_ACCESSIBLE as it stands, with isSimplifiedDepartureEnabled
 * and isBackgroundGhost both false.
 */
@Suppress("FunctionNaming")
@Preview
@Composable
private fun TripLegsAccessiblePreview() {
    TripLegs(
        trip = TEST_TRIP_ACCESSIBLE,
        isSimplifiedDepartureEnabled = false,
        isBackgroundGhost = false,
        modifier = Modifier.tripDetailsCardPreview()
    )
}

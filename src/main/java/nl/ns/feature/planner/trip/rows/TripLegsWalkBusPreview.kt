/*
 * Previews a two-leg trip in TripLegs: a bus ride followed by a walk to an address, with times
 * counted from TEST_DEPARTURE_TIME rather than from fixed instants. Each leg is a copy of
 * TEST_LEG. The bus leg swaps in a copy of TEST_PRODUCT_BUS with operator and destination notes,
 * and the walk leg sets type WALK and TEST_PRODUCT_WALK. The clock-wrapped walk preview reuses
 * this function.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TestSimpleProductNotes
import nl.ns.core.travelplanner.domain.model.TravelType
import nl.ns.feature.planner.trip.tripDetailsCardPreview

/**
 * The times chain without a gap. The bus leaves Gouda at departure plus 1 minute and reaches the
 * stop at plus 30, a 29-minute ride. The walk starts at that same plus 30 and ends at plus 35,
 * five minutes later. The walk's origin is copied from TEST_LEG.destination and repeats the bus
 * arrival's name and time, so the second leg begins where the first ends. The bus leg never sets
 * type, so it keeps TEST_LEG's type.
 */
@Preview(showBackground = true)
@Composable
internal fun TripLegsWalkBusPreview() =
    TripLegs(
        showPlatformName = false,
        showAlerts = false,
        trip = TEST_TRIP.copy(
            legs = listOf(
                TEST_LEG.copy(
                    product = TEST_PRODUCT_BUS.copy(
                        notes = TestSimpleProductNotes(
                            operator = "Syntus Utrecht Streekbus 107",
                            destination = "Utrecht via Oudewater",
                        ),
                    ),
                    origin = TEST_LEG.origin.copy(
                        name = "Gouda",
                        plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(1),
                        platformName = "E",
                    ),
                    destination = TEST_LEG.destination.copy(
                        name = "Bushalte CS Jaarbeurszijde",
                        plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(30),
                        platformName = "C6",
                    ),
                ),
                TEST_LEG.copy(
                    type = TravelType.WALK,
                    origin = TEST_LEG.destination.copy(
                        name = "Bushalte CS Jaarbeurszijde",
                        plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(30),
                    ),
                    destination = TEST_LEG.destination
                        .copy(
                            name = "Voorbeeldlaan 1, Voorbeeldstad",
                            plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(35),
                        ),
                    product = TEST_PRODUCT_WALK,
                ),
            ),
        ),
        modifier = Modifier.tripDetailsCardPreview(),
    )

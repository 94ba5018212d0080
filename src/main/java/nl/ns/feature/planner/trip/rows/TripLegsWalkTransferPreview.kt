/*
 * Previews a two-leg trip in TripLegs that starts with a walk from an address to a bus stop and
 * continues to Gouda, with times as offsets from TEST_DEPARTURE_TIME. Both legs are TEST_LEG
 * copies with type WALK. The first leg carries TEST_PRODUCT_WALK, and the second carries a
 * TEST_PRODUCT_BUS copy whose notes give the operator and the "Gouda via De Meern" destination.
 * The clock-wrapped transfer preview reuses it.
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
 * The walk runs from plus 1 to plus 30 minutes, which is 29 minutes. The second leg begins at that
 * same plus 30 at the stop's platform C10 and arrives in Gouda at platform J at plus 35. As in the
 * walk-bus preview, the second leg's origin is copied from TEST_LEG.destination, so its name and
 * time match where the first leg ended. Platform names are set on the second leg only, while
 * showPlatformName is false.
 */
@Preview(showBackground = true)
@Composable
internal fun TripLegsWalkTransferPreview() =
    TripLegs(
        showPlatformName = false,
        showAlerts = false,
        trip = TEST_TRIP.copy(
            legs = listOf(
                TEST_LEG.copy(
                    type = TravelType.WALK,
                    origin = TEST_LEG.origin.copy(
                        name = "Voorbeeldlaan 1, Voorbeeldstad",
                        plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(1),
                    ),
                    destination = TEST_LEG.destination
                        .copy(
                            name = "Bushalte CS Jaarbeurszijde",
                            plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(30),
                        ),
                    product = TEST_PRODUCT_WALK,
                ),
                TEST_LEG.copy(
                    type = TravelType.WALK,
                    origin = TEST_LEG.destination.copy(
                        name = "Bushalte CS Jaarbeurszijde",
                        plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(30),
                        platformName = "C10",
                    ),
                    destination = TEST_LEG.destination.copy(name = "Gouda", plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(35), platformName = "J"),
                    product = TEST_PRODUCT_BUS.copy(
                        notes = TestSimpleProductNotes(
                            operator = "Syntus Utrecht Streekbus 107",
                            destination = "Gouda via De Meern",
                        ),
                    ),
                ),
            ),
        ),
        modifier = Modifier.tripDetailsCardPreview(),
    )

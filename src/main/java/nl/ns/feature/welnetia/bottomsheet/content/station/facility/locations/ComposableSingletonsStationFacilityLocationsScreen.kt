/*
 * Defines a composable lambda that renders StationFacilityLocationsScreen with hard-coded place
 * details and a TrainStationFacilityLocations state. Its five locations cover: no extra, opening
 * hours only, a rental-bike extra, a free park-and-ride with a known space count, and a paid
 * park-and-ride with unknown spaces.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.locations

import androidx.compose.runtime.Composable
import java.math.BigDecimal
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.lib.welnetia.domain.model.TEST_STATION
import nl.ns.lib.places.model.TEST_OPENING_HOURS
import nl.ns.lib.places.model.details.LocationExtra
import nl.ns.lib.places.model.details.PublicParkingSpace
import nl.ns.lib.places.model.details.TEST_LOCATION
import nl.ns.lib.places.model.details.TEST_PLACE_DETAILS

internal val stationFacilityLambda = @Composable {
    // The first argument is the place passed directly, while the state carries its own separate
    // place details with the locations list. The trailing empty lambda fills the callback slot
    // that WelneTiaBottomSheetStationFacilityLocations fills with onBottomSheetStateChanged, so
    // bottom sheet state changes do nothing here.
    StationFacilityLocationsScreen(
        TEST_PLACE_DETAILS.copy(
            description = "Some description",
            name = "Jordan Doe"
        ),
        BottomSheetContentState.TrainStationFacilityLocations(
            "UT",
            TEST_STATION,
            TEST_PLACE_DETAILS.copy(
                description = "Hello",
                locations = listOf(
                    TEST_LOCATION.copy(description = "AED"),
                    TEST_LOCATION.copy(
                        description = "AH To Go",
                        openingHours = TEST_OPENING_HOURS
                    ),
                    TEST_LOCATION.copy(
                        description = "Bike Rental",
                        openingHours = TEST_OPENING_HOURS,
                        extra = LocationExtra.RentalBikeExtra("rentalBikeLocationCode", 1234)
                    ),
                    TEST_LOCATION.copy(
                        description = "P+R Ons Dorp",
                        extra = LocationExtra.ParkRideExtra.ParkRideFree(
                            "locationCode",
                            PublicParkingSpace.AvailableSpaces(56)
                        )
                    ),
                    TEST_LOCATION.copy(
                        description = "P+R Shitty Center",
                        extra = LocationExtra.ParkRideExtra.ParkRidePaid(
                            "noCode",
                            PublicParkingSpace.UnknownSpaces,
                            BigDecimal.TEN,
                            BigDecimal.ONE,
                            BigDecimal.TEN
                        )
                    )
                ),
                name = "Casey Roe"
            )
        )
    ) {}
}

/*
 * Renders a design-tool preview of the facility locations screen, using one facility that holds
 * five test locations. The locations cover a plain entry, opening hours, a rental bike extra, and
 * free and paid park-and-ride extras. A separately built place goes in as selectedFacility, while
 * the facility with its locations goes into the StationFacilityLocations state for stop code "UT".
 * State changes reported by the screen are dropped by ignoreState.
 */
package nl.ns.android.welnetia.tray.station.facility

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.math.BigDecimal
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.lib.welnetia.domain.model.TEST_STATION
import nl.ns.lib.places.model.TEST_OPENING_HOURS
import nl.ns.lib.places.model.details.LocationExtra
import nl.ns.lib.places.model.details.PublicParkingSpace
import nl.ns.lib.places.model.details.TEST_LOCATION
import nl.ns.lib.places.model.details.TEST_PLACE_DETAILS

@Suppress("unused")
class StationFacilityLocationsPreview {

    /**
     * Holds one shared instance of the preview class.
     */
    companion object {
        val instance = StationFacilityLocationsPreview()
    }

    @Preview
    @Composable
    operator fun invoke() {
        // Fills each location row's place details, kept apart from the facility whose locations
        // fill the list.
        val facilityCategoryPlace = TEST_PLACE_DETAILS
            .copy(
                overview = "Some description",
                name = "Robin Example",
            )
        val station = TEST_STATION
        // Each location is TEST_LOCATION with a changed description, so all five share its other
        // fields. The second and third get TEST_OPENING_HOURS. The last two carry park-and-ride
        // extras: one free with 56 available spaces, and one paid with unknown spaces and set
        // rates.
        val facility = TEST_PLACE_DETAILS
            .copy(
                overview = "Hello",
                name = "Casey Sample", locations = listOf(
                    TEST_LOCATION.copy(description = "AED"),
                    TEST_LOCATION.copy(description = "AH To Go", openingHours = TEST_OPENING_HOURS),
                    TEST_LOCATION.copy(
                        description = "Bike Rental",
                        openingHours = TEST_OPENING_HOURS,
                        extra = LocationExtra.RentalBikeExtra(
                            rentalBikeLocationCode = "rentalBikeLocationCode",
                            numberOfBicycles = 1234,
                        )
                    ),
                    TEST_LOCATION.copy(
                        description = "P+R Ons Dorp",
                        extra = LocationExtra.ParkRideExtra.ParkRideFree(
                            locationCode = "locationCode",
                            publicParkingSpace = PublicParkingSpace.AvailableSpaces(56),
                        )
                    ),
                    TEST_LOCATION.copy(
                        description = "P+R Shitty Center",
                        extra = LocationExtra.ParkRideExtra.ParkRidePaid(
                            locationCode = "noCode",
                            publicParkingSpace = PublicParkingSpace.UnknownSpaces,
                            rateFlatRatesPossible = BigDecimal.TEN,
                            rateDayPeak = BigDecimal.ONE,
                            rateDayOffPeak = BigDecimal.TEN,
                        )
                    )
                )
            )

        // The screen's selectedFacility takes facilityCategoryPlace, while the state's
        // selectedFacility takes facility. Both derive from TEST_PLACE_DETAILS but differ in name,
        // overview and locations.
        StationFacilityLocationsScreen(
            selectedFacility = facilityCategoryPlace,
            stationFacilityLocations = BottomSheetContentState.StationFacilityLocations(
                stationStopCode = "UT",
                welneTiaStation = station,
                selectedFacility = facility,
            ),
            onBottomSheetStateChanged = ::ignoreState
        )
    }

    /**
     * Matches the callback's signature so it can be passed as a function reference. It discards
     * every state, so the preview never reacts to changes.
     */
    private fun ignoreState(state: BottomSheetContentState) {
        // no op
    }
}

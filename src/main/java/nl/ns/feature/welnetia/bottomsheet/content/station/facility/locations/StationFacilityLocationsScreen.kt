/*
 * Shows the locations of one station facility as a list in a bottom sheet.
 * StationFacilityLocationsScreen lays out a fixed top spacer and a LazyColumn, and
 * populateLocationItems fills that column from the locations of the facility held in the
 * TrainStationFacilityLocations state. Each row is a classic Android view hosted through
 * AndroidView. When a row's listener reports a selection, a TrainStationFacilityDetail state is
 * built from the current station data and the chosen facility and location, then passed to the
 * caller's callback, which moves the sheet to the detail content.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.locations

import nl.ns.lib.welnetia.domain.model.WelneTiaModalityProviderMarkerInfo
import nl.ns.lib.welnetia.domain.model.WelneTiaDescription
import nl.ns.lib.welnetia.domain.model.WelneTiaLocationCategory
import nl.ns.lib.places.model.details.TEST_PLACE_DETAILS
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.nessie.theme.NesTheme

/**
 * Preview in day and night themes that uses the same test place details as the screen's facility
 * and inside the state; the callback is empty, so tapping a row changes nothing.
 */
@PreviewDayNight
@Composable
fun WelneTiaBottomSheetStationFacilityLocationsScreenPreview() {
    NesTheme {
        StationFacilityLocationsScreen(
            selectedFacility = TEST_PLACE_DETAILS,
            trainStationFacilityLocations = BottomSheetContentState.TrainStationFacilityLocations(
                stationStopCode = "UT",
                welneTiaStation = WelneTiaLocation.NavigatableLocation.Station(
                    id = "8400621",
                    idType = "uicCode",
                    lat = 52.0894,
                    lng = 5.1101,
                    distance = null,
                    category = WelneTiaLocationCategory.STATION,
                    description = WelneTiaDescription(title = "Utrecht Centraal", subTitle = null),
                    stopCode = "UT",
                    providerMarkerInfo = WelneTiaModalityProviderMarkerInfo(markerImageBaseUrl = ""),
                ),
                selectedFacility = TEST_PLACE_DETAILS,
            ),
        ) {}
    }
}

@Composable
fun StationFacilityLocationsScreen(
    selectedFacility: PlaceDetails,
    trainStationFacilityLocations: BottomSheetContentState.TrainStationFacilityLocations,
    onBottomSheetStateChanged: (BottomSheetContentState) -> Unit,
) {
    Column {
        // Empty full-width 32 dp strip above the list; the list's horizontal padding does not
        // apply to it.
        Box(modifier = Modifier.fillMaxWidth().height(32.dp))
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            content = { populateLocationItems(trainStationFacilityLocations, onBottomSheetStateChanged, selectedFacility) },
        )
    }
}

/**
 * The item list comes from the state's selectedFacility, while each row is bound with the separate
 * selectedFacility parameter. The preview passes one object for both.
 */
private fun LazyListScope.populateLocationItems(
    trainStationFacilityLocations: BottomSheetContentState.TrainStationFacilityLocations,
    onBottomSheetStateChanged: (BottomSheetContentState) -> Unit,
    selectedFacility: PlaceDetails,
) {
    // factory runs only when a row view is created, so the listener captures the state and
    // callback seen at that time. update runs after creation and on each recomposition, so it
    // binds each row's location and passes no user location.
    items(trainStationFacilityLocations.selectedFacility.locations) { location ->
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = {
                PlaceLocationRowSmallView(
                    context = it,
                    object : OnLocationSelectedListener {
                        // Both arguments are nullable here, but the !! assertions below need
                        // non-null values; a null throws NullPointerException when the row is
                        // tapped.
                        override fun onLocationSelected(
                            details: PlaceDetails?,
                            location: Location?,
                        ) {
                            // Stop code and station are copied from the list state, so the detail
                            // state stays tied to the same station as this list.
                            onBottomSheetStateChanged(
                                BottomSheetContentState.TrainStationFacilityDetail(
                                    stationStopCode = trainStationFacilityLocations.stationStopCode,
                                    welneTiaStation = trainStationFacilityLocations.welneTiaStation,
                                    selectedFacility = details!!,
                                    selectedLocation = location!!,
                                ),
                            )
                        }
                    },
                )
            },
            update = { it.update(place = selectedFacility, location = location, userLocation = null) },
        )
    }
}

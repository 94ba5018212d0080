/*
 * Renders a bottom-sheet screen that lists each location of a station facility, plus a day/night
 * preview of it. A 32 dp spacer sits above a lazy list, and each row is a classic Android view
 * hosted in Compose through AndroidView. The rows take their entries from the facility held in the
 * incoming locations state, but bind their view to the separate selectedFacility parameter.
 * Tapping a row sends a new detail state upward through the callback, which moves the sheet on to
 * that location.
 */
package nl.ns.android.welnetia.tray.station.facility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.ns.android.activity.vertrektijden.v5.home.OnLocationSelectedListener
import nl.ns.android.activity.vertrektijden.v5.map.PlaceLocationRowSmallView
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.nessie.theme.NesTheme

@PreviewDayNight
@Composable
internal fun WelneTiaBottomSheetStationFacilityLocationsScreenPreview() {
    NesTheme {
        // The preview passes the same details as both the parameter and the state's facility, and
        // the `!!` throws if that sample has no station code.
        StationFacilityLocationsScreen(
            selectedFacility = StationPlace.STAZIONE_ARALDO.details,
            stationFacilityLocations = BottomSheetContentState.StationFacilityLocations(
                welneTiaStation = StationStopPlace.WIJK_AAN_ZEE,
                stationStopCode = StationPlace.STAZIONE_ARALDO.details.stationCode!!,
                selectedFacility = StationPlace.STAZIONE_ARALDO.details,
            ),
            onBottomSheetStateChanged = { },
        )
    }
}

/**
 * Shows the locations of the selected station facility as a list of rows.
 */
@Composable
fun StationFacilityLocationsScreen(
    selectedFacility: PlaceDetails,
    stationFacilityLocations: BottomSheetContentState.StationFacilityLocations,
    onBottomSheetStateChanged: (BottomSheetContentState) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(32.dp))

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Rows come from the state's facility, not from the selectedFacility parameter; an
            // empty list shows only the spacer.
            val listOfLocations = stationFacilityLocations.selectedFacility.locations
            items(listOfLocations) { location ->
                val modifier = Modifier.fillMaxWidth()
                // The factory builds the row view and wires its listener once; update runs after
                // that and on recomposition, rebinding the row to the current selectedFacility and
                // this row's location.
                AndroidView(
                    factory = { context ->
                        PlaceLocationRowSmallView(
                            context,
                            object : OnLocationSelectedListener {
                                // The detail state keeps the stop code and station from the
                                // locations state, and takes the details and location the view
                                // reports for the tapped row.
                                override fun onLocationSelected(
                                    details: PlaceDetails,
                                    location: Location,
                                ) = onBottomSheetStateChanged.invoke(
                                    BottomSheetContentState.StationFacilityDetail(
                                        stationFacilityLocations.stationStopCode,
                                        stationFacilityLocations.welneTiaStation,
                                        details,
                                        location,
                                    )
                                )
                            }
                        )
                    },
                    modifier = modifier,
                    update = { view ->
                        val details = selectedFacility
                        view.update(details, location, null)
                    },
                )
            }
        }
    }
}

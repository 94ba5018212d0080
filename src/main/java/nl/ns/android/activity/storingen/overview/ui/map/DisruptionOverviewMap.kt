/*
 * Draws the disruption overview map with its track lines, station markers, and per-disruption
 * polylines and markers. The camera's whole-number zoom level is passed to a marker handler, and
 * that handler's painter receives the shared station list that the map content draws from.
 * Disrupted station codes taken from the map data go to the same handler. Once the map reports it
 * has loaded, the camera is fitted to a fixed bounding box and the caller's callback runs. Tapping
 * a disruption marker forwards that disruption to the interaction.
 */
package nl.ns.android.activity.storingen.overview.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.ns.android.activity.storingen.kaart.DisruptionMapMajorStationsSource
import nl.ns.android.activity.storingen.kaart.DisruptionMapStationMarkerHandler
import nl.ns.android.activity.storingen.kaart.compose.DisruptionMapStationMarkerPainterCompose
import nl.ns.android.activity.storingen.kaart.compose.StationWithMarker
import nl.ns.android.activity.storingen.overview.ui.elements.DisruptionsOverviewInteraction
import nl.ns.android.util.Constants
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.nessie.theme.NesTheme

import org.koin.compose.koinInject

/**
 * Shows the disruptions on the overview map
 *
 * @param modifier Modifier for the map
 * @param list List of tracks
 * @param overviewMapData Data for the overview map
 * @param interaction Interaction for the overview map
 * @param function Function to invoke when the overview map is loaded
 */
@Composable
fun DisruptionOverviewMap(
    modifier: Modifier,
    list: List<List<LatLng>>?,
    overviewMapData: DisruptionOverviewMapData?,
    interaction: DisruptionsOverviewInteraction,
    function: (() -> Unit)? = null,
) {
    // The map starts centred on Constants.UTRECHT at zoom 7, and this position is replaced by the
    // bounds move after the map loads.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(Constants.UTRECHT, 7f)
    }

    // derivedStateOf only notifies readers when the whole-number zoom changes, so a zoom of 7.2 or
    // 7.8 both yield 7 and do not relaunch the zoom effect.
    val zoomLevelState =
        remember { derivedStateOf { cameraPositionState.position.zoom.toInt() } }

    // The painter receives this list and the map content reads it. Reads through the synchronized
    // wrapper still reach the snapshot list, so changes made through it can recompose the markers.
    val currentStations = remember { Collections.synchronizedList(mutableStateListOf<StationWithMarker>()) }
    val mapLoaded = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Previews use a fixed test station instead of the injected lookup
    val getStationByCode = if (LocalInspectionMode.current) {
        remember { GetStationByCode { TEST_STATION } }
    } else {
        koinInject<GetStationByCode>()
    }

    // The handler is created only once, so it keeps the context and station lookup from the first
    // composition.
    val disruptionMapStationMarkerHandler = remember {
        DisruptionMapStationMarkerHandler(
            context,
            DisruptionMapMajorStationsSource(),
            DisruptionMapStationMarkerPainterCompose(context, currentStations, getStationByCode),
        )
    }

    val zoomLevelValue = zoomLevelState.value
    // The effect is keyed on the whole-number zoom, so it restarts once per level change and
    // passes the current zoom value to the handler.
    LaunchedEffect(zoomLevelValue) {
        withContext(Dispatchers.Main) {
            disruptionMapStationMarkerHandler.handleZoomLevel(zoomLevelState.value)
        }
    }

    // On the first composition the flag is false, so the camera only moves after the load listener
    // sets it to true.
    LaunchedEffect(mapLoaded.value) {
        if (mapLoaded.value) {
            cameraPositionState.move(
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.Builder()
                        .include(LatLng(50.803721015, 3.31497114423))
                        .include(LatLng(53.5104033474, 7.09205325687))
                        .build(),
                    20.dp,
                ),
            )
        }
    }

    LaunchedEffect(overviewMapData) {
        // When the data is null, the handler is not updated, so any previously set codes stay in
        // place.
        if (overviewMapData == null) return@LaunchedEffect

        withContext(Dispatchers.Main) {
            // Codes are uppercased and collected into a set, so "ut" and "UT" become one "UT"
            // entry. Stations without a code are dropped.
            val disruptedStations = overviewMapData.disruptionData
                .flatMap { it.disruptionStations.mapNotNull { station -> station.stationCode?.uppercase() } }
                .toSet()

            disruptionMapStationMarkerHandler.setDisruptedStationCodes(disruptedStations)
        }
    }

    // The listener is rebuilt whenever the callback changes, so the most recent callback is the
    // one invoked on load.
    val mapLoadedListener: () -> Unit = remember(function) {
        {
            mapLoaded.value = true
            function?.invoke()
        }
    }

    DisruptionOverviewBaseMap(
        modifier = modifier,
        listOfTracks = list,
        cameraPositionState = cameraPositionState,
        onMapLoaded = mapLoadedListener,
    ) {
        // toTypedArray copies the list before iterating, so the painter can change the list during
        // the loop without breaking it. The zIndex of -1 keeps station markers below the
        // disruption lines, and returning true from onClick consumes the tap.
        currentStations.toTypedArray().forEach { (_, markerOptions) ->
            Marker(
                state = MarkerState(position = markerOptions.position),
                anchor = Offset(x = markerOptions.anchorU, y = markerOptions.anchorV),
                title = markerOptions.title,
                icon = markerOptions.icon,
                zIndex = -1f,
                onClick = remember { { true } },
            )
        }

        overviewMapData?.disruptionData?.forEach { mapData ->
            val color = if (mapData.disruption is Disruption.Maintenance) {
                // Maintenance work is drawn in the warning colour, and every other kind of
                // disruption uses the alert colour.
                NesTheme.colors.textWarning
            } else {
                NesTheme.colors.textAlert
            }

            mapData.disruptionTracks.forEach { points ->
                Polyline(
                    points = points,
                    color = color,
                    width = 3f.dp,
                    zIndex = 100f,
                )
            }
            mapData.marker?.let { markerOptions ->
                Marker(
                    state = MarkerState(position = markerOptions.position),
                    anchor = Offset(x = markerOptions.anchorU, y = markerOptions.anchorV),
                    zIndex = markerOptions.zIndex,
                    icon = markerOptions.icon,
                    onClick = remember(interaction, mapData) { { _ ->
                        interaction.onDisruptionMarkerClick(mapData.disruption)
                        // Returning true marks the tap as handled after the disruption has been
                        // forwarded.
                        true
                    } },
                )
            }
        }
    }
}

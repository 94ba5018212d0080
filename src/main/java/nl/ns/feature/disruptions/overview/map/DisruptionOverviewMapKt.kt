/*
 * Draws the disruption overview map: a Google map with polylines for affected tracks, disruption
 * markers and station markers. The camera state survives recreation and starts centred on Utrecht
 * at zoom 7. When the base map reports that it has loaded, a ready flag is set. That flag moves
 * the camera to a fixed bounding box and opens the gate for zoom levels and disrupted station
 * codes to reach the marker handler. The station marker list is shared between the handler's
 * painter and the map content, which draws whatever the list holds on each recomposition.
 */
package nl.ns.feature.disruptions.overview.map

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.component.common.util.Constants
import nl.ns.feature.disruptions.map.DisruptionMapMajorStationsSource
import nl.ns.android.activity.storingen.kaart.DisruptionMapStationMarkerHandler
import nl.ns.feature.disruptions.map.compose.DisruptionMapStationMarkerPainterCompose
import nl.ns.feature.disruptions.map.compose.StationWithMarker
import nl.ns.feature.disruptions.overview.elements.DisruptionsOverviewInteraction
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.nessie.theme.NesTokens
import org.koin.compose.koinInject
import java.util.Collections

@Composable
fun DisruptionOverviewMap(
    modifier: Modifier,
    trackGeometry: List<List<LatLng>>?,
    data: DisruptionOverviewMapData?,
    interaction: DisruptionsOverviewInteraction,
    onMapLoaded: (() -> Unit)? = null,
) {
    // Restores the saved camera position after recreation; the init lambda only runs when nothing
    // was saved.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply { initCameraPosition(this) }
    }
    // Truncating to Int means readers only react to whole-level changes, e.g. zoom 7.2 and 7.9
    // both give 7.
    val zoomLevel = remember { derivedStateOf { getZoomLevel(cameraPositionState) } }
    // One instance is given to the painter and read by DisruptionMarkersContent; being snapshot
    // state, its changes trigger recomposition of that content.
    val stationMarkers = remember { Collections.synchronizedList(mutableStateListOf<StationWithMarker>()) }
    val mapIsReady = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Previews get a fixed lookup instead of resolving one through Koin.
    val getActualStationByCode = if (LocalInspectionMode.current) {
        remember { TestStationLookup }
    } else {
        koinInject<GetStationByCode>()
    }
    // Remembered once, so the handler keeps the first context and lookup for the life of this
    // composition.
    val disruptionMapStationMarkerHandler = remember {
        DisruptionMapStationMarkerHandler(
            context,
            DisruptionMapMajorStationsSource(),
            DisruptionMapStationMarkerPainterCompose(
                context,
                stationMarkers,
                getActualStationByCode,
            ),
        )
    }

    val currentZoomLevel = getZoomLevelValue(zoomLevel)
    // Restarts whenever the integer zoom changes; before the map is ready the level is dropped,
    // not queued.
    LaunchedEffect(currentZoomLevel) {
        if (getMapIsReadyValue(mapIsReady)) {
            disruptionMapStationMarkerHandler.handleZoomLevel(getZoomLevelValue(zoomLevel))
        }
    }

    val currentMapIsReady = getMapIsReadyValue(mapIsReady)
    // Reacts to each change of the ready flag, but only the switch to true moves the camera.
    LaunchedEffect(currentMapIsReady) {
        if (getMapIsReadyValue(mapIsReady)) {
            val initialBounds: LatLngBounds = LatLngBounds.Builder().include(
                LatLng(
                    50.803721015,
                    3.31497114423,
                ),
            ).include(
                LatLng(
                    53.5104033474,
                    7.09205325687,
                ),
            ).build()
            // Moves at once, with no animation, fitting both corners inside 20 dp of padding.
            cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(initialBounds, 20.dp))
        }
    }

    LaunchedEffect(data, currentMapIsReady) {
        // Null data leaves the station markers from earlier data unchanged.
        data ?: return@LaunchedEffect
        // Data that arrives before the map loads is applied once the map reports loaded, because
        // this effect is also keyed on the ready flag.
        if (getMapIsReadyValue(mapIsReady)) {
            // Codes are uppercased and deduplicated, and stations with no code are skipped, e.g.
            // "ut", "UT" and null give {"UT"}.
            disruptionMapStationMarkerHandler.setDisruptedStationCodes(
                data.disruptionData
                    .flatMap {
                        it.disruptionStations.mapNotNull { station -> station.stationCode?.uppercase() }
                    }
                    .toSet(),
            )
        }
    }

    // Only the horizontal safe-drawing insets become map padding.
    DisruptionOverviewBaseMap(
        modifier = modifier,
        tracks = trackGeometry,
        cameraPositionState = cameraPositionState,
        values = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal).asPaddingValues(),
        onMapLoaded = {
            setMapIsReadyAndInvoke(onMapLoaded, mapIsReady)
        },
    ) {
        DisruptionMarkersContent(stationMarkers, data, interaction)
    }
}

/**
 * Assigns the position directly because no map is attached yet.
 */
private fun initCameraPosition(cameraPositionState: CameraPositionState) {
    val initialCameraPosition = CameraPosition.fromLatLngZoom(Constants.UTRECHT, 7f)
    cameraPositionState.position = initialCameraPosition
}

/**
 * toInt drops the fraction, so 7.99 becomes 7.
 */
private fun getZoomLevel(cameraPositionState: CameraPositionState) =
    cameraPositionState.position.zoom.toInt()

private fun setMapIsReadyAndInvoke(
    onMapLoaded: (() -> Unit)?,
    mapIsReady: MutableState<Boolean>
) {
    // The flag is set before the caller's callback runs.
    setMapIsReadyValue(mapIsReady, true)
    onMapLoaded?.invoke()
}

@Composable
@GoogleMapComposable
private fun DisruptionMarkersContent(
    stationMarkers: List<StationWithMarker>,
    data: DisruptionOverviewMapData?,
    interaction: DisruptionsOverviewInteraction,
) {
    // Iterate over a copy, the list is filled from another thread
    stationMarkers.toTypedArray().forEach { (_, markerOptions) ->
        Marker(
            state = MarkerState(position = markerOptions.position),
            anchor = Offset(markerOptions.anchorU, markerOptions.anchorV),
            icon = markerOptions.icon,
            title = markerOptions.title,
            onClick = { true }, // Consume the click
        )
    }
    // Maintenance is drawn in the attention colour and every other disruption in the critical
    // colour.
    data?.disruptionData?.forEach { disruptionOverviewMapData ->
        val polylineColor = when (disruptionOverviewMapData.disruption) {
            is Disruption.Maintenance -> NesTokens.colors.systemAttentionAccent
            else -> NesTokens.colors.systemCriticalDefault
        }
        // Each segment becomes its own polyline, raised to zIndex 100.
        disruptionOverviewMapData.disruptionTracks.forEach { disruptionTrack ->
            Polyline(
                points = disruptionTrack,
                color = polylineColor,
                width = 3f.dp,
                zIndex = 100f,
            )
        }
        // Clicking forwards this entry's disruption and returning true consumes the event.
        disruptionOverviewMapData.marker?.let { markerDrawingInstructions ->
            Marker(
                state = MarkerState(position = markerDrawingInstructions.position),
                anchor = Offset(markerDrawingInstructions.anchorU, markerDrawingInstructions.anchorV),
                icon = markerDrawingInstructions.icon,
                zIndex = markerDrawingInstructions.zIndex,
                onClick = {
                    interaction.onDisruptionMarkerClick(disruptionOverviewMapData.disruption)
                    true
                },
            )
        }
    }
}

/**
 * These wrappers are the only places where the zoom and ready states are read or written.
 */
private fun getZoomLevelValue(state: State<Int>): Int = state.value
private fun getMapIsReadyValue(state: MutableState<Boolean>): Boolean = state.value
private fun setMapIsReadyValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

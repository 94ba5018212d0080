/*
 * Shows one disruption on a map, with station markers, coloured detail tracks and an optional
 * single marker drawn over a shared base map, and zooms the camera to the disrupted stations. A
 * handler is remembered once and is told the zoom level and the detail and disrupted station sets.
 * Its painter is given the `stations` snapshot list as output, and the map content renders
 * whatever that list holds. The map's measured size is stored through onSizeChanged and fed into
 * the padding used for the camera fit.
 */
package nl.ns.android.activity.storingen.kaart.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.feature.disruptions.map.DisruptionMapMajorStationsSource
import nl.ns.android.activity.storingen.kaart.DisruptionMapStationMarkerHandler
import nl.ns.feature.disruptions.map.compose.DisruptionMapStationMarkerPainterCompose
import nl.ns.feature.disruptions.map.compose.MapPaddingHelper
import nl.ns.feature.disruptions.map.compose.StationWithMarker
import nl.ns.feature.disruptions.map.compose.data.StationMarkerWithPosition
import nl.ns.feature.disruptions.overview.map.DisruptionOverviewBaseMap
import nl.ns.feature.disruptions.overview.map.TestStationLookup
import nl.ns.android.util.Constants
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Station
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.nessie.theme.NesTheme
import org.koin.compose.koinInject

@Composable
fun DisruptionDetailMap(
    modifier: Modifier,
    disruption: Disruption?,
    tracks: List<List<LatLng>>?,
    detailTracks: List<List<LatLng>>,
    marker: MarkerOptions?,
    stationMarkers: Set<StationMarkerWithPosition>,
    disruptionStations: Set<Station>,
    onMapClick: (() -> Unit)? = null,
) {
    // Stays 0x0 until the base map reports its size, so a camera fit computed before the first
    // layout pass works from a zero size.
    var mapHeight by remember { mutableStateOf(IntSize(0, 0)) }
    // Saved across configuration changes. The first position is the Utrecht constant at zoom 7.
    val camera =
        rememberSaveable(saver = CameraPositionState.Saver) {
            CameraPositionState().apply {
                position = CameraPosition.fromLatLngZoom(Constants.UTRECHT, 7f)
            }
        }
    // Truncating the float zoom means moving from 7.2 to 7.9 stays at level 7, so the effect at 83
    // does not rerun for that change.
    val zoomLevel by remember { derivedStateOf { camera.position.zoom.toInt() } }
    val stations = remember { mutableStateListOf<StationWithMarker>() }
    val context = LocalContext.current
    // Preview rendering uses TestStationLookup instead of asking Koin for the lookup.
    val getStationByCode = if (LocalInspectionMode.current) {
        remember { TestStationLookup }
    } else {
        koinInject<GetStationByCode>()
    }
    // Built without keys, so it keeps the first context and lookup for the life of this
    // composition.
    val handler = remember {
        DisruptionMapStationMarkerHandler(
            context = context,
            majorStationsSource = DisruptionMapMajorStationsSource(),
            painter = DisruptionMapStationMarkerPainterCompose(
                context = context,
                output = stations,
                getStationByCode = getStationByCode,
            )
        )
    }
    LaunchedEffect(zoomLevel) {
        handler.handleZoomLevel(zoomLevel)
    }
    // Keyed only on disruptionStations, so a change to stationMarkers alone does not rerun this
    // block.
    LaunchedEffect(disruptionStations) {
        // Skips the handler updates and camera move when both sets are empty.
        if (disruptionStations.isEmpty() && stationMarkers.isEmpty()) return@LaunchedEffect
        val disruptionStationCodes = disruptionStations.mapNotNull { it.stationCode }.toSet()
        handler.setDetailStations(stationMarkers)
        handler.setDisruptedStationCodes(disruptionStationCodes)

        // Only disrupted stations that have a coordinate widen the bounds.
        val latLngBounds =
            LatLngBounds.Builder().apply {
                disruptionStations.forEach {
                    it.coordinate?.let {
                        include(LatLng(it.lat, it.lng))
                    }
                }
            }
        // Reads `stations` as it stands after the two handler calls above. Only markers flagged as
        // part of the disruption count.
        val disruptedStationMarkerSizes = stations.filter { it.disruptionMapStation.isPartOfDisruption }
        if (disruptedStationMarkerSizes.isNotEmpty()) {
            // The westmost and eastmost markers by longitude set the side padding, so their icons
            // are not cut off at the edges.
            val leftStation = disruptedStationMarkerSizes.minByOrNull { it.markerOptions.position.longitude }
            val rightStation = disruptedStationMarkerSizes.maxByOrNull { it.markerOptions.position.longitude }
            // Twice the largest marker size is used, so a 40 px tall marker gives 80 px top and
            // bottom padding.
            val fallBackWidth = disruptedStationMarkerSizes.maxOf { it.markerSize.width } * 2
            val fallBackHeight = disruptedStationMarkerSizes.maxOf { it.markerSize.height } * 2
            // Example: a 30 px wide left marker gives 60 px plus 16dp of margin.
            val leftPadding = (leftStation?.markerSize?.width?.times(2) ?: fallBackWidth) + getDp(16)
            val rightPadding = (rightStation?.markerSize?.width?.times(2) ?: fallBackWidth) + getDp(16)
            // The padding is folded into the bounds by MapPaddingHelper, so the factory gets 0
            // extra padding.
            val update =
                CameraUpdateFactory.newLatLngBounds(
                    MapPaddingHelper.padMap(
                        mapViewSize = mapHeight,
                        targetBounds = latLngBounds.build(),
                        left = leftPadding,
                        top = fallBackHeight,
                        right = rightPadding,
                        bottom = fallBackHeight,
                    ),
                    0,
                )
            // Camera animation is switched onto the main dispatcher.
            withContext(Dispatchers.Main) {
                camera.animate(update)
            }
        }
    }

    DisruptionOverviewBaseMap(
        modifier = modifier.onSizeChanged { mapHeight = it },
        tracks = tracks,
        cameraPositionState = camera,
    ) {
        // Iterates over an array copy, so changes to the state list during this pass do not
        // disturb the loop.
        stations.toTypedArray().forEach { markerWithSize ->
            val markerState =
                MarkerState(
                    position = markerWithSize.markerOptions.position,
                )
            // zIndex -1 keeps stations under the tracks at 100. Returning true consumes the tap,
            // so no info window opens.
            Marker(
                state = markerState,
                anchor = Offset(markerWithSize.markerOptions.anchorU, markerWithSize.markerOptions.anchorV),
                title = markerWithSize.markerOptions.title,
                icon = markerWithSize.markerOptions.icon,
                zIndex = -1f,
                onClick = { true },
            )
        }

        // Maintenance draws in the warning colour, and every other disruption type, including
        // null, draws in the alert colour.
        val trackColor =
            if (disruption is Disruption.Maintenance) {
                NesTheme.colors.textWarning
            } else {
                NesTheme.colors.textAlert
            }

        detailTracks.forEach {
            Polyline(
                points = it,
                color = trackColor,
                width =
                    3f.getDp(),
                zIndex = 100f,
            )
        }

        // Takes its anchor, icon and zIndex from the passed options. Taps are consumed as with the
        // station markers.
        marker?.let {
            val markerState =
                MarkerState(
                    position = marker.position,
                )
            Marker(
                state = markerState,
                anchor = Offset(it.anchorU, it.anchorV),
                icon = it.icon,
                zIndex = it.zIndex,
                onClick = { true },
            )
        }
    }
}

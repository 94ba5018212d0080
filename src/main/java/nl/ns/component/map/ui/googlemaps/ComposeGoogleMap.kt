/*
 * Renders a map screen with Google Maps Compose, driven by the flows of a MapState. NSGoogleMap
 * lays out the map and overlays the map buttons and a location-disabled button. The private Map
 * composable builds the camera state and draws markers, zones as polygons and lines as polylines.
 * Markers are clustered or drawn one by one per marker type, and the camera animates when the
 * location timestamp or a zoom-to-fit request changes. Clicks on the map, markers, clusters, zones
 * and lines go back to MapState callbacks. Settled camera bounds are reported through
 * updateMapBounds, with a file-level last value filtering out repeats.
 */
package nl.ns.component.map.ui.googlemaps

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Polygon
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.clustering.Clustering
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import nl.ns.component.map.MapState
import nl.ns.component.map.model.GoogleMapsMarkerItem
import nl.ns.component.map.model.GoogleMapsZoneModel
import nl.ns.component.map.model.MapControlData
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerRenderData
import nl.ns.component.map.model.MarkerType
import nl.ns.component.map.ui.RequestLocationPermissionAndShowOptionalDialog
import nl.ns.component.map.ui.extensions.roundToDmPrecision
import nl.ns.component.map.ui.extensions.toGoogleMapPattern
import nl.ns.component.map.ui.extensions.toGoogleMapsLatLng
import nl.ns.component.map.ui.googlemaps.marker.BitmapMarker
import nl.ns.component.map.ui.googlemaps.marker.ComposableMarker
import nl.ns.component.map.ui.googlemaps.marker.ResourceMarker
import nl.ns.component.map.ui.googlemaps.style.getNSMapStyle
import nl.ns.component.map.ui.mapbuttons.LocationDisabledButton
import nl.ns.component.map.ui.mapbuttons.MapButtons
import nl.ns.component.permissions.LocationPermission
import nl.ns.component.permissions.PermissionHelper
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.map.domain.LineData
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

// Last bounds reported to the map state, so unchanged views are not reported again
private var lastCameraViewBounds: LatLngBounds? = null

/**
 * Draws a 24dp white-on-circle label with the cluster's item count, capped at two digits: a
 * cluster of 42 items shows "42" and one of 150 shows "99+".
 */
@Composable
fun ClusterIcon(
    markerRenderData: MarkerRenderData<MarkerItem>,
    cluster: Cluster<GoogleMapsMarkerItem<MarkerItem>>,
) {
    Box(
        Modifier
            .zIndex(10f)
            .clip(CircleShape)
            .size(24.dp),
        contentAlignment = Alignment.Center
    ) {
        val clusterSize = cluster.size
        val clusterText = if (clusterSize > 99)
            "99+"
        else
            clusterSize.toString()
        NesText(
            text = clusterText,
            color = Color.White,
            fontSize = 10.sp
        )
    }
}

/**
 * Collects the bottom padding, control data, button data and location permission from the map
 * state. It passes the padding and control data to Map and places the overlays inside the same
 * constraint layout.
 */
@Composable
fun NSGoogleMap(
    mapState: MapState,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val (map, mapButtonsRef, locationRef) = createRefs()
        val mapBottomPadding by mapState.mapBottomPadding.collectAsStateWithLifecycle()
        // mapBottomPadding is a pixel value; toDp turns it into Dp with the current density, so
        // the same padding can feed both the map content padding and the button offset.
        val bottomPadding = with(LocalDensity.current) {
           mapBottomPadding.toDp()
        }
        val mapControl by mapState.mapControlData.collectAsStateWithLifecycle()
        Map(
            mapState = mapState,
            mapControl, bottomPadding,
            modifier = Modifier.constrainAs(map) { }
        )
        val mapButtons by mapState.mapButtonDatas.collectAsStateWithLifecycle(initialValue = emptyList())
        // The buttons are composed only once the flow has emitted a non-empty list, since the
        // initial value is empty.
        if(mapButtons.isNotEmpty()) {
            // The bottom padding is the map's bottom padding plus 12dp, so the buttons stay 12dp
            // above the area the map itself treats as covered.
            MapButtons(
                modifier = Modifier
                    .zIndex(50f)
                    .padding(
                        end = 12.dp,
                        bottom = bottomPadding + 12.dp
                    )
                    .constrainAs(mapButtonsRef) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                models = mapButtons
            )
        }
        val locationPermission by mapState.locationPermission.collectAsStateWithLifecycle()
        // The disabled-location button shows only when the control data asks for a user-location
        // button and permission is not yet granted. When permission becomes granted the whole
        // branch leaves composition, and its remembered dialog flag is dropped with it.
        if (mapControl.showUserLocationButton &&
            locationPermission != LocationPermission.PermissionGranted
        ) {
            // The button's click sets this flag, and the MutableState itself is handed to the
            // request composable so that composable can reset it.
            val locationPermissionDialogRequested = remember {
                mutableStateOf(false)
            }
            LocationDisabledButton(
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
                    .constrainAs(locationRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                onclick = { locationPermissionDialogRequested.value = true }
            )
            // The permission request stays in composition only while the flag is true.
            if (locationPermissionDialogRequested.value) {
                mapState.RequestLocationPermissionAndShowOptionalDialog(
                    locationPermissionDialogRequested,
                    locationPermission
                )
            }
        }
    }
}

/**
 * Builds the Google map from the map state's location, zoom, zones, lines and markers, and drives
 * camera animations. Nothing is drawn until a map location is available.
 */
@Composable
private fun Map(
    mapState: MapState,
    mapControl: MapControlData,
    bottomPadding: Dp,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    // remember(mapState) runs its block only on first composition or when a different MapState
    // instance arrives. Clearing the shared last bounds then makes sure the new state receives its
    // first bounds report.
    remember(mapState) { lastCameraViewBounds = null }
    val zones by mapState.zonesFlow.collectAsStateWithLifecycle(initialValue = emptyList())
    val googleMapsZones = zones.map { GoogleMapsZoneModel(it) }
    val lines by mapState.linesFlow.collectAsStateWithLifecycle(initialValue = emptyList())
    val latLng by mapState.mapLocation.collectAsStateWithLifecycle()
    val zoomLevel by mapState.mapZoomLevel.collectAsStateWithLifecycle()
    // A null value here means no zoom-to-fit has been requested.
    val updateCamera = mapState.zoomToFitFlow.collectAsStateWithLifecycle().value
    val context = LocalContext.current
    // The permission is checked again on every composition, so isMyLocationEnabled follows a grant
    // made while the screen is shown.
    val hasLocationPermission = PermissionHelper.hasLocationPermission(context)

    // While mapLocation is null the map itself is not composed.
    latLng?.let { location ->
        val cameraPosition = CameraPosition.fromLatLngZoom(
            location.latLng.toGoogleMapsLatLng(),
            zoomLevel
        )
        // The camera state is keyed by the location timestamp. A new timestamp creates a fresh
        // state starting at the new position, while an unchanged timestamp keeps the state and any
        // panning the user did.
        val cameraPositionState = rememberCameraPositionState(
            key = location.timestamp.toString()
        ) {
            position = cameraPosition
        }
        // Runs on each recomposition of this block. It reports bounds only when the camera is at
        // rest and the rounded bounds differ from the last report.
        cameraPositionState.updateMapBounds(mapState)

        // Set once the map has loaded, and passed to both camera animations.
        var isMapLoaded by remember {
            mutableStateOf(false)
        }

        // The colour token is read here, during composition, because googleMapOptionsFactory is a
        // plain lambda that cannot read composition locals.
        val defaultBackgroundColor: Color = NesTokens.colors.contentBackgroundDefault
        // Minimum zoom comes from the map view type and maximum zoom is fixed at 20. Pan and
        // rotate gestures follow allowPan, and zoom gestures follow allowZoom. Tilt is off. The
        // bottom content padding shifts the visible centre and the map's own controls above the
        // covered area.
        GoogleMap(
            modifier = modifier.fillMaxSize(),
            mergeDescendants = true,
            cameraPositionState = cameraPositionState,
            properties = MapProperties(
                isBuildingEnabled = true,
                isIndoorEnabled = false,
                isTrafficEnabled = false,
                mapType = MapType.NORMAL,
                minZoomPreference = mapControl.mapViewType.minimumZoomLevel,
                maxZoomPreference = 20f,
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, getNSMapStyle().intValue),
                isMyLocationEnabled = hasLocationPermission
            ),
            uiSettings = MapUiSettings(
                compassEnabled = true,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = mapControl.allowPan,
                scrollGesturesEnabled = mapControl.allowPan,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = mapControl.allowZoom
            ),
            googleMapOptionsFactory = {
                GoogleMapOptions().backgroundColor(defaultBackgroundColor.toArgb())
            },
            onMapClick = {
               mapState.selected(null)
            },
            onMapLongClick = {
                mapState.selected(null)
            },
            onMapLoaded = {
               isMapLoaded = true
            },
            onMyLocationClick = {
            },
            contentPadding = PaddingValues(bottom = bottomPadding)
        ) {
            // Markers are regrouped by type on every recomposition of the map content.
            val googleMapsMarkerItemsByType =
                GoogleMapsMarkerItem.toMapWithGoogleMarkerItem(mapState.markersFlow.collectAsState(initial = emptyMap()).value)
            // Each marker type gets its own MarkerCluster, so clustering is decided per type from
            // that type's render data.
            googleMapsMarkerItemsByType.keys.forEach { markerType ->
                MarkerCluster(
                    mapState = mapState,
                    type = markerType,
                    items = googleMapsMarkerItemsByType[markerType] ?: emptyList(),
                    cameraPositionState = cameraPositionState
                )
            }
            // The selected marker is drawn a second time, enlarged and scaled by its animation
            // value. Tapping it clears the selection.
            val selectedMarker by mapState.animatedSelectedMarkerFlow.collectAsStateWithLifecycle(
                initialValue = null
            )
            selectedMarker?.let { marker ->
                val googleMapsMarkerItem = GoogleMapsMarkerItem(marker.item)
                // A marker whose type has no render data is not drawn as selected.
                mapState.markerRenderDatas[googleMapsMarkerItem.markerItem.type]?.let {
                    MapMarker(
                        markerRenderData = it,
                        item = googleMapsMarkerItem,
                        zoom = cameraPositionState.position.zoom,
                        isSelected = true,
                        scale = marker.scale
                    ) { mapState.selected(null) }
                }
            }
            googleMapsZones.forEach { zone ->
                key(zone.zoneId) {
                    // parseColor throws IllegalArgumentException for strings it cannot parse, so a
                    // bad zone colour fails composition.
                    val fill = Color(android.graphics.Color.parseColor(zone.fillColor))
                    val stroke = Color(android.graphics.Color.parseColor(zone.strokeColor))
                    // Every polygon of a zone shares the zone's colours and zIndex 1. A click on
                    // any of them selects the whole zone model.
                    zone.googleMapsPolygons.forEach { polygonCoordinates ->
                        Polygon(
                            points = polygonCoordinates.googleMapLatLngs,
                            holes = polygonCoordinates.holesLatLngs,
                            strokeColor = stroke,
                            fillColor = fill,
                            clickable = true,
                            zIndex = 1f,
                            onClick = { mapState.selectedZone(zone.zoneModel) }
                        )
                    }
                }
            }

            lines.forEach { line ->
                key(line.id) {
                    val color = Color(android.graphics.Color.parseColor(line.color))
                    // The density is passed to the pattern conversion so dash and gap lengths can
                    // be scaled like the width.
                    val density = LocalDensity.current.density
                    // The line width is given in dp and converted to pixels here, because Polyline
                    // takes its width in pixels.
                    val width = with(LocalDensity.current) { line.widthDp.dp.toPx() }
                    val points = line.points.map { coord -> LatLng(coord.lat, coord.lng) }
                    val pattern = line.pattern.toGoogleMapPattern(density)
                    Polyline(
                        points = points,
                        tag = line.id,
                        zIndex = line.zIndex,
                        clickable = true,
                        color = color,
                        width = width,
                        pattern = pattern,
                        onClick = { mapState.selectedLine(line) }
                    )
                }
            }
        }
        // Runs once per new location timestamp. Cancelling the scope's running children first
        // stops any zoom-to-fit or earlier location animation, so only the newest camera move
        // proceeds.
        LaunchedEffect(key1 = location.timestamp) {
            scope.coroutineContext.cancelChildren()
            scope.launch {
                cameraPositionState.animateToCameraPosition(
                    cameraPosition,
                    isMapLoaded
                )
            }
        }
        // Restarts only when the zoom-to-fit value changes; emitting an equal value again does not
        // animate.
        LaunchedEffect(key1 = updateCamera) {
            if (updateCamera != null) {
                // The same cancellation as for location changes applies here, so a zoom-to-fit
                // replaces any location animation in progress.
                scope.coroutineContext.cancelChildren()
                scope.launch {
                    cameraPositionState.animateToZoomToFit(
                        updateCamera,
                        isMapLoaded
                    )
                }
            }
        }
    }
}

/**
 * Draws all markers of one type, clustered or individually according to that type's render data. A
 * type with no render data is skipped entirely.
 */
@Composable
private fun MarkerCluster(
    mapState: MapState,
    type: MarkerType,
    items: List<GoogleMapsMarkerItem<MarkerItem>>,
    cameraPositionState: CameraPositionState
) {
    val markerRenderData = mapState.markerRenderDatas[type] ?: return
    if (markerRenderData.shouldCluster) {
        // Both click handlers return true to consume the click, so the clustering library's
        // default reaction does not run. A cluster click reports the cluster centre, and an item
        // click selects that item.
        Clustering(
            items = items,
            onClusterClick = { cluster ->
                mapState.clusterIconClicked(
                    cluster.position.latitude,
                    cluster.position.longitude
                )
                true
            },
            onClusterItemClick = {
                mapState.selected(it.markerItem)
                true
            },
            clusterContent = { cluster ->
                ClusterIcon(markerRenderData, cluster)
            },
            clusterItemContent = { marker ->
                MarkerImage(
                    markerRenderData,
                    marker.markerItem,
                    cameraPositionState.position.zoom,
                    Modifier.testTag("nearby_me_marker")
                )
            }
        )
    } else {
        // Without clustering, each item is drawn unselected, and tapping one selects that item.
        items.forEach {
            MapMarker(
                markerRenderData = markerRenderData,
                item = it,
                zoom = cameraPositionState.position.zoom,
                isSelected = false
            ) { _ -> mapState.selected(it.markerItem) }
        }
    }
}

/**
 * rememberUpdatedMarkerState keeps one marker state and moves it to the item's current position on
 * recomposition. The draw data built for this zoom, selection and scale picks one of three marker
 * renderers, each enlarged when selected.
 */
@SuppressLint("DesignSystem")
@Composable
fun MapMarker(
    markerRenderData: MarkerRenderData<MarkerItem>,
    item: GoogleMapsMarkerItem<MarkerItem>,
    zoom: Float,
    isSelected: Boolean = false,
    scale: Float = 1f,
    onclick: (MarkerItem) -> Unit,
) {
    val markerState = rememberUpdatedMarkerState(position = item.position)
    val drawData =
        markerRenderData.createDrawData(item.markerItem, zoom, isSelected, scale, LocalContext.current)
    when (drawData) {
        is MarkerDrawData.BitmapData -> BitmapMarker(
            drawData = drawData,
            item = item.markerItem,
            markerState = markerState,
            enlarged = isSelected,
            onclick = onclick
        )

        is MarkerDrawData.ResourceData -> ResourceMarker(
            drawData = drawData,
            item = item.markerItem,
            markerState = markerState,
            enlarged = isSelected,
            onclick = onclick
        )

        is MarkerDrawData.ComposableData -> ComposableMarker(
            drawData = drawData,
            item = item.markerItem,
            markerState = markerState,
            enlarged = isSelected,
            onclick = onclick
        )
    }
}

/**
 * Builds draw data at scale 1, then renders it through the draw-data overload; cluster item
 * content uses this path.
 */
@Composable
fun MarkerImage(
    markerRenderData: MarkerRenderData<MarkerItem>,
    item: MarkerItem,
    zoom: Float,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false
) {
    val drawData =
        markerRenderData.createDrawData(item, zoom, isSelected, 1f, LocalContext.current)
    MarkerImage(drawData, modifier)
}

@SuppressLint("DesignSystem")
@Composable
fun MarkerImage(drawData: MarkerDrawData, modifier: Modifier = Modifier) {
    // Composable draw data is invoked here to draw its content in this image path. Bitmap and
    // resource markers get a fixed z-index of 5.
    when (drawData) {
        is MarkerDrawData.BitmapData -> Image(drawData.bitmap.asImageBitmap(), "", modifier.zIndex(5f))
        is MarkerDrawData.ComposableData -> drawData.content()
        is MarkerDrawData.ResourceData -> Image(painterResource(id = drawData.resourceId), "", modifier.zIndex(5f))
    }
}

/**
 * Skips reporting when there is no projection or no visible bounds yet, and while the camera is
 * moving, so only settled views reach the map state. Corners are rounded with roundToDmPrecision
 * before comparison, so tiny camera changes that round to the same bounds are not reported again.
 */
private fun CameraPositionState.updateMapBounds(mapState: MapState) {
    val visibleRegion = projection?.visibleRegion ?: return
    visibleRegion.latLngBounds?.let {
        if (!isMoving) {
            val nsLatLngBounds = LatLngBounds(
                nl.ns.framework.coordinates.LatLng(
                    it.southwest.latitude.roundToDmPrecision(),
                    it.southwest.longitude.roundToDmPrecision()
                ),
                nl.ns.framework.coordinates.LatLng(
                    it.northeast.latitude.roundToDmPrecision(),
                    it.northeast.longitude.roundToDmPrecision()
                )
            )
            // The last bounds live at file level, not per map, so every map in the process shares
            // one last value. It is cleared when a map is composed with a new map state, so that
            // map still gets its first bounds.
            if (nsLatLngBounds != lastCameraViewBounds) {
                lastCameraViewBounds = nsLatLngBounds
                // isUserAction is true only when the camera move started from a gesture.
                mapState.mapViewUpdate(
                    latLngBounds = nsLatLngBounds,
                    zoomLevel = position.zoom,
                    isUserAction = this.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
                )
            }
        }
    }
}

/*
 * Draws a styled Google map of disruptions, with each track as a thin polyline and then any
 * caller-supplied overlay content inside the map. Map properties, UI settings and a
 * background-colour options factory are built from theme and resources, then passed to GoogleMap
 * along with the caller's camera state, padding and load callback.
 */
package nl.ns.feature.disruptions.overview.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Polyline
import nl.ns.component.map.ui.googlemaps.style.getNSMapStyle
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens

@Composable
fun DisruptionOverviewBaseMap(
    modifier: Modifier,
    tracks: List<List<LatLng>>?,
    cameraPositionState: CameraPositionState,
    maxZoom: Float = Float.MAX_VALUE,
    values: PaddingValues = PaddingValues(),
    onMapLoaded: (() -> Unit)? = null,
    overlayContent: (@Composable () -> Unit)? = null
) {
    val polylineColor = colorResource(id = R.color.BorderStrong)
    val density = LocalDensity.current
    val colors = NesTokens.colors
    // Width is one dp in pixels, so at a density of 3 the lines are 3 px wide.
    val polylineWidth = with(density) { 1.dp.toPx() }
    // The style resource id comes from getNSMapStyle choosing between the two raw disruption
    // styles, and is read through intValue.
    val properties = MapProperties(
        mapType = MapType.NORMAL,
        maxZoomPreference = maxZoom,
        mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
            LocalContext.current,
            getNSMapStyle(
                nl.ns.component.map.R.raw.map_style_disruptions_light,
                nl.ns.component.map.R.raw.map_style_disruptions_dark
            ).intValue
        ),
    )
    val options = MapUiSettings(
        zoomControlsEnabled = false,
    )
    // Keyed on the background colour, so the factory stays the same object until that colour
    // changes; it sets the background colour on the options the map is created with.
    val createMapOptions = remember(colors.contentBackgroundDefault) {
        fun(): GoogleMapOptions {
            val mapOptions = GoogleMapOptions()
            mapOptions.backgroundColor(colors.contentBackgroundDefault.toArgb())
            return mapOptions
        }
    }
    // The nullable onMapLoaded is wrapped in a non-null lambda remembered per callback, so a null
    // callback does nothing when loading finishes.
    GoogleMap(
        modifier = modifier,
        mergeDescendants = true,
        contentDescription = null,
        contentPadding = values,
        properties = properties,
        uiSettings = options,
        cameraPositionState = cameraPositionState,
        onMapLoaded = remember(onMapLoaded) { { onMapLoaded?.invoke() } },
        googleMapOptionsFactory = createMapOptions
    ) {
        // Null tracks draw nothing; each inner list becomes its own polyline.
        tracks?.forEach { track ->
            Polyline(
                points = track,
                color = polylineColor,
                width = polylineWidth
            )
        }
        overlayContent?.invoke()
    }
}

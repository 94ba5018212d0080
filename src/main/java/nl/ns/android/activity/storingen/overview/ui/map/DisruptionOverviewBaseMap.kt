/*
 * Shows a Google map for the disruption overview, following a camera state that the caller owns.
 * It uses the theme background, a disruption map style chosen between light and dark raw
 * resources, and no zoom buttons. Each track is drawn as a thin polyline in the strong border
 * colour. Any caller content is composed after the tracks inside the same map.
 */
package nl.ns.android.activity.storingen.overview.ui.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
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
import nl.ns.nessie.theme.NesTheme

/**
 * With the default maxZoomPreference of Float.MAX_VALUE, zoom is capped only by the map's own
 * limit.
 */
@Composable
fun DisruptionOverviewBaseMap(
    modifier: Modifier,
    tracks: List<List<LatLng>>?,
    cameraPositionState: CameraPositionState,
    maxZoomPreference: Float = Float.MAX_VALUE,
    contentPadding: PaddingValues = PaddingValues(),
    onMapLoaded: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val trackColor = colorResource(id = nl.ns.nessie.components.R.color.BorderStrong)
    // Polyline width is in pixels, so 1 dp is converted with the current density; at density 3.0
    // this gives 3 px.
    val trackWidth = with(LocalDensity.current) { 1.dp.toPx() }
    // Read here in composable scope, because the options factory below is a plain lambda and
    // cannot read theme values itself.
    val backgroundColor = NesTheme.colors.bgDefault

    // A null tracks list draws no polylines, and a null onMapLoaded makes the load callback do
    // nothing.
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        googleMapOptionsFactory = {
            GoogleMapOptions().backgroundColor(
                backgroundColor.toArgb()
            )
        },
        properties = MapProperties(
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                LocalContext.current,
                getNSMapStyle(
                    lightStyle = nl.ns.component.map.R.raw.map_style_disruptions_light,
                    darkStyle = nl.ns.component.map.R.raw.map_style_disruptions_dark
                ).intValue
            ),
            mapType = MapType.NORMAL,
            maxZoomPreference = maxZoomPreference
        ),
        uiSettings = MapUiSettings(
            zoomControlsEnabled = false
        ),
        onMapLoaded = { onMapLoaded?.invoke() },
        contentPadding = contentPadding,
        content = {
            tracks?.forEach { geoPolylines ->
                Polyline(
                    points = geoPolylines,
                    color = trackColor,
                    width = trackWidth
                )
            }

            content?.invoke()
        }
    )
}

/*
 * Shows a Google Map centred on one autocomplete location with a single labelled marker, or a
 * plain text placeholder when running in a layout preview. The composable builds a LatLng from the
 * location and seeds a saveable camera state at a fixed zoom. It then passes map options, a style
 * and trimmed UI settings to GoogleMap. The marker's icon is a styled text view turned into a
 * bitmap, and it is rebuilt whenever the marker composable recomposes.
 */
package nl.ns.feature.favorite.location.ui

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.DefaultMapUiSettings
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberUpdatedMarkerState
import nl.ns.component.common.util.drawToBitmapWithLayout
import nl.ns.component.map.ui.googlemaps.style.getNSMapStyle
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun FavoriteLocationMap(
    location: AutoCompleteLocation,
    markerLabel: String,
    modifier: Modifier = Modifier,
) {
    // Layout previews set inspection mode, and the map is not drawn there, so a themed box with a
    // message takes its place and the function returns early.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier.background(NesTokens.colors.contentBackgroundBase),
            contentAlignment = Alignment.Center,
        ) {
            NesText(
                text = "No map in layout preview.",
                color = NesTokens.colors.contentTextStrong,
            )
        }
        return
    }

    val latLng = LatLng(location.lat, location.lng)

    // The camera saver keeps the user's pan and zoom across configuration changes. The initializer
    // runs only when no saved state exists, so a later change of location does not move the
    // camera.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            moveCameraToLocation(latLng, this)
        }
    }
    // The colour token is read here in composable scope because the options factory lambda is a
    // plain function and cannot read theme tokens itself.
    val mapBackgroundColor = NesTokens.colors.contentBackgroundBase

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        googleMapOptionsFactory = {
            createMapOptions(mapBackgroundColor)
        },
        properties = MapProperties(
            mapType = MapType.NORMAL,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                LocalContext.current,
                getNSMapStyle().intValue,
            ),
        ),
        uiSettings = DefaultMapUiSettings.copy(
            mapToolbarEnabled = false,
            zoomControlsEnabled = false,
        ),
    ) {
        drawLocationMarker(latLng, markerLabel)
    }
}

@Suppress("MagicNumber")
private fun moveCameraToLocation(latLng: LatLng, cameraPositionState: CameraPositionState) {
    // Assigning the position moves the camera instantly, with no animation, at zoom 15.
    cameraPositionState.position = CameraPosition.fromLatLngZoom(latLng, 15f)
}

private fun createMapOptions(mapBackgroundColor: Color): GoogleMapOptions {
    return GoogleMapOptions().apply {
        // The colour is converted to an ARGB int because GoogleMapOptions takes a packed colour,
        // not a Compose Color.
        backgroundColor(mapBackgroundColor.toArgb())
    }
}

@Composable
private fun drawLocationMarker(latLng: LatLng, markerLabel: String) {
    // Unlike the camera, the updated marker state follows the new latLng when the location
    // changes.
    Marker(
        state = rememberUpdatedMarkerState(position = latLng),
        contentDescription = markerLabel,
        icon = createMarkerIcon(LocalContext.current, markerLabel),
    )
}

/**
 * The text view is never attached to a window, so it is converted to a bitmap through
 * drawToBitmapWithLayout rather than drawn in place.
 */
private fun createMarkerIcon(context: Context, markerText: String): BitmapDescriptor {
    val markerView = AppCompatTextView(context)
    markerView.setTextAppearance(nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_Small_Bold)
    markerView.setTextColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.BadgeDefaultText))
    markerView.text = markerText
    markerView.background =
        ContextCompat.getDrawable(context, nl.ns.feature.favorite.location.R.drawable.marker_callout)
    // The tint recolours the callout drawable with the badge background colour.
    markerView.backgroundTintList =
        ContextCompat.getColorStateList(context, nl.ns.nessie.components.R.color.BadgeDefaultBg)
    markerView.gravity = Gravity.CENTER
    return BitmapDescriptorFactory.fromBitmap(markerView.drawToBitmapWithLayout())
}

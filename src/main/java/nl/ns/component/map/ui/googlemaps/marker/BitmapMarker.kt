/*
 * Compose wrapper around the maps-compose Marker for draw data that carries a ready bitmap.
 */
package nl.ns.component.map.ui.googlemaps.marker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem

/**
 * Draws the bitmap of [drawData] as the marker icon. An enlarged marker lies above the others.
 */
@Composable
fun BitmapMarker(drawData: MarkerDrawData.BitmapData, item: MarkerItem, markerState: MarkerState, enlarged: Boolean = false, onclick: (MarkerItem) -> Unit) {
    // The descriptor is remembered per bitmap instance, so recompositions reuse it and only a new
    // bitmap builds a new descriptor.
    val icon = remember(drawData.bitmap) { BitmapDescriptorFactory.fromBitmap(drawData.bitmap) }
    // zIndex 20 against 5 keeps an enlarged marker above normal ones. The click lambda is
    // remembered per item and callback, and it returns true to consume the click, so the map skips
    // its default marker-click behaviour.
    Marker(
        state = markerState,
        icon = icon,
        anchor = Offset(drawData.anchorU, drawData.anchorV),
        rotation = drawData.rotation,
        zIndex = if (enlarged) 20f else 5f,
        onClick = remember(item, onclick) { { _: Marker -> onclick(item); true } },
    )
}

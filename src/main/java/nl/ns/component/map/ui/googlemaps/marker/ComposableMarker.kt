/*
 * Compose wrapper around the maps-compose MarkerComposable for draw data that carries composable
 * content instead of a bitmap.
 */
package nl.ns.component.map.ui.googlemaps.marker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem

/**
 * Draws the composable content of [drawData] as the marker. An enlarged marker lies above the
 * others.
 */
@Composable
fun ComposableMarker(drawData: MarkerDrawData.ComposableData, item: MarkerItem, markerState: MarkerState, enlarged: Boolean = false, onclick: (MarkerItem) -> Unit) {
    // The keys hold only the item's position, so MarkerComposable draws the content again when the
    // position changes. Returning true from onClick consumes the click, and the map skips its
    // default marker-click behaviour.
    MarkerComposable(
        keys = arrayOf(item.position),
        state = markerState,
        anchor = Offset(drawData.anchorU, drawData.anchorV),
        rotation = drawData.rotation,
        zIndex = if (enlarged) 20f else 5f,
        onClick = remember(item, onclick) { { _: Marker -> onclick(item); true } },
        content = drawData.content,
    )
}

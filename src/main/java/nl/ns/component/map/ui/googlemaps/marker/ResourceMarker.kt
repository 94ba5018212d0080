package nl.ns.component.map.ui.googlemaps.marker

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import nl.ns.component.map.model.MarkerDrawData
import nl.ns.component.map.model.MarkerItem

@SuppressLint("DesignSystem")
@Composable
fun ResourceMarker(drawData: MarkerDrawData.ResourceData, item: MarkerItem, markerState: MarkerState, enlarged: Boolean = false, onclick: (MarkerItem) -> Unit) {
    val anchor = Offset(drawData.anchorU, drawData.anchorV)
    // An enlarged marker draws at z-index 20, above the 5 used for normal markers, so it is not
    // hidden behind its neighbours.
    val zIndex = if (enlarged) 20f else 5f
    val rotation = drawData.rotation
    // The marker is rebuilt when the item's position or image changes, and the click lambda is remembered
    // per item and callback. Returning true consumes the click, so the map's default marker click
    // handling does not run.
    MarkerComposable(
        keys = *arrayOf(item.position, drawData.resourceId),
        state = markerState,
        anchor = anchor,
        rotation = rotation,
        zIndex = zIndex,
        onClick = remember(item, onclick) { { _: Marker -> onclick(item); true } },
    ) {
        Image(
            modifier = Modifier.zIndex(5f),
            painter = painterResource(id = drawData.resourceId),
            contentDescription = null,
        )
    }
}

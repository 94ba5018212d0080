/*
 * Draws the disruption detail map at full size. An error state shows a centered error view, any
 * other non-null state shows the map, and a null state leaves the box empty.
 */
package nl.ns.feature.disruptions.map.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.android.activity.storingen.kaart.compose.DisruptionDetailMap
import nl.ns.feature.disruptions.map.compose.data.DetailMapState

@Composable
fun DetailMap(
    modifier: Modifier = Modifier,
    state: DetailMapState?,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (state is DetailMapState.Error) {
            MapError(modifier = Modifier.align(Alignment.Center))
        } else if (state != null) {
            // Any non-null state that is not Error or Success still draws the map. It then gets a
            // null disruption, tracks and marker, and empty track and station collections.
            val successState = state as? DetailMapState.Success

            DisruptionDetailMap(
                modifier = Modifier,
                disruption = successState?.disruption,
                tracks = successState?.tracks,
                detailTracks = successState?.mapData?.detailTracks ?: emptyList(),
                marker = successState?.mapData?.marker,
                stationMarkers = successState?.mapData?.stationMarkers ?: emptySet(),
                disruptionStations = successState?.mapData?.disruptionDetailStations ?: emptySet(),
            )
        }
    }
}

/*
 * Draws the overview map area in a box aligned to the top start, choosing what to show from the
 * map state: nothing, a centred error view, or the disruption map.
 */
package nl.ns.android.activity.storingen.overview.ui.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.android.activity.storingen.kaart.compose.MapError
import nl.ns.android.activity.storingen.overview.ui.elements.DisruptionsOverviewInteraction

@Composable
fun OverviewMap(
    modifier: Modifier = Modifier,
    state: OverviewMapState?,
    interaction: DisruptionsOverviewInteraction
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Loading falls into the else branch with null tracks and map data, so the map is drawn
        // while data loads, and only Success passes its tracks and map data.
        when (state) {
            null -> Unit
            is OverviewMapState.Error -> Box(Modifier.fillMaxSize()) { MapError(Modifier.align(Alignment.Center)) }
            else -> DisruptionOverviewMap(Modifier,
                list = (state as? OverviewMapState.Success)?.tracks,
                overviewMapData = (state as? OverviewMapState.Success)?.mapData,
                interaction = interaction)
        }
    }
}

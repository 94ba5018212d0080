/*
 * Shows the disruptions overview map area inside a box sized by the caller's modifier, picking its
 * content from the state. A null state shows nothing, Error shows a centred map error, and any
 * other state shows the map.
 */
package nl.ns.feature.disruptions.overview.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.feature.disruptions.map.compose.MapError
import nl.ns.feature.disruptions.overview.elements.DisruptionsOverviewInteraction

@Composable
internal fun OverviewMap(
    modifier: Modifier = Modifier,
    state: OverviewMapState?,
    interaction: DisruptionsOverviewInteraction
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        when (state) {
            null -> Unit
            is OverviewMapState.Error -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    MapError(modifier = Modifier.align(Alignment.Center))
                }
            }

            else -> {
                // Loading also lands here. The safe casts then give null for both tracks and data,
                // so the map receives them only once the state is Success.
                DisruptionOverviewMap(modifier = Modifier,
                    trackGeometry = (state as? OverviewMapState.Success)?.tracks,
                    data = (state as? OverviewMapState.Success)?.mapData,
                    interaction = interaction)
            }
        }
    }
}

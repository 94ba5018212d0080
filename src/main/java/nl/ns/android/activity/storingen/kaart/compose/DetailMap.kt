/*
 * Fills the available space with the disruption detail map for a nullable state. A null state
 * draws nothing, an Error state centers an error view, and every other state hands
 * DisruptionDetailMap either the Success payload or empty collections and nulls.
 */
package nl.ns.android.activity.storingen.kaart.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.android.activity.storingen.kaart.compose.data.DetailMapState

@Suppress("FunctionName")
@Composable
public fun DetailMap(
    modifier: Modifier = Modifier,
    state: DetailMapState? = null,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Error is matched before the else branch, so only non-null, non-error states reach
        // DisruptionDetailMap; each argument there tests for Success again because else also
        // covers any other DetailMapState subtype.
        when (state) {
            null -> {
                // nothing to draw without a state
            }
            is DetailMapState.Error -> {
                // align comes from the Box scope; the caller's modifier sizes the Box, and the
                // error view gets a fresh Modifier.
                MapError(modifier = Modifier.align(Alignment.Center))
            }
            else -> {
                // Any state other than Success draws an empty map
                DisruptionDetailMap(
                    modifier = Modifier,
                    stationMarkers = if (state is DetailMapState.Success) state.mapData.stationMarkers else emptySet(),
                    disruptionStations = if (state is DetailMapState.Success) state.mapData.disruptionDetailStations else emptySet(),
                    marker = if (state is DetailMapState.Success) state.mapData.marker else null,
                    detailTracks = if (state is DetailMapState.Success) state.mapData.detailTracks else emptyList(),
                    disruption = if (state is DetailMapState.Success) state.disruption else null,
                    tracks = if (state is DetailMapState.Success) state.tracks else null
                )
            }
        }
    }
}

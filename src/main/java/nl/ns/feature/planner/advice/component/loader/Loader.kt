/*
 * Shows a thin progress bar at the top while advice loads and gives screen readers a polite spoken
 * status. loadingAnnouncement picks the text from the loading state and from whether an error
 * message is present. Loader then attaches that text to the animated bar inside a box drawn behind
 * its siblings.
 */
package nl.ns.feature.planner.advice.component.loader

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import nl.ns.component.planner.trip.list.item.error.MivaTecErrorMessage
import nl.ns.component.planner.trip.list.state.LoadingState
import nl.ns.feature.planner.trips.list.R
import nl.ns.nessie.theme.NesTokens

/**
 * Loading and Refreshing both read as loading. Idle reads as success or error depending on
 * hasError, so the text changes as soon as loading ends.
 */
@Suppress("TYPE_ALIAS")
@Composable
private fun loadingAnnouncement(state: LoadingState, hasError: Boolean) = stringResource(
    id = when (state) {
        LoadingState.Loading,
        LoadingState.Refreshing,
        -> R.string.announcement_loading

        LoadingState.Idle -> {
            if (hasError) R.string.announcement_loading_error else R.string.announcement_loading_success
        }
    },
)

@Composable
internal fun Loader(loadingState: LoadingState, message: MivaTecErrorMessage?) {
    // hasError comes only from whether a message is passed, not from the loading state.
    val announcement = loadingAnnouncement(state = loadingState, hasError = message != null)
    Box(
        modifier = Modifier.zIndex(-1f),
        contentAlignment = Alignment.TopStart,
    ) {
        // The bar appears only for Loading, so Refreshing shows no bar here. While it shrinks out,
        // its semantics already carry the Idle text.
        AnimatedVisibility(
            visible = loadingState is LoadingState.Loading,
            modifier = Modifier.clearAndSetSemantics {
                liveRegion = LiveRegionMode.Polite
                contentDescription = announcement
            },
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth(),
                color = NesTokens.colors.systemInfoDefault,
            )
        }
    }
}

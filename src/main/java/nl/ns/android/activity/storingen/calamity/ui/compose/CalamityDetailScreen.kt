/*
 * Renders the calamity detail screen from a view-model state, fading between a loading spinner, a
 * general error view and the detail content. The caller owns the state, and user actions leave the
 * screen only through the given CalamityDetailInteraction, which goes straight to the success
 * content. The preview functions render the screen with sample loading, error and success data
 * inside the app theme.
 */
package nl.ns.android.activity.storingen.calamity.ui.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.calamity.ui.CalamityDetailViewModel
import nl.ns.android.activity.storingen.overview.ui.elements.DisruptionsErrorView
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme

@Composable
fun CalamityDetailScreen(
    state: CalamityDetailViewModel.State,
    interaction: CalamityDetailInteraction,
    modifier: Modifier = Modifier,
) {
    // Crossfade compares target states and animates whenever a different state arrives. During the
    // transition the outgoing and incoming states are composed together, each with its own value.
    Crossfade(
        targetState = state,
        modifier = modifier.fillMaxSize(),
        label = "calamityDetailScreenCrossFade",
    ) {
        // A full-size box lets each branch choose its own alignment: the spinner is centred and
        // the error view sits at the top centre.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // This branches on the lambda's state, not the outer parameter, so the fading-out
            // layer keeps drawing its own state instead of switching to the new one partway
            // through the animation.
            when (it) {
                is CalamityDetailViewModel.State.Loading -> NesLoader(
                    modifier = Modifier.align(Alignment.Center),
                )
                is CalamityDetailViewModel.State.Error -> DisruptionsErrorView(
                    title = stringResource(id = R.string.disruptions_error_title_general),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(16.dp),
                )
                is CalamityDetailViewModel.State.Success -> CalamityDetailView(
                    calamityDetailItem = it.calamityDetailItem,
                    notifyMeChecked = it.isSubscribed,
                    showFeedbackButton = it.showFeedbackButton,
                    interaction = interaction,
                )
            }
        }
    }

}

@Composable
@PreviewDayNight
fun CalamityDetailScreenSuccessStatePreview() {
    NesTheme {
        CalamityDetailScreen(
            state = PreviewCalamityDetailData.successState,
            interaction = PreviewCalamityDetailData.interaction,
        )
    }
}

@Composable
@PreviewDayNight
fun CalamityDetailScreenErrorStatePreview() {
    NesTheme {
        CalamityDetailScreen(
            state = PreviewCalamityDetailData.errorState,
            interaction = PreviewCalamityDetailData.interaction,
        )
    }
}

@Composable
@Preview
fun CalamityDetailScreenLoadingStatePreview() {
    NesTheme {
        CalamityDetailScreen(
            state = PreviewCalamityDetailData.loadingState,
            interaction = PreviewCalamityDetailData.interaction,
        )
    }
}

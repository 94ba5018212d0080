/*
 * Renders the calamity detail screen from the view model's state. It crossfades between a centred
 * loader, a general error view and the detail view. Only the success branch gets the interaction
 * callbacks and the subscription and feedback flags. Three previews render each state inside
 * NesTheme with an interaction whose callbacks do nothing.
 */
package nl.ns.feature.disruptions.calamity.compose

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
import nl.ns.feature.disruptions.calamity.CalamityDetailViewModel
import nl.ns.feature.disruptions.calamity.data.CalamityDetailDownloads
import nl.ns.feature.disruptions.calamity.data.CalamityDetailItem
import nl.ns.feature.disruptions.calamity.data.ClickableCalamityDetailItem
import nl.ns.feature.disruptions.overview.elements.DisruptionsErrorView
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.calamity.Buttons
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme

/**
 * Holds no state of its own and only maps the given state to content, so the caller supplies both
 * the state and the handler. The modifier goes on the crossfade container, which always fills the
 * available size.
 */
@Composable
fun CalamityDetailScreen(
    state: CalamityDetailViewModel.State,
    interaction: CalamityDetailInteraction,
    modifier: Modifier = Modifier,
) {
    // Crossfade fades between contents whenever the state passed in no longer equals the previous
    // one. Inside the lambda, targetState must be used rather than the outer state, so that
    // outgoing content keeps drawing the state it was created for during the fade.
    Crossfade(
        targetState = state,
        modifier = modifier.fillMaxSize(),
        label = "calamityDetailScreenCrossFade",
    ) { targetState ->
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxSize(),
        ) {
            // The Box's top-start alignment applies only where a child sets no alignment of its
            // own, which here is the success view.
            when (targetState) {
                is CalamityDetailViewModel.State.Loading -> {
                    // Centred in the full-size box; the interaction is not reachable while
                    // loading.
                    NesLoader(modifier = Modifier.align(Alignment.Center))
                }

                is CalamityDetailViewModel.State.Error -> {
                    // Every error shows the same general title, pinned to the top with 16 dp
                    // padding. The view receives only a title, so no interaction callback is
                    // reachable from this state.
                    DisruptionsErrorView(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(16.dp),
                        title = stringResource(R.string.disruptions_error_title_general),
                    )
                }

                is CalamityDetailViewModel.State.Success -> {
                    // Only the prepared detail item and the two flags reach the view, together
                    // with the interaction for all user actions. The raw calamity held by Success
                    // is not passed on.
                    CalamityDetailView(
                        calamityDetailItem = targetState.calamityDetailItem,
                        isNotifyMeChecked = targetState.isSubscribed,
                        showFeedbackButton = targetState.showFeedbackButton,
                        interaction = interaction,
                    )
                }
            }
        }
    }
}

/**
 * The error state carries no data, so this preview needs only the theme and a no-op interaction.
 */
@PreviewDayNight
@Composable
fun CalamityDetailScreenErrorStatePreview() {
    NesTheme {
        // Each callback returns Unit, so taps in the preview do nothing.
        CalamityDetailScreen(
            state = CalamityDetailViewModel.State.Error,
            interaction = object : CalamityDetailInteraction {
                override fun onNotifyMeToggleClicked(checked: Boolean) = Unit
                override fun onOpenDisruptions(disruptionType: DisruptionType) = Unit
                override fun onOpenTravelPlanner() = Unit
                override fun onLinkClicked(url: String) = Unit
                override fun onDownloadClicked(link: ClickableCalamityDetailItem.CalamityDetailDownload) = Unit
                override fun onFeedbackButtonClicked() = Unit
            },
        )
    }
}

/**
 * Uses the plain Preview annotation, unlike the error and success previews, which use
 * PreviewDayNight.
 */
@Preview
@Composable
fun CalamityDetailScreenLoadingStatePreview() {
    NesTheme {
        // The arguments are named, so passing interaction before state is fine.
        CalamityDetailScreen(
            interaction = object : CalamityDetailInteraction {
                override fun onNotifyMeToggleClicked(checked: Boolean) = Unit
                override fun onOpenDisruptions(disruptionType: DisruptionType) = Unit
                override fun onOpenTravelPlanner() = Unit
                override fun onLinkClicked(url: String) = Unit
                override fun onDownloadClicked(link: ClickableCalamityDetailItem.CalamityDetailDownload) = Unit
                override fun onFeedbackButtonClicked() = Unit
            },
            state = CalamityDetailViewModel.State.Loading,
        )
    }
}

/**
 * Gives the downloads section one entry with a null mime type, a null last-modified value and a
 * content length of 0. The top and bottom button lists are empty and links is null.
 */
@PreviewDayNight
@Composable
fun CalamityDetailScreenSuccessStatePreview() {
    // The calamity repeats the detail item's title, summary and priority, but only the detail item
    // is rendered by the screen.
    NesTheme {
        CalamityDetailScreen(
            interaction = object : CalamityDetailInteraction {
                override fun onNotifyMeToggleClicked(checked: Boolean) = Unit
                override fun onOpenDisruptions(disruptionType: DisruptionType) = Unit
                override fun onOpenTravelPlanner() = Unit
                override fun onLinkClicked(url: String) = Unit
                override fun onDownloadClicked(link: ClickableCalamityDetailItem.CalamityDetailDownload) = Unit
                override fun onFeedbackButtonClicked() = Unit
            },
            state = CalamityDetailViewModel.State.Success(
                calamity = Disruption.Calamity(
                    id = "a56ca3e3-17f1-46c7-a550-bef7daa67e31",
                    title = "Calamity title",
                    isActive = true,
                    topic = null,
                    description = "Calamity summary",
                    calamityPriority = CalamityPriority.PRIO1,
                    lastUpdated = null,
                    lastUpdatedDate = null,
                    expectedNextUpdate = null,
                    expectedNextUpdateDate = null,
                    bodyItems = emptyList(),
                    buttons = Buttons(buttonPosition = emptyList(), items = emptyList()),
                ),
                isSubscribed = true,
                showFeedbackButton = true,
                calamityDetailItem = CalamityDetailItem(
                    title = "Calamity title",
                    priority = CalamityPriority.PRIO1,
                    updateMessage = null,
                    intro = "Calamity summary",
                    body = "Calamity Description",
                    buttonTop = emptyList(),
                    buttonBottom = emptyList(),
                    downloads = CalamityDetailDownloads(
                        title = "Download",
                        downloads = listOf(
                            ClickableCalamityDetailItem.CalamityDetailDownload(
                                title = "Some file",
                                url = "tizen-url",
                                mimeType = null,
                                lastModified = null,
                                contentLength = 0,
                            ),
                        ),
                    ),
                    links = null,
                ),
            ),
        )
    }
}

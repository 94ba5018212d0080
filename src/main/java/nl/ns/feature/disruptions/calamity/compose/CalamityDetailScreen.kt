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
import kotlinx.datetime.Instant
import nl.ns.feature.disruptions.calamity.CalamityDetailViewModel
import nl.ns.feature.disruptions.calamity.data.CalamityDetailItem
import nl.ns.feature.disruptions.calamity.data.ClickableCalamityDetailItem
import nl.ns.feature.disruptions.overview.elements.DisruptionsErrorView
import nl.ns.framework.localization.LocalizedText
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.DisruptionSeverity
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTheme

/**
 * Renders one of three screen states and forwards every user action to interaction. It holds no
 * state of its own.
 */
@Composable
fun CalamityDetailScreen(
    state: CalamityDetailViewModel.State,
    interaction: CalamityDetailInteraction,
    modifier: Modifier = Modifier,
) {
    // Crossfade keys on the whole state object, so any new State instance, even a Success with
    // only isSubscribed flipped, counts as a target change and animates the content.
    Crossfade(
        targetState = state,
        modifier = modifier.fillMaxSize(),
        label = "calamityDetailScreenCrossFade",
    ) { targetState ->
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxSize(),
        ) {
            // The when covers Loading, Error and Success. Adding a State subtype makes this fail
            // to compile until it is handled here.
            when (targetState) {
                is CalamityDetailViewModel.State.Loading -> {
                    // The loader is centred in the full-size Box, while error and success content
                    // stay anchored to the top.
                    NesLoader(modifier = Modifier.align(Alignment.Center))
                }

                is CalamityDetailViewModel.State.Error -> {
                    // Error shows one general message and ignores the throwable, so a null
                    // throwable (as in the preview) renders the same view.
                    DisruptionsErrorView(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(16.dp),
                        errorMessage = stringResource(R.string.disruptions_error_title_general),
                    )
                }

                is CalamityDetailViewModel.State.Success -> {
                    // The Success branch passes its fields through unchanged. Whether the toggle
                    // and feedback button appear is decided in CalamityDetailView.
                    CalamityDetailView(
                        calamityDetailItem = targetState.calamityDetailItem,
                        isSubscribed = targetState.isSubscribed,
                        showFeedbackButton = targetState.showFeedbackButton,
                        interaction = interaction,
                    )
                }
            }
        }
    }
}

@PreviewDayNight
@Composable
fun CalamityDetailScreenErrorStatePreview() {
    // Previews need NesTheme around them because the components read their colours and typography
    // from it.
    NesTheme {
        CalamityDetailScreen(
            state = CalamityDetailViewModel.State.Error(throwable = null),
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

@Preview
@Composable
fun CalamityDetailScreenLoadingStatePreview() {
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
            state = CalamityDetailViewModel.State.Loading,
        )
    }
}

@PreviewDayNight
@Composable
fun CalamityDetailScreenSuccessStatePreview() {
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
                isSubscribed = true,
                showFeedbackButton = true,
                calamityDetailItem = CalamityDetailItem(
                    title = "Calamity title",
                    summary = null,
                    detailIntroduction = "Calamity summary",
                    detailContent = CalamityDetailItem.CalamityDetailContent.Text(
                        title = "Calamity title",
                        body = "Calamity Description",
                        subItems = listOf(
                            CalamityDetailItem.CalamityDetailContent.SubItem(
                                title = "Calamity title",
                                body = "Calamity Description",
                            ),
                        ),
                        link = CalamityDetailItem.CalamityDetailContent.Link(
                            LocalizedText.Plain("Link text"),
                            url = "tizen-url",
                        ),
                    ),
                    uuid = "a56ca3e3-17f1-46c7-a550-bef7daa67e31",
                    validFrom = Instant.fromEpochSeconds(1662544364),
                    validUntil = null,
                    impactDescription = "Calamity impact",
                    areas = "Calamity areas",
                    advice = "Calamity advice",
                    advices = listOf("Calamity advice"),
                    disruptionSeverity = DisruptionSeverity.SEVERE,
                    disruptionType = setOf(DisruptionType.TRAIN, DisruptionType.TRAM),
                    viewLocations = "De Forel,De Meerkat, De Boomvalk",
                    downloads = listOf(
                        ClickableCalamityDetailItem.CalamityDetailDownload(
                            title = "Download",
                            description = "Some file",
                            linkText = "Download",
                            url = "tizen-url",
                        ),
                    ),
                    hasStopsInDetail = false,
                ),
            ),
        )
    }
}

/*
 * Shows the AI assistant's bottom sheet by switching on the view model's UI state. While prompting
 * or showing an answer, it fills and shows the front sheet above the sheet. Once results should be
 * shown on the map, it hides the front sheet and lists the returned locations. Questions, close
 * actions and item taps all go back to the view model, whose next emitted state recomposes this
 * code into another branch.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aiassistant

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.content.shared.PointOfInterestItem
import nl.ns.feature.welnetia.bottomsheet.content.LocalBottomSheetHeaderEndPadding
import nl.ns.feature.welnetia.bottomsheet.fundamentals.WelneTiaBottomSheetInteraction
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Set on the results column so UI tests can locate the list.
 */
internal const val NEARBY_ME_BOTTOM_SHEET_AI_ASSISTANT_RESULTS_TEST_TAG =
    "nearby_me_bottom_sheet_ai_assistant_results"

@Composable
public fun WelneTiaBottomSheetAIAssistant(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    frontSheetState: FrontSheetState
) {
    // Makes the Koin context available to the koinInject and koinViewModel lookups inside this
    // block.
    KoinAndroidContext {
        // The lookup requires the host activity to be a ComponentActivity, because LocalActivity
        // is cast to it to supply the view model store.
        val featureFlagRepository = koinInject<FeatureFlagRepository>()
        // The view model is scoped to the activity so its state is shared with the map
        val viewModel: AIAssistantViewModel = koinViewModel(
            viewModelStoreOwner = LocalActivity.current as ComponentActivity
        )
        // Collection pauses while the lifecycle is below STARTED, and each new state recomposes
        // this block and selects a branch.
        val nearbyUiState = viewModel.bottomSheetContentState.collectAsStateWithLifecycle().value

        when (nearbyUiState) {
            AIAssistantUiState.Prompts -> {
                // The prompt screen forwards a picked question straight to the view model. Its
                // close action only closes the sheet and does not notify the view model.
                frontSheetState.frontSheetContent {
                    AIPromptScreen(
                        onCloseClicked = { bottomSheetInteraction.onCloseClicked() },
                        onQuestionAsked = { viewModel.onQuestionAsked(it) }
                    )
                }
                // The front sheet is made visible on every composition of this branch, not only on
                // entering it.
                frontSheetState.showFrontSheet(true)
                // A free-text input footer is added only when this flag is on. Otherwise the user
                // can only ask through the prompt screen.
                if (featureFlagRepository.get(FeatureFlag.SingleValue.NearbyAIShowTextField)) {
                    frontSheetState.frontSheetFooterContent {
                        PromptInput(onSend = { question -> viewModel.onQuestionAsked(question) })
                    }
                }
                // The sheet underneath still composes the results layout with an empty list, so it
                // shows just the title and divider.
                WelneTiaBottomSheetAIAssistantResultsContent(emptyList()) {}
            }
            is AIAssistantUiState.PromptResult -> {
                frontSheetState.showFrontSheet(true)
                frontSheetState.frontSheetContent {
                    AIPromptResultScreen(
                        state = nearbyUiState,
                        onCloseClicked = {
                            viewModel.onBackOrCloseClicked()
                            bottomSheetInteraction.onCloseClicked()
                        },
                        onShowOnMapClicked = { viewModel.onShowOnMap() }
                    )
                }
                WelneTiaBottomSheetAIAssistantResultsContent(emptyList()) {}
            }
            is AIAssistantUiState.ShowOnMap -> {
                // The front sheet is hidden so the located points listed below become visible.
                // Tapping one selects it in the shared view model.
                frontSheetState.showFrontSheet(false)
                WelneTiaBottomSheetAIAssistantResultsContent(nearbyUiState.welneTiaLocations.locations) { location ->
                    viewModel.selectPointOfInterest(location)
                }
            }
        }
    }
}

/**
 * Lays out a heading row, a divider and a scrolling list of point-of-interest rows. With an empty
 * list only the heading and divider are drawn.
 */
@Composable
fun WelneTiaBottomSheetAIAssistantResultsContent(
    locations: List<WelneTiaLocation>,
    onItemClick: (WelneTiaLocation) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .testTag(NEARBY_ME_BOTTOM_SHEET_AI_ASSISTANT_RESULTS_TEST_TAG)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(bottom = 12.dp)
        ) {
            // The end padding comes from a composition local supplied by the enclosing sheet, so
            // the title stops short of whatever that sheet places at the header's end.
            NesHeadingFullyOpaque(
                text = stringResource(R.string.nearby_me_ai_assistant_results_bottomsheet_title),
                modifier = Modifier
                    .padding(
                        start = NesTheme.dimens.spacing4,
                        top = NesTheme.dimens.spacing1,
                        end = LocalBottomSheetHeaderEndPadding.current
                    )
                    .fillMaxWidth(),
                color = NesTheme.colors.textHeading,
                style = NesTypography.headingBoldLg,
            )
        }

        NesDivider(type = NesDividerType.default)

        LazyColumn {
            // One row per location, keyed by position since no key is given. Each row's click
            // passes that row's location to onItemClick.
            items(locations) { item ->
                PointOfInterestItem(
                    location = item,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = {
                        onItemClick.invoke(item)
                    }
                )
            }
        }
    }
}

/**
 * Previews the empty-list state, which shows only the heading and divider, in both day and night
 * themes.
 */
@Composable
@PreviewDayNight
fun WelneTiaBottomSheetAIAssistantResultsContentPreview() {
    NesTheme {
        WelneTiaBottomSheetAIAssistantResultsContent(
            locations = emptyList(),
            onItemClick = {},
        )
    }
}

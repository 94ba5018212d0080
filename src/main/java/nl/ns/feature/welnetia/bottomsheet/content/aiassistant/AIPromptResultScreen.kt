/*
 * Renders the AI assistant's result sheet inside AIFrontSheetBaseLayout. The user's prompt is
 * shown first, followed by content picked from the markers fetch state: a looping loading
 * animation, the assistant's reply with up to three places and a map button, or an error message.
 * AIPromptResultScreen is the public entry point, and AiPromptResultScreenContent branches on
 * MarkersFetchState and hands off to three private layouts built from small row helpers. The
 * previews call those layouts directly with sample data.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aiassistant

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import java.time.Instant
import java.time.temporal.ChronoUnit

import nl.ns.feature.welnetia.bottomsheet.content.shared.PointOfInterestItem
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaOpeningHours
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

import timber.log.Timber

/**
 * Both ErrorPrompt and ResultsPrompt carry this tag, so a test finding it matches whichever
 * message is on screen. Only one of them is composed at a time, because MarkersLoaded and
 * MarkersError are separate branches.
 */
const val AI_PROMPT_RESULT_MESSAGE_TEST_TAG = "ai_prompt_result_message_test_tag"

/**
 * The close callback goes only to the base layout. onShowOnMap is passed down unchanged and is
 * reached only in the Success branch.
 */
@Composable
fun AIPromptResultScreen(
    uiState: AIAssistantUiState.PromptResult,
    onCloseClick: () -> Unit,
    onShowOnMap: () -> Unit
) {
    AIFrontSheetBaseLayout(onCloseClick = onCloseClick) {
        AiPromptResultScreenContent(uiState, onShowOnMap)
    }
}

@Composable
internal fun AiPromptResultScreenContent(
    uiState: AIAssistantUiState.PromptResult,
    onShowOnMap: () -> Unit
) {
    val promptUiState = uiState.promptResultUiState.prompt
    // When the prompt is null, the base layout still composes around this content but nothing is
    // emitted inside it. Only a warning is logged.
    if (promptUiState != null) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each branch starts with UserPrompt, so the question stays visible while the state
            // moves from loading to success or failure.
            when (val markers = uiState.promptResultUiState.markersFetchState) {
                is MarkersFetchState.Loading -> MarkersLoading(promptUiState)
                is MarkersFetchState.Success -> MarkersLoaded(
                    promptUiState,
                    markers.responsePrompt,
                    markers.welneTiaLocations,
                    onShowOnMap
                )
                is MarkersFetchState.Failure -> MarkersError(promptUiState)
            }
        }
    } else {
        Timber.w("Prompt in AI result screen is null")
    }
}

@Composable
private fun MarkersLoading(prompt: String) {
    UserPrompt(prompt)
    // Loading uses the smaller spacing2 gap. The loaded and error layouts use spacing4 below the
    // prompt.
    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing2))
    SuggestionLoadingPrompt()
}

@Composable
private fun MarkersLoaded(
    prompt: String,
    responsePrompt: String,
    markers: List<WelneTiaLocation>,
    onShowOnMap: () -> Unit
) {
    UserPrompt(prompt)
    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing4))
    ResultsPrompt(responsePrompt)
    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing4))
    ResultsList(markers)
    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing3))
    // With an empty list, ResultsList composes an empty column and the spacing3 spacer still takes
    // room. Only the map button is left out.
    if (markers.isNotEmpty()) {
        GoToMapButton(onShowOnMap)
    }
}

@Composable
private fun MarkersError(prompt: String) {
    UserPrompt(prompt)
    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing4))
    ErrorPrompt()
}

@Composable
private fun UserPrompt(
    prompt: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription makes the avatar decorative, so accessibility services
        // announce only the prompt text.
        Image(
            painter = painterResource(id = nl.ns.feature.welnetia.R.drawable.ai_chat_person),
            contentDescription = null
        )
        NesText(
            text = prompt,
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase
        )
    }
}

@Composable
private fun SuggestionLoadingPrompt() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = nl.ns.feature.welnetia.R.drawable.ai_chat_suggestion),
            contentDescription = null
        )
        // Int.MAX_VALUE iterations keep the animation looping for as long as the Loading branch is
        // composed. It stops only when the state changes and this row leaves the composition. The
        // composition state value is null until the raw resource has loaded, so nothing is drawn
        // at first.
        LottieAnimation(
            modifier = Modifier.size(32.dp),
            composition = rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    if (isSystemInDarkTheme()) {
                        // In the dark system theme the resource with the light suffix is chosen,
                        // and in the light theme the one with the dark suffix.
                        nl.ns.feature.welnetia.R.raw.ai_chat_prompt_loading_animation_light
                    } else {
                        nl.ns.feature.welnetia.R.raw.ai_chat_prompt_loading_animation_dark
                    }
                )
            ).value,
            iterations = Int.MAX_VALUE,
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun ErrorPrompt() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing2),
        verticalAlignment = Alignment.Top
    ) {
        NesIcon(
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_alert,
            tint = NesTheme.colors.formError
        )
        // The error text comes from a fixed string resource, not from the failure state, so every
        // Failure shows the same message.
        NesText(
            modifier = Modifier
                .testTag(AI_PROMPT_RESULT_MESSAGE_TEST_TAG),
            text = stringResource(id = R.string.nearby_me_ai_technical_error_message),
            color = NesTheme.colors.formError,
            style = NesTypography.textBase
        )
    }
}

@Composable
private fun ResultsList(
    markers: List<WelneTiaLocation>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Show at most three results, with a divider after the first two
        markers.take(3).forEachIndexed { i, marker ->
            PointOfInterestItem(
                pointOfInterest = marker,
                onClick = {}
            )
            // Dividers follow indexes 0 and 1 of the trimmed list. With three markers the two
            // dividers sit between the items. With two markers a divider follows each item, so the
            // last one sits after the second item. With one marker a single divider follows it.
            if (i < 2) {
                NesDivider(
                    modifier = Modifier.padding(vertical = NesTheme.dimens.spacing3),
                    type = NesDividerType.Default
                )
            }
        }
    }
}

@Composable
private fun GoToMapButton(
    onClick: () -> Unit
) {
    // The full-width Box exists only to center the link button horizontally in the sheet.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        NesLinkButton(
            text = stringResource(id = R.string.nearby_me_ai_assistant_view_results_on_map_button_label),
            onClick = onClick
        )
    }
}

@Composable
private fun ResultsPrompt(
    message: String
) {
    // Top alignment keeps the assistant icon level with the first line of a possibly multi-line
    // reply, whereas UserPrompt centers its icon vertically.
    Row(
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing2),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = nl.ns.feature.welnetia.R.drawable.ai_chat_suggestion),
            contentDescription = null
        )
        NesText(
            modifier = Modifier
                .testTag(AI_PROMPT_RESULT_MESSAGE_TEST_TAG),
            text = message,
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase
        )
    }
}

/**
 * The previews call the private layouts directly, so the base layout and its close control are not
 * rendered.
 */
@PreviewAccessibility
@PreviewDayNight
@Composable
fun AIPromptResultScreenLoadingPreview() {
    NesTheme {
        MarkersLoading("Prompt")
    }
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun AIPromptResultScreenLoadedPreview() {
    NesTheme {
        // The trailing lambda is a no-op onShowOnMap. Two locations are passed, so the map button
        // appears. The first location has one opening-hours entry spanning from now to two days
        // later, and the second has none.
        MarkersLoaded(
            "Ik heb een zaterdag niets te doen maar wil wel wat drinken op een terras aan het water. Zie jij ergens een leuk plekje in de buurt?",
            "Op dit moment zijn deze plekjes nog beschikbaar:",
            listOf(
                WelneTiaLocation(
                    id = "1",
                    latitude = 1.0,
                    longitude = 1.0,
                    openingHoursList = listOf(
                        WelneTiaOpeningHours("Open nu", Instant.now(), Instant.now().plus(2, ChronoUnit.DAYS))
                    )
                ),
                WelneTiaLocation(
                    id = "2",
                    latitude = 2.0,
                    longitude = 2.0
                )
            )
        ) {}
    }
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun AIPromptResultScreenErrorPreview() {
    NesTheme {
        // Reuses the long sample prompt from the loaded preview to show how a wrapped prompt sits
        // above the error row.
        MarkersError("Ik heb een zaterdag niets te doen maar wil wel wat drinken op een terras aan het water. Zie jij ergens een leuk plekje in de buurt?")
    }
}

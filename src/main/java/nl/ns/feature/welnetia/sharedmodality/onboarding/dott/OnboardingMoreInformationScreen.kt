/*
 * Renders a scrollable onboarding page for shared modality: a title and description, one tappable
 * row for each entry in the state's moreInformationOptions, then an "other questions" heading with
 * a single FAQ row. The screen keeps no state of its own. Each tap goes to the interaction, either
 * with the chosen option or as onFaqClicked, so navigation is decided by whoever implements it. A
 * day/night preview renders it with a default State and an interaction object that overrides
 * nothing.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.dott

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.welnetia.sharedmodality.onboarding.SharedModalityOnboardingScreenInteraction
import nl.ns.feature.welnetia.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
internal fun OnboardingMoreInformationScreen(
    interaction: SharedModalityOnboardingScreenInteraction,
    state: SharedModalityOnboardingViewModel.State
) {
    // These two values set the horizontal padding of the headings and texts and most vertical
    // gaps, so changing them moves every text block at once.
    val spacingMedium = 16.dp
    val spacingSmall = 8.dp
    // Modifier order matters here. The vertical padding sits outside the scroll container, and the
    // background is applied inside it, so the padded strips at the top and bottom are not painted
    // with the content background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = spacingSmall)
            .verticalScroll(rememberScrollState())
            .background(NesTokens.colors.contentBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesHeading(
            text = stringResource(R.string.maas_dott_bike_onboarding_more_info_title),
            modifier = Modifier.padding(horizontal = spacingMedium),
            style = NesTokens.typography.heading2.toTextStyle()
        )
        Spacer(modifier = Modifier.height(spacingSmall))
        NesText(
            text = stringResource(R.string.maas_dott_bike_onboarding_more_info_description),
            modifier = Modifier.padding(horizontal = spacingMedium),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong
        )
        Spacer(modifier = Modifier.height(spacingSmall))
        // If the list is empty, no rows are drawn and the 32dp gap follows the description
        // directly. Rows get no horizontal padding, unlike the text blocks.
        state.moreInformationOptions.forEach { option ->
            val text = option.title.resolve()
            // Keying remember on interaction and option keeps the same click lambda across
            // recompositions. A new lambda is built only when either key changes.
            val handleClick = remember(interaction, option) {
                { interaction.onMoreInformationOptionClicked(option) }
            }
            NesListItem(
                label = text,
                modifier = Modifier.clickable(onClick = handleClick),
                endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        NesHeading(
            text = stringResource(R.string.maas_dott_bike_onboarding_more_info_other_questions_title),
            modifier = Modifier.padding(horizontal = spacingMedium),
            style = NesTokens.typography.heading4.toTextStyle()
        )
        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_1))
        NesText(
            text = stringResource(R.string.maas_dott_bike_onboarding_more_info_other_questions_subtitle),
            modifier = Modifier.padding(horizontal = spacingMedium),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong
        )
        Spacer(modifier = Modifier.height(spacingSmall))
        val text = stringResource(R.string.maas_dott_bike_onboarding_more_info_option_faq)
        // Only interaction is a key here, because the FAQ callback takes no option.
        val handleClick = remember(interaction) {
            { interaction.onFaqClicked() }
        }
        NesListItem(
            label = text,
            modifier = Modifier.clickable(onClick = handleClick),
            endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right
        )

        Spacer(modifier = Modifier.height(spacingMedium))
    }
}

/**
 * The empty object compiles only because every member of the interaction has a default body, so
 * taps in the preview reach those defaults.
 */
@PreviewDayNight
@Composable
internal fun OnboardingMoreInformationScreenPreview() {
    NesTheme {
        OnboardingMoreInformationScreen(
            interaction = object : SharedModalityOnboardingScreenInteraction {},
            state = SharedModalityOnboardingViewModel.State()
        )
    }
}

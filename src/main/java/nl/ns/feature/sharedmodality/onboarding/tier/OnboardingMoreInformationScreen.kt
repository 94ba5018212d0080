/*
 * Renders a scrollable onboarding page with more information. It shows a heading and description,
 * then one tappable row for each option in the view model state, then a second heading and
 * subtitle above a single FAQ row. Data flows one way: the state supplies the option list, and
 * taps are passed back through the interaction callbacks rather than handled here.
 */
package nl.ns.feature.sharedmodality.onboarding.tier

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.onboarding.SharedModalityOnboardingScreenInteraction
import nl.ns.feature.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun OnboardingMoreInformationScreen(
    interaction: SharedModalityOnboardingScreenInteraction,
    state: SharedModalityOnboardingViewModel.State
) {
    // Modifier order matters here: padding comes before verticalScroll, so the 8dp vertical
    // padding insets the scroll viewport instead of scrolling with the content. The background
    // comes after, so it is drawn on the scrolling content and not on those padding strips.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(vertical = 8.dp)
            .verticalScroll(rememberScrollState())
            .background(NesTheme.colors.bgDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = NesTypography.headingBold3xl
        )

        Spacer(Modifier.height(8.dp))

        NesText(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_description),
            modifier = Modifier.padding(horizontal = 16.dp),
            nesTypography = NesTypography.textBase,
            color = NesTheme.colors.textBody
        )

        Spacer(Modifier.height(8.dp))

        // Rows follow the list's order. An empty list renders no rows, leaving only the
        // surrounding spacers. Each click passes the option object itself to
        // onMoreInformationOptionClicked, so the handler decides what that option opens.
        state.moreInformationOptions.forEach { moreInformationOption ->
            NesListItem(
                text = moreInformationOption.title.resolve(),
                modifier = Modifier.clickable { interaction.onMoreInformationOptionClicked(moreInformationOption) },
                endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right
            )
        }

        Spacer(Modifier.height(32.dp))

        NesHeadingFullyOpaque(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_other_questions_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = NesTypography.headingBoldLg
        )

        Spacer(Modifier.height(8.dp))

        NesText(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_other_questions_subtitle),
            modifier = Modifier.padding(horizontal = 16.dp),
            nesTypography = NesTypography.textBase,
            color = NesTheme.colors.textBody
        )

        Spacer(Modifier.height(8.dp))

        // This row is fixed rather than taken from state, and its callback receives no argument.
        NesListItem(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_option_faq),
            modifier = Modifier.clickable { interaction.onFaqClicked() },
            endIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right
        )

        Spacer(Modifier.height(16.dp))
    }
}

/**
 * The anonymous interaction object overrides nothing, which compiles only if every interface
 * member has a default body, so taps in the preview run those defaults.
 */
@Composable
@PreviewDayNight
fun OnboardingMoreInformationScreenPreview() {
    NesTheme {
        // The Box paints the theme background behind the whole screen, covering the padding strips
        // that the column's own background leaves unpainted.
        Box(Modifier.background(NesTheme.colors.bgDefault)) {
            OnboardingMoreInformationScreen(
                interaction = object : SharedModalityOnboardingScreenInteraction {},
                state = SharedModalityOnboardingViewModel.State.preview()
            )
        }
    }
}

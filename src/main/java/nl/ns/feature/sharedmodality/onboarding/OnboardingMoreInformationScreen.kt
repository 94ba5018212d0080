/*
 * Renders a scrollable "more information" onboarding page. It shows a heading and a description,
 * then one tappable row for each entry in the state's moreInformationOptions, then an "other
 * questions" heading with a single FAQ row. Taps go to the interaction object: an option row
 * passes the clicked option, and the FAQ row calls onFaqClicked. The screen keeps no state of its
 * own, so the option list comes only from the view model State. A preview draws the screen inside
 * the theme with one sample option.
 */
package nl.ns.feature.sharedmodality.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun OnboardingMoreInformationScreen(
    interaction: SharedModalityOnboardingScreenInteraction,
    state: SharedModalityOnboardingViewModel.State
) {
    // Modifiers apply from outer to inner. The 8dp vertical padding sits outside the scroll
    // container and does not scroll. The background is applied inside the scroll, so it paints the
    // scrolled content rather than the padded edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 8.dp)
            .verticalScroll(rememberScrollState())
            .background(NesTheme.colors.bgDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = NesTypography.headingBold3xl,
        )
        Spacer(modifier = Modifier.height(8.dp))
        NesText(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_description),
            color = NesTheme.colors.textBody,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = NesTypography.textBase
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Rows appear in list order. If the list is empty, no rows are drawn and the 8dp and 32dp
        // spacers meet, leaving a 40dp gap. The option object itself goes to the handler, so the
        // screen never reads its second field.
        state.moreInformationOptions.forEach { option ->
            NesListItem(
                text = option.title.resolve(),
                modifier = Modifier.clickable { interaction.onMoreInformationOptionClicked(option) },
                trailingIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        NesHeadingFullyOpaque(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_other_questions_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = NesTypography.headingBoldLg,
        )
        Spacer(modifier = Modifier.height(8.dp))
        NesText(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_other_questions_subtitle),
            color = NesTheme.colors.textBody,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = NesTypography.textBase
        )
        Spacer(modifier = Modifier.height(8.dp))
        // This row is fixed and always shown, unlike the option rows above, which depend on the
        // state.
        NesListItem(
            text = stringResource(R.string.maas_tier_bike_onboarding_more_info_option_faq),
            modifier = Modifier.clickable { interaction.onFaqClicked() },
            trailingIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@PreviewDayNight
@Composable
fun OnboardingMoreInformationScreenPreview() {
    NesTheme {
        // Only moreInformationOptions is passed, so for this call to compile, every other State
        // constructor parameter must have a default.
        OnboardingMoreInformationScreen(
            interaction = SharedModalityOnboardingScreenInteraction.PREVIEW,
            state = SharedModalityOnboardingViewModel.State(
                moreInformationOptions = listOf(
                    MoreInformationOption(
                        Text.Resource(R.string.maas_tier_bike_onboarding_more_info_option_ns_webpage),
                        "some/deeplink"
                    )
                )
            )
        )
    }
}

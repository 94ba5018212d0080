/*
 * Renders the terms-and-conditions step of the shared-modality onboarding as one scrolling column:
 * a heading and description, two external privacy-statement rows, a divider, then a block of two
 * checkboxes with links and a validation message. The screen keeps no state of its own. Every
 * checked flag and warning flag is read from the passed-in view model State, and every tap or
 * toggle goes through a small private handler to the SharedModalityOnboardingScreenInteraction. A
 * checkbox therefore shows as toggled only after the interaction updates State and the screen
 * recomposes with the new value.
 */
package nl.ns.feature.sharedmodality.onboarding.tier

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.onboarding.SharedModalityOnboardingScreenInteraction
import nl.ns.feature.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.icons.R as IconR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun OnboardingTermsAndConditionsScreen(
    interaction: SharedModalityOnboardingScreenInteraction,
    state: SharedModalityOnboardingViewModel.State,
) {
    // Background is applied before padding, so the 8dp vertical padding is painted too. The
    // padding sits outside verticalScroll, so it stays fixed while the content scrolls under it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NesTheme.colors.bgDefault)
            .padding(vertical = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(R.string.sharedmodality_terms_tierbike_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = NesTypography.headingBold3xl,
        )
        Spacer(modifier = Modifier.height(8.dp))

        NesText(
            text = stringResource(R.string.sharedmodality_terms_tierbike_description),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Both rows carry the external icon and only report the click to the interaction, so the
        // interaction decides what opens.
        NesListItem(
            text = stringResource(R.string.maas_tier_bike_onboarding_terms_privacy_statement_button_title),
            modifier = Modifier.clickable { handlePrivacyStatementTierClick(interaction) },
            icon = IconR.drawable.ic_nes_32x32_external,
        )
        Spacer(modifier = Modifier.height(8.dp))
        NesListItem(
            text = stringResource(R.string.shared_modality_location_privacy_statement_link),
            modifier = Modifier.clickable { handlePrivacyStatementNsClick(interaction) },
            icon = IconR.drawable.ic_nes_32x32_external,
        )

        Spacer(modifier = Modifier.height(16.dp))

        NesDivider(
            type = NesDividerType.default,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        Spacer(modifier = Modifier.height(24.dp))
        ConditionsCheckBox(state, interaction)
    }
}

@Composable
@PreviewDayNight
fun OnboardingTermsAndConditionsScreenPreview() {
    NesTheme {
    }
}

@Composable
private fun ConditionsCheckBox(
    state: SharedModalityOnboardingViewModel.State,
    interaction: SharedModalityOnboardingScreenInteraction,
) {
    // checked mirrors state.hasAcceptedConditions, and onCheckedChange passes the requested new
    // value. For example, tapping an unchecked box sends true, yet the box stays unchecked unless
    // State then reports hasAcceptedConditions as true.
    NesCheckbox(
        text = stringResource(R.string.sharedmodality_terms_tierbike_checkbox_acceptedconditions),
        checked = state.hasAcceptedConditions,
        modifier = Modifier.padding(horizontal = 16.dp),
        onCheckedChange = { handleAcceptConditionsSelected(interaction, it) },
    )

    // The link buttons and the explanatory text use a 56dp start inset instead of the 16dp used by
    // the checkbox rows. The rendered order is: conditions checkbox, terms link, description,
    // withdrawal link, then age checkbox.
    NesLinkButton(
        text = stringResource(R.string.sharedmodaility_terms_tierbike_general_terms_tier),
        modifier = Modifier.padding(start = 56.dp, end = 16.dp),
        onClick = { handleTermsAndConditionsTierClick(interaction) },
    )

    NesText(
        text = stringResource(R.string.sharedmodality_terms_tierbike_checkbox_description),
        modifier = Modifier.padding(start = 56.dp, end = 16.dp),
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase,
    )

    NesLinkButton(
        text = stringResource(R.string.sharedmodality_terms_tierbike_withdrawal),
        modifier = Modifier.padding(start = 56.dp, end = 16.dp),
        onClick = { handleWithdrawalClick(interaction) },
    )

    // The age checkbox mirrors hasMinimumAge and reports toggles through onRequiredAgeSelected.
    // Whether its error appears depends on the separate showAcceptedMinimumAgeWarning flag in
    // State, not on this box directly.
    NesCheckbox(
        text = stringResource(R.string.sharedmodality_terms_tierbike_checkbox_age),
        checked = state.hasMinimumAge,
        modifier = Modifier.padding(horizontal = 16.dp),
        onCheckedChange = { handleRequiredAgeSelected(interaction, it) },
    )

    // At most one error message renders. When both warning flags are true, only the conditions
    // warning shows, and the minimum-age warning appears only once showAcceptedConditionsWarning
    // is false.
    if (state.showAcceptedConditionsWarning) {
        NesErrorMessage(
            text = stringResource(R.string.sharedmodality_terms_tierbike_warning_acceptedconditions),

            modifier = Modifier.padding(horizontal = 16.dp),
        )
    } else if (state.showAcceptedMinimumAgeWarning) {
        NesErrorMessage(
            text = stringResource(R.string.maas_tier_bike_onboarding_terms_minimum_age_error_message),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * Each handler below forwards exactly one event to the interaction with no checks or
 * transformation, and a toggle's Boolean is passed through unchanged.
 */
private fun handleWithdrawalClick(interaction: SharedModalityOnboardingScreenInteraction) {
    interaction.onRightOfWithdrawalClicked()
}

private fun handleRequiredAgeSelected(interaction: SharedModalityOnboardingScreenInteraction, selected: Boolean) {
    interaction.onRequiredAgeSelected(selected)
}

private fun handleAcceptConditionsSelected(interaction: SharedModalityOnboardingScreenInteraction, selected: Boolean) {
    interaction.onAcceptConditionsSelected(selected)
}

private fun handleTermsAndConditionsTierClick(interaction: SharedModalityOnboardingScreenInteraction) {
    interaction.onOpenTermsAndConditionsTierClicked()
}

private fun handlePrivacyStatementTierClick(interaction: SharedModalityOnboardingScreenInteraction) {
    interaction.onOpenPrivacyStatementTierClicked()
}

private fun handlePrivacyStatementNsClick(interaction: SharedModalityOnboardingScreenInteraction) {
    interaction.onOpenPrivacyStatementNsClicked()
}

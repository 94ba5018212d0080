/*
 * Draws a scrollable onboarding screen where the user reads the terms text, opens privacy
 * statements and terms links, and ticks two checkboxes: accepted conditions and minimum age.
 * Everything shown comes from the passed State, and the screen keeps no state of its own, so a
 * checkbox only changes once the interaction handler updates State and the screen recomposes. Each
 * tap or toggle goes through a small private helper to one method of
 * SharedModalityOnboardingScreenInteraction. Under the checkboxes at most one error message
 * appears.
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
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesError
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun OnboardingTermsAndConditionsScreen(interaction: SharedModalityOnboardingScreenInteraction, state: SharedModalityOnboardingViewModel.State) {
    // Modifier order matters here: background comes before padding, so the colour also fills the
    // 8dp padded band, and padding comes before verticalScroll, so that band stays outside the
    // scrolled content instead of scrolling with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = NesTheme.colors.bgDefault)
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
            style = NesTypography.textBase,
            color = NesTheme.colors.textBody,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The clickable modifier makes the whole list item the tap target for opening the Tier
        // privacy statement, rather than only the trailing icon.
        NesListItem(
            text = stringResource(R.string.maas_tier_bike_onboarding_terms_privacy_statement_button_title),
            trailingIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
            modifier = Modifier
                .clickable {
                    openPrivacyStatementTier(interaction)
                },
        )

        Spacer(modifier = Modifier.height(8.dp))

        NesListItem(
            text = stringResource(R.string.shared_modality_location_privacy_statement_link),
            trailingIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
            modifier = Modifier
                .clickable {
                    openPrivacyStatementNs(interaction)
                },
        )

        Spacer(modifier = Modifier.height(16.dp))

        NesDivider(
            type = NesDividerType.default,
            modifier = Modifier
                .padding(horizontal = 16.dp),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The checkbox block emits its children without a layout of its own, so they stack
        // directly inside this Column and scroll with the content above.
        OnboardingTermsAndConditionsCheckboxes(state, interaction)
    }
}

/**
 * The empty object only compiles if every member of SharedModalityOnboardingScreenInteraction has
 * a default body, and State must give defaults for the parameters left out. Setting
 * showAcceptedConditionsWarning to true makes the preview show the conditions error.
 */
@Composable
@PreviewDayNight
fun OnboardingTermsAndConditionsScreenPreview() {
    NesTheme {
        OnboardingTermsAndConditionsScreen(
            interaction = object : SharedModalityOnboardingScreenInteraction {},
            state = SharedModalityOnboardingViewModel.State(
                showAcceptedConditionsWarning = true,
                hasMinimumAge = true,
            ),
        )
    }
}

@Composable
private fun OnboardingTermsAndConditionsCheckboxes(
    state: SharedModalityOnboardingViewModel.State,
    interaction: SharedModalityOnboardingScreenInteraction,
) {
    // checked is read only from state, and onCheckedChange reports the requested value. If the
    // handler does not update state, the box stays as it was.
    NesCheckbox(
        checked = state.hasAcceptedConditions,
        onCheckedChange = { checked ->
            acceptConditionsChanged(interaction, checked)
        },
        modifier = Modifier
            .padding(horizontal = 16.dp),
        label = stringResource(R.string.sharedmodality_terms_tierbike_checkbox_acceptedconditions),
    )

    // The 56dp start inset, against 16dp for the checkboxes, indents these links and the text
    // under the first checkbox so they read as its details.
    NesLinkButton(
        text = stringResource(R.string.sharedmodaility_terms_tierbike_general_terms_tier),
        onClick = {
            openTermsAndConditionsTier(interaction)
        },
        modifier = Modifier
            .padding(start = 56.dp, end = 16.dp),
    )

    NesText(
        text = stringResource(R.string.sharedmodality_terms_tierbike_checkbox_description),
        modifier = Modifier
            .padding(start = 56.dp, end = 16.dp),
        style = NesTypography.textBase,
        color = NesTheme.colors.textBody,
    )

    NesLinkButton(
        text = stringResource(R.string.sharedmodality_terms_tierbike_withdrawal),
        onClick = {
            openRightOfWithdrawal(interaction)
        },
        modifier = Modifier
            .padding(start = 56.dp, end = 16.dp),
    )

    // The age checkbox works like the conditions checkbox: it shows state.hasMinimumAge and
    // reports each toggle upward without changing anything locally.
    NesCheckbox(
        checked = state.hasMinimumAge,
        onCheckedChange = { checked ->
            requiredAgeChanged(interaction, checked)
        },
        modifier = Modifier
            .padding(horizontal = 16.dp),
        label = stringResource(R.string.sharedmodality_terms_tierbike_checkbox_age),
    )

    // Only one error is shown at a time, and the conditions warning wins. If both
    // showAcceptedConditionsWarning and showAcceptedMinimumAgeWarning are true, only the
    // conditions message appears. The age message shows only when the first flag is false.
    if (state.showAcceptedConditionsWarning) {
        NesError(
            text = stringResource(R.string.sharedmodality_terms_tierbike_warning_acceptedconditions),
            modifier = Modifier
                .padding(horizontal = 16.dp),
        )
    } else if (state.showAcceptedMinimumAgeWarning) {
        NesError(
            text = stringResource(R.string.maas_tier_bike_onboarding_terms_minimum_age_error_message),
            modifier = Modifier
                .padding(horizontal = 16.dp),
        )
    }
}

/**
 * Passes the new checkbox value to the interaction by name. The screen relies on this call to
 * change hasAcceptedConditions in state, because the checkbox displays only that field.
 */
private fun acceptConditionsChanged(
    interaction: SharedModalityOnboardingScreenInteraction,
    checked: Boolean,
) {
    interaction.onAcceptConditionsSelected(
        hasAcceptedConditions = checked,
    )
}

/**
 * This helper and the ones below turn a tap into exactly one interaction callback with no
 * arguments. Opening the target is left to the interaction implementation.
 */
private fun openTermsAndConditionsTier(interaction: SharedModalityOnboardingScreenInteraction) {
    interaction.onOpenTermsAndConditionsTierClicked()
}

private fun openRightOfWithdrawal(interaction: SharedModalityOnboardingScreenInteraction) {
    interaction.onRightOfWithdrawalClicked()
}

/**
 * Passes the age checkbox value upward. The checkbox's checked state comes from hasMinimumAge,
 * which the caller must update.
 */
private fun requiredAgeChanged(
    interaction: SharedModalityOnboardingScreenInteraction,
    checked: Boolean,
) {
    interaction.onRequiredAgeSelected(
        hasMinimumAge = checked,
    )
}

private fun openPrivacyStatementTier(interaction: SharedModalityOnboardingScreenInteraction) {
    interaction.onOpenPrivacyStatementTierClicked()
}

/**
 * Opens the NS location privacy statement link from the second list item, in the same way as the
 * Tier privacy helper above.
 */
private fun openPrivacyStatementNs(interaction: SharedModalityOnboardingScreenInteraction) {
    interaction.onOpenPrivacyStatementNsClicked()
}

/*
 * Renders the onboarding step where the user opens the privacy statements and the general terms,
 * accepts the conditions and confirms a minimum age. It draws everything from the view model's
 * State and reports every click back through the interaction callbacks. The public screen lays out
 * a scrollable column of heading, description, two external links and a divider, then hands off to
 * a private composable for the checkboxes and warnings. No state is held here, so a checkbox only
 * changes when the caller supplies a new State.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.dott

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.welnetia.sharedmodality.onboarding.SharedModalityOnboardingScreenInteraction
import nl.ns.feature.welnetia.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.R as NesR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Public so UI tests can find the conditions checkbox by this tag; renaming it breaks those
 * lookups.
 */
const val DOTT_TERMS_AND_CONDITIONS_CHECKBOX_TEST_TAG = "dott_terms_and_conditions_checkbox"

const val DOTT_AGE_CHECK_CHECKBOX_TEST_TAG = "dott_age_check_checkbox"

@Composable
internal fun OnboardingTermsAndConditionsScreen(
    interaction: SharedModalityOnboardingScreenInteraction,
    state: SharedModalityOnboardingViewModel.State
) {
    // Padding comes before verticalScroll, so the 8dp vertical padding stays outside the scrolling
    // area while the content inside it scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NesTokens.colors.contentBackgroundDefault)
            .padding(vertical = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesHeading(
            text = stringResource(id = R.string.sharedmodality_terms_title),
            modifier = Modifier.padding(
                horizontal = 16.dp
            ),
            style = NesTokens.typography.heading2.toTextStyle()
        )
        NesText(
            text = stringResource(id = R.string.sharedmodality_terms_dottbike_description),
            modifier = Modifier.padding(
                horizontal = 16.dp
            ),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The clickable modifier makes the whole row react, not only the external icon; the row
        // just forwards the tap to the interaction.
        NesListItem(
            label = stringResource(R.string.maas_dott_bike_onboarding_terms_privacy_statement_button_title),
            endIcon = NesR.drawable.ic_nes_32x32_external,
            modifier = Modifier.clickable { interaction.onOpenPrivacyStatementDottClicked() }
        )
        Spacer(modifier = Modifier.height(8.dp))

        NesListItem(
            label = stringResource(R.string.shared_modality_location_privacy_statement_link),
            endIcon = NesR.drawable.ic_nes_32x32_external,
            modifier = Modifier.clickable { interaction.onOpenPrivacyStatementNsClicked() }
        )
        Spacer(modifier = Modifier.height(height = 16.dp))
        NesDivider(
            type = NesDividerType.Default,
            modifier = Modifier.padding(
                horizontal = 16.dp
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Passing state and interaction on unchanged keeps this composable as stateless as the
        // screen itself.
        ConditionsCheckBox(state, interaction)
    }
}

@Composable
private fun ConditionsCheckBox(
    state: SharedModalityOnboardingViewModel.State,
    interaction: SharedModalityOnboardingScreenInteraction
) {
    // The checkbox is fully controlled: the lambda gets the requested checked value and forwards
    // it, and the tick only appears once state.hasAcceptedConditions is updated.
    NesCheckbox(
        text = stringResource(R.string.sharedmodality_terms_dott_bike_checkbox_acceptedconditions),
        checked = state.hasAcceptedConditions,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag(DOTT_TERMS_AND_CONDITIONS_CHECKBOX_TEST_TAG)
    ) {
        interaction.onAcceptConditionsSelected(it)
    }

    // A start padding of 56dp rather than 16dp indents the link and the text below it relative to
    // the checkbox rows.
    NesLinkButton(
        text = stringResource(R.string.sharedmodality_terms_dott_bike_general_terms),
        modifier = Modifier.padding(start = 56.dp, end = 16.dp)
    ) {
        interaction.onOpenTermsAndConditionsDottClicked()
    }

    NesText(
        text = stringResource(R.string.sharedmodality_terms_dottbike_checkbox_description),
        modifier = Modifier.padding(start = 56.dp, end = 16.dp),
        style = NesTokens.typography.bodyDefault,
        color = NesTokens.colors.contentTextStrong
    )

    // This is controlled like the first checkbox: the toggle goes to onRequiredAgeSelected, and
    // the displayed value comes from state.hasMinimumAge.
    NesCheckbox(
        text = stringResource(R.string.sharedmodality_terms_dottbike_checkbox_age),
        checked = state.hasMinimumAge,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag(DOTT_AGE_CHECK_CHECKBOX_TEST_TAG)
    ) {
        interaction.onRequiredAgeSelected(it)
    }

    when {
        state.showAcceptedConditionsWarning -> {
            NesErrorMessage(
                text = stringResource(R.string.sharedmodality_terms_dottbike_warning_acceptedconditions),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }

        state.showAcceptedMinimumAgeWarning -> {
            NesErrorMessage(
                text = stringResource(R.string.maas_dott_bike_onboarding_terms_minimum_age_error_message),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

@PreviewDayNight
@Composable
fun OnboardingTermsAndConditionsScreenPreview() {
    // Previews wrap the screen in NesTheme so the NesTokens colors and typography resolve.
    NesTheme {
        // The empty anonymous object compiles only because every interaction member has a default
        // body, and State() supplies default flags, so the preview shows the initial step.
        OnboardingTermsAndConditionsScreen(
            interaction = object : SharedModalityOnboardingScreenInteraction {},
            state = SharedModalityOnboardingViewModel.State()
        )
    }
}

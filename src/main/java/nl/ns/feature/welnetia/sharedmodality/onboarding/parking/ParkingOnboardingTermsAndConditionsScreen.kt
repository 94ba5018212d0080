/*
 * Renders the parking onboarding step where the user reads the terms and ticks an acceptance
 * checkbox, as a Compose screen driven by a state and an interaction object passed in by the
 * caller. The main composable stacks a header, an explanation, three external links and the
 * checkbox section in one scrolling column, and it forwards every click to the interaction
 * callbacks instead of handling it here. The state's two flags set the checkbox value and decide
 * whether an error message appears. A change in the warning flag scrolls the column to the bottom
 * so the checkbox area is in view. Two previews show the screen with and without the warning.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.parking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.welnetia.sharedmodality.onboarding.SharedModalityOnboardingScreenInteraction
import nl.ns.feature.welnetia.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.R as IconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
internal fun ParkingOnboardingTermsAndConditionsScreen(
    interaction: SharedModalityOnboardingScreenInteraction,
    state: SharedModalityOnboardingViewModel.State
) {
    val scrollState = rememberScrollState()
    // The effect is keyed on the warning flag, so it runs on first composition and again each time
    // the flag flips, in either direction. Each run animates to maxValue, the bottom of the
    // column, where the checkbox and the warning sit.
    LaunchedEffect(state.showAcceptedConditionsWarning) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    // Padding comes before verticalScroll, so the padding stays fixed around the scrolling area.
    // The background comes after verticalScroll, so it paints the scrolled content.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .verticalScroll(state = scrollState)
            .background(color = NesTokens.colors.contentBackgroundDefault)
    ) {
        Header()
        Spacer(Modifier.height(NesTheme.dimens.spacing_4))

        Explanation()
        Spacer(Modifier.height(NesTheme.dimens.spacing_3))

        Links(interaction)
        Spacer(Modifier.height(height = NesTheme.dimens.spacing_2))

        NesDivider(type = NesDividerType.Default)
        Spacer(Modifier.height(height = NesTheme.dimens.spacing_4))

        // The method reference passes the checkbox's new Boolean straight to the interaction. The
        // screen keeps no checked state of its own, so the box only changes once the caller
        // updates hasAcceptedConditions.
        ConditionsCheckbox(state, interaction::onAcceptConditionsSelected)
    }
}

/**
 * The header text, the checkbox and the optional warning are emitted as siblings, so the caller's
 * Column lays them out one below another.
 */
@Composable
private fun ConditionsCheckbox(state: SharedModalityOnboardingViewModel.State, onCheckboxChanged: (Boolean) -> Unit) {
    NesText(
        text = stringResource(R.string.sharedmodality_terms_parking_checkbox_header),
        style = NesTokens.typography.labelDefaultStrong,
        color = NesTokens.colors.contentTextDefault
    )
    NesCheckbox(
        text = stringResource(R.string.sharedmodality_terms_parking_checkbox_description),
        checked = state.hasAcceptedConditions,
        onCheckedChange = onCheckboxChanged,
        modifier = Modifier.testTag(tag = PARKING_TERMS_AND_CONDITIONS_CHECKBOX_TEST_TAG)
    )
    // The warning depends only on its own flag and not on hasAcceptedConditions. Ticking the box
    // therefore does not hide the message until the caller clears the flag.
    if (state.showAcceptedConditionsWarning) {
        NesErrorMessage(
            text = stringResource(R.string.sharedmodality_terms_parking_warning_acceptedconditions),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

@Composable
private fun Explanation() {
    NesText(
        text = stringResource(R.string.sharedmodality_terms_parking_description),
        style = NesTokens.typography.labelDefault,
        color = NesTokens.colors.contentTextStrong
    )
}

@Composable
private fun Header() {
    NesHeading(
        text = stringResource(id = R.string.sharedmodality_terms_title),
        style = NesTokens.typography.heading2.toTextStyle()
    )
}

/**
 * The clickable modifier makes the whole row react to a tap. Zero content padding keeps the label
 * aligned with the column's 16dp horizontal padding.
 */
@Composable
private fun LinkItem(text: String, onClick: () -> Unit) {
    NesListItem(
        label = text,
        endIcon = IconsR.drawable.ic_nes_32x32_external,
        modifier = Modifier.clickable(onClick = onClick),
        contentPadding = PaddingValues(0.dp)
    )
}

/**
 * Each of the three links is bound to a different interaction callback. The links are separated by
 * spacing_3 gaps.
 */
@Composable
private fun Links(interaction: SharedModalityOnboardingScreenInteraction) {
    LinkItem(
        text = stringResource(R.string.maas_parking_onboarding_terms_conditions_button_title),
        onClick = interaction::onParkingConditionsClicked
    )
    Spacer(Modifier.height(NesTheme.dimens.spacing_3))
    LinkItem(
        text = stringResource(R.string.maas_parking_onboarding_terms_privacy_statement_button_title),
        onClick = interaction::onOpenPrivacyStatementNsClicked
    )
    Spacer(Modifier.height(NesTheme.dimens.spacing_3))
    LinkItem(
        text = stringResource(R.string.maas_parking_onboarding_terms_important_information_button_title),
        onClick = interaction::onImportantInfoAndWithdrawalRightParkingClicked
    )
}

@PreviewDayNight
@Composable
fun ParkingOnboardingTermsAndConditionsScreenPreview() {
    NesTheme {
        val state = SharedModalityOnboardingViewModel.State(
            hasAcceptedConditions = false,
            showAcceptedConditionsWarning = false
        )
        ParkingOnboardingTermsAndConditionsScreen(
            interaction = object : SharedModalityOnboardingScreenInteraction {},
            state = state
        )
    }
}

@PreviewDayNight
@Composable
fun ParkingOnboardingTermsAndConditionsNotAcceptedScreenPreview() {
    NesTheme {
        val state = SharedModalityOnboardingViewModel.State(
            hasAcceptedConditions = false,
            showAcceptedConditionsWarning = true
        )
        ParkingOnboardingTermsAndConditionsScreen(
            interaction = object : SharedModalityOnboardingScreenInteraction {},
            state = state
        )
    }
}

/**
 * The tag lets UI tests find the acceptance checkbox. Because it is internal, tests in the same
 * module can refer to it.
 */
internal const val PARKING_TERMS_AND_CONDITIONS_CHECKBOX_TEST_TAG =
    "parking_terms_and_conditions_checkbox"

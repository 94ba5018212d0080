/*
 * Renders a scrollable onboarding form where the user enters a name and then saves or skips.
 * ConsumerOnboardingScreen reads the name and canSave flag from the view model's State and sends
 * each text edit, save and skip to the ConsumerOnboardingInteraction callbacks. MainContent shows
 * the heading, text and name field, and ButtonRow shows the actions. The screen holds no state of
 * its own besides its scroll position.
 */
package nl.ns.android.activity.mijnns.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun ConsumerOnboardingScreen(
    state: ConsumerOnboardingViewModel.State,
    interaction: ConsumerOnboardingInteraction,
) {
    // Background comes before padding, so it fills the whole screen, while the 16dp horizontal
    // padding sits outside the scroll container and insets the scrolling area.
    Column(
            modifier =
                Modifier.background(color = NesTheme.colors.bgDefault)
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(40.dp))

        // The field is controlled: it shows state.name, and an edit appears only once the caller
        // supplies a new State holding the updated name.
        MainContent(state.name) { name ->
            interaction.onNameChange(name)
        }

        Spacer(modifier = Modifier.height(32.dp))

        ButtonRow(
            canSave = state.canSave,
            onSave = interaction::onSaveSelected,
            onSkip = interaction::onSkipSelected
        )
    }
}

@Composable
@PreviewDayNight
fun ConsumerOnboardingScreenPreview() {
    // The preview uses a default State and empty callbacks, so typing in it never changes the
    // shown text.
    NesTheme {
        ConsumerOnboardingScreen(
            state = ConsumerOnboardingViewModel.State(),
            interaction = object : ConsumerOnboardingInteraction {
                override fun onNameChange(name: String) {}
                override fun onSaveSelected() {}
                override fun onSkipSelected() {}
            }
        )
    }
}

@Composable
private fun MainContent(name: String, onNameChange: (String) -> Unit) {
    Column {
        NesHeadingFullyOpaque(
            text = stringResource(R.string.mijn_ns_onboarding_hello),
            style = NesTypography.headingBold4xl
        )

        Spacer(modifier = Modifier.height(32.dp))

        NesText(
            text = stringResource(R.string.mijn_ns_onboarding_call_sign),
            color = NesTheme.colors.textBody,
            font = NesTypography.textLg
        )

        Spacer(modifier = Modifier.height(36.dp))

        // The focus manager is read during composition so the Done keyboard action can clear focus
        // from the field.
        val focusManager = LocalFocusManager.current

        NesFormRow(label = stringResource(R.string.mijn_ns_onboarding_add_name)) {
            NesTextField(
                value = name,
                onValueChange = onNameChange,
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )
        }
    }
}

@Composable
private fun ButtonRow(
    canSave: Boolean,
    onSave: () -> Unit,
    onSkip: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        // When canSave is false, the save button is left out entirely rather than disabled, so the
        // skip button moves to the top of the column.
        if (canSave)
            NesButton(
                text = stringResource(R.string.global_save),
                buttonType = NesButtonType.Primary,
                onClick = onSave,
            )

        NesButton(
            text = stringResource(R.string.global_skip),
            buttonType = NesButtonType.Tertiary,
            onClick = onSkip,
        )

        // Together with the column's 16dp spacing, this leaves 32dp of space below the skip
        // button.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/*
 * Renders the onboarding screen that greets a newly signed-in user, asks for a name, and offers
 * Save and Skip. UserOnboardingScreen reads a State snapshot and lays out MainContent (greeting,
 * account-type text, name field) above ButtonRow. All user events go out through
 * UserOnboardingInteraction. The screen keeps no state of its own apart from scroll position, so
 * text typed in the field appears only after the caller returns a new State with the updated name.
 * The previews feed fixed States under the Dutch locale.
 */
package nl.ns.feature.onboarding.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun UserOnboardingScreen(
    modifier: Modifier = Modifier,
    state: UserOnboardingViewModel.State,
    interaction: UserOnboardingInteraction,
) {
    // Modifier order matters here: the background comes before the padding, so it also fills the
    // 16dp side margins. The padding comes before verticalScroll, so the scrolling content stays
    // inset from the edges.
    Column(
        modifier = modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        // Method references pass the interaction's handlers straight through, so MainContent and
        // ButtonRow never see the interaction object itself.
        MainContent(
            name = state.name,
            accountType = state.accountType,
            onNameChanged = interaction::onNameChanged,
        )
        Spacer(modifier = Modifier.height(32.dp))
        ButtonRow(
            canSave = state.canSave,
            onSave = interaction::onSaveSelected,
            onSkip = interaction::onSkipSelected,
        )
    }
}

@Composable
private fun ButtonRow(canSave: Boolean, onSave: () -> Unit, onSkip: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        // Save is shown only while state.canSave is true, but Skip is always shown, so the user
        // can always leave the screen. For example, the preview with canSave = false renders Skip
        // alone.
        if (canSave) {
            NesButton(
                text = stringResource(id = R.string.global_save),
                type = NesButtonType.primary,
                onClick = onSave,
            )
        }
        NesButton(
            text = stringResource(id = R.string.global_skip),
            type = NesButtonType.tertiary,
            onClick = onSkip,
        )
        // This spacer adds bottom room at the end of the scroll. Because the column is
        // spacedBy(16.dp), the gap between Skip and the spacer plus the spacer's own 16dp gives
        // 32dp below Skip.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun MainContent(name: String, accountType: LoginAccountType, onNameChanged: (String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(id = R.string.mijn_ns_onboarding_hello),
            style = NesTypography.headingBold4xl,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The when is used as an expression with no else branch, so it must cover every
        // LoginAccountType value. Consumer gets its own text, while the three business-style types
        // share one string. Adding a new value to LoginAccountType forces a decision here.
        val callSign = when (accountType) {
            LoginAccountType.Consumer -> stringResource(id = R.string.mijn_ns_onboarding_call_sign)
            LoginAccountType.NSBusiness,
            LoginAccountType.NSGo,
            LoginAccountType.NSBusinessCDCPilot,
            -> stringResource(id = R.string.mijn_ns_onboarding_call_sign_business)
        }
        // The resource is parsed as HTML so that markup inside the translated text is rendered as
        // styling instead of showing as literal tags.
        NesText(
            text = AnnotatedString.fromHtml(callSign),
            color = NesTheme.colors.textBody,
            style = NesTypography.textLg,
        )
        Spacer(modifier = Modifier.height(36.dp))
        // The focus manager is read here in composable scope, because CompositionLocals cannot be
        // read inside the onDone callback. It is captured so that pressing Done removes focus from
        // the name field.
        val focusManager = LocalFocusManager.current
        NesFormRow(
            label = stringResource(id = R.string.mijn_ns_onboarding_add_name),
            content = {
                val actions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    },
                )
                NesTextField(
                    value = name,
                    onValueChange = onNameChanged,
                    keyboardActions = actions,
                )
            },
        )
    }
}

/**
 * The previews cover a consumer who can save, a business account that cannot, and a consumer who
 * cannot. Together they show both greeting strings and both button layouts.
 */
@Preview(locale = "nl")
@PreviewDayNight
@Composable
fun ConsumerOnboardingScreenPreview() {
    NesTheme {
        UserOnboardingScreen(
            state = UserOnboardingViewModel.State(
                isLoading = false,
                name = "Sam",
                canSave = true,
                accountType = LoginAccountType.Consumer,
            ),
            interaction = PreviewUserOnboardingInteraction,
        )
    }
}

@Preview(locale = "nl")
@PreviewDayNight
@Composable
fun BusinessOnboardingScreenPreview() {
    NesTheme {
        UserOnboardingScreen(
            state = UserOnboardingViewModel.State(
                isLoading = false,
                name = "Robin",
                canSave = false,
                accountType = LoginAccountType.NSBusiness,
            ),
            interaction = PreviewUserOnboardingInteraction,
        )
    }
}

@Preview(locale = "nl")
@Composable
fun ConsumerOnboardingCantSaveScreenPreview() {
    NesTheme {
        UserOnboardingScreen(
            state = UserOnboardingViewModel.State(
                isLoading = false,
                name = "Sam",
                canSave = false,
                accountType = LoginAccountType.Consumer,
            ),
            interaction = PreviewUserOnboardingInteraction,
        )
    }
}

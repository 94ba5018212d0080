/*
 * Draws the compact login button and the previews that exercise it. The login state picks the icon
 * and label, and also decides whether the button shows its loading flag. The label is wrapped in a
 * spoken description, and taps are forwarded to the interaction. Most previews pass a no-op
 * interaction, while one keeps a local state that cycles between login and loading.
 */
package nl.ns.feature.planner.home.components.header.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R.string as FRString
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.model.LoginButtonState
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

@Composable
fun LoginButton(
    modifier: Modifier = Modifier,
    state: LoginButtonState,
    interaction: LoginButtonInteraction,
) {
    // Each branch of the when below assigns this val exactly once, so Kotlin's definite-assignment
    // check lets it be declared without a value.
    val icon: Int
    val text =
        when (state) {
            is LoginButtonState.Login, is LoginButtonState.Loading -> {
                icon = R.drawable.ic_nes_32x32_user

                stringResource(FRString.mijn_ns_login_button_title)
            }
            is LoginButtonState.LoggedIn -> {
                // For a logged-in name such as "Jamie-EXPRESS-DELFZIJL-ONION-RINGS" (34 chars),
                // the label becomes "Jamie-EXPRESS-DE…", while "Jamie" (5 chars) is shown
                // unchanged.
                icon = R.drawable.ic_nes_32x32_user_filled

                // Long names are cut at 16 characters and end with an ellipsis
                state.displayName
                    .resolve()
                    .let { if (it.length > 16) it.take(16) + "\u2026" else it }
            }
        }
    // The description is built from the already shortened label, so a screen reader reads the cut
    // name, ellipsis included.
    val contextText = stringResource(FRString.mijn_ns_login_button_context, text)
    // Keyed on the interaction, so the same click lambda survives recompositions until a different
    // interaction instance is passed in.
    val onClick =
        remember(interaction) {
            {
                interaction.onLogInClick()
            }
        }

    // With wrapContentWidth the button takes the width of its icon and label rather than
    // stretching to fill its parent.
    NesButton(
        modifier = modifier.wrapContentWidth(),
        text = text,
        contentDescription = contextText,
        icon = icon,
        type = NesButtonType.Secondary,
        size = NesButtonSize.Compact,
        isLoading = state is LoginButtonState.Loading,
        onClick = onClick,
    )
}

/**
 * Clicks in this preview do nothing, because it uses the no-op interaction.
 */
@Composable
@Preview
internal fun LoginButtonPlannerCollapsedPreview() =
    NesTheme {
        LoginButton(
            state = LoginButtonState.Login,
            interaction = emptyInteraction,
        )
    }

@Composable
@Preview
internal fun LoginButtonPlannerLoadingPreview() =
    NesTheme {
        LoginButton(
            state = LoginButtonState.Loading,
            interaction = emptyInteraction,
        )
    }

@Composable
@Preview
internal fun LoginButtonPlannerLoggedInCollapsedPreview() =
    NesTheme {
        LoginButton(
            state = LoginButtonState.LoggedIn(ResString.String("Jamie")),
            interaction = emptyInteraction,
        )
    }

@Composable
@Preview
internal fun LoginButtonPlannerLoggedInEllipsedPreview() =
    NesTheme {
        LoginButton(
            state = LoginButtonState.LoggedIn(ResString.String("Jamie-EXPRESS-DELFZIJL-ONION-RINGS")),
            interaction = emptyInteraction,
        )
    }

@Composable
@Preview
internal fun LoginButtonPlannerLoggedInPreview() =
    NesTheme {
        LoginButton(
            state = LoginButtonState.LoggedIn(ResString.String("Jamie-EXPRESS-DELFZIJL-ONION-RINGS")),
            interaction = emptyInteraction,
        )
    }

@Composable
@Preview
internal fun LoginButtonPlannerPreview() =
    NesTheme {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // This state lives only in this preview; only the first button below reads it.
            var state by remember { mutableStateOf<LoginButtonState>(LoginButtonState.Login) }

            fun onLogInClick() {
                // A tap moves Login to Loading and Loading back to Login, while LoggedIn stays as
                // it is.
                state = when (state) {
                    is LoginButtonState.Loading -> LoginButtonState.Login
                    LoginButtonState.Login -> LoginButtonState.Loading
                    is LoginButtonState.LoggedIn -> state
                }
            }

            LoginButton(state = state, interaction = { onLogInClick() })

            // All four buttons share one click handler, so tapping any of them changes only the
            // first button's state.
            LoginButton(state = LoginButtonState.Loading, interaction = { onLogInClick() })
            LoginButton(
                state = LoginButtonState.LoggedIn(ResString.String("Jamie-EXPRESS-DELFZIJL-ONION-RINGS")),
                interaction = { onLogInClick() },
            )
            LoginButton(state = LoginButtonState.LoggedIn(ResString.String("Jamie")), interaction = { onLogInClick() })
        }
    }

/**
 * This uses SAM conversion of the fun interface, so the lambda becomes onLogInClick.
 */
internal val emptyInteraction = LoginButtonInteraction { /* no-op */ }

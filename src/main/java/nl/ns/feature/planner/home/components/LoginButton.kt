/*
 * Renders a compact secondary button whose icon and label follow the login state. When logged out,
 * it shows the outline user icon and the localized login title. When logged in, it shows the
 * filled user icon and the resolved display name. Clicks are passed straight to the interaction's
 * callback.
 */
package nl.ns.feature.planner.home.components

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.model.LoginButtonState
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.icons.R
import nl.ns.framework.localization.content.R as localizationR

@Composable
internal fun LoginButton(
    modifier: Modifier = Modifier,
    state: LoginButtonState,
    interaction: LoginButtonInteraction,
) {
    // These `when` expressions must cover every LoginButtonState subtype, so a new subtype has to
    // be handled here.
    val icon = when (state) {
        is LoginButtonState.Login -> R.drawable.ic_nes_32x32_user
        is LoginButtonState.LoggedIn -> R.drawable.ic_nes_32x32_user_filled
    }

    val name = when (state) {
        is LoginButtonState.Login ->
            stringResource(id = localizationR.string.mijn_ns_login_button_title)
        is LoginButtonState.LoggedIn -> {
            // Long display names are cut off after 16 characters with an ellipsis
            val displayName = state.displayName.resolve()
            // For example, a 20-character name keeps its first 16 characters plus an ellipsis,
            // giving 17 in total. A name of exactly 16 characters is left unchanged.
            if (displayName.length > 16) {
                "${displayName.subSequence(0, 16)}\u2026"
            } else {
                displayName
            }
        }
    }

    NesButton(
        modifier = modifier.wrapContentWidth(),
        text = name,
        isFullWidth = true,
        type = NesButtonType.Secondary,
        size = NesButtonSize.Compact,
        startIcon = icon,
        onClick = interaction.onClick,
    )
}

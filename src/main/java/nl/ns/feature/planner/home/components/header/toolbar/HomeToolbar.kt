/*
 * Builds the home screen header as a collapsible logo header driven by the given scroll state,
 * with a brand background and the login button as its content. Clicks reach the caller through the
 * supplied interaction.
 */
package nl.ns.feature.planner.home.components.header.toolbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.lib.mijnns.model.LoginButtonState
import nl.ns.nessie.theme.NesTokens

@Composable
fun HomeToolbar(
    scrollState: ScrollState,
    loginButtonState: LoginButtonState,
    interaction: LoginButtonInteraction
) =
    CollapsibleLogoHeader(
        Modifier
            .background(NesTokens.colors.brandPrimaryAlt)
            .padding(
                WindowInsets.safeDrawing
                    .only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)
                    .asPaddingValues(),
            )
            .consumeWindowInsets(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)),
        scrollState,
    ) {
        LoginButton(
            state = loginButtonState,
            interaction = interaction
        )
    }

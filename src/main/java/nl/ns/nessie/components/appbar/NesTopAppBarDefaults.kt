/*
 * Builds the default app bar colors from theme tokens, and callers can override the container,
 * headline or action color.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

public object NesTopAppBarDefaults {

    /**
     * Passes the three colors by position to DefaultTopAppBarColors, so their order here must
     * match its constructor.
     */
    @Composable
    public fun appBarColors(
        containerColor: Color = NesTokens.colors.brandPrimaryAlt,
        headlineContentColor: Color = NesTokens.colors.contentTextDefault,
        actionContentColor: Color = NesTokens.colors.brandSecondaryDefault
    ): NesTopAppBarColors = DefaultTopAppBarColors(containerColor, headlineContentColor, actionContentColor)
}

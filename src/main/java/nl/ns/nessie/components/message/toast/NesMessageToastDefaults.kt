/*
 * Supplies default colors and icons for the message toast through composable factory functions.
 * The color defaults to the brand secondary token, and the icon to none.
 */
package nl.ns.nessie.components.message.toast

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

object NesMessageToastDefaults {

    @Composable
    fun messageToastColors(
        containerColor: Color = NesTokens.colors.brandSecondaryDefault,
    ): NesMessageToastColors {
        return NesMessageToastFixedColors(
            value = containerColor,
        )
    }

    @Composable
    fun messageToastIcons(
        leadingIconResourceId: Int? = null,
    ): NesMessageToastIcons {

        // A null id is passed on unchanged.
        return ResourceToastIcons(leadingIconResourceId)
    }
}

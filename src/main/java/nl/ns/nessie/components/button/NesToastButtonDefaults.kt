/*
 * Supplies the toast button's color set: transparent backgrounds in every state, inverse text for
 * normal content and the critical color for destructive content.
 */
package nl.ns.nessie.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

object NesToastButtonDefaults {
    /**
     * Disabled content colors keep their hue and multiply its alpha by the disabled-component
     * opacity, so an opaque tertiary color with a 0.5 token becomes half transparent. The inverted
     * colors are not separate parameters; they receive the normal content, background and disabled
     * values. No remember is used, so every call builds a new object.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = Color.Transparent,
        destructiveBackgroundColor: Color = Color.Transparent,
        contentColor: Color = NesTokens.colors.contentTextInverse,
        destructiveContentColor: Color = NesTokens.colors.systemCriticalDefault,
        disabledBackgroundColor: Color = Color.Transparent,
        destructiveDisabledBackgroundColor: Color = Color.Transparent,
        disabledContentColor: Color =
            NesTokens.colors.brandTertiaryDefault.copy(alpha = NesTokens.colors.brandTertiaryDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
        destructiveDisabledContentColor: Color =
            NesTokens.colors.systemCriticalDefault.copy(alpha = NesTokens.colors.systemCriticalDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
    ): NesButtonColors = DefaultButtonColors(
        backgroundColor = backgroundColor,
        destructiveBackgroundColor = destructiveBackgroundColor,
        contentColor = contentColor,
        destructiveContentColor = destructiveContentColor,
        disabledBackgroundColor = disabledBackgroundColor,
        destructiveDisabledBackgroundColor = destructiveDisabledBackgroundColor,
        disabledContentColor = disabledContentColor,
        destructiveDisabledContentColor = destructiveDisabledContentColor,
        invertedContentColor = contentColor,
        invertedBackgroundColor = backgroundColor,
        invertedDisabledContentColor = disabledContentColor,
        invertedDisabledBackgroundColor = disabledBackgroundColor,
    )
}

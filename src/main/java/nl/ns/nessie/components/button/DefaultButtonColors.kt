/*
 * Holds twelve fixed colors and implements NesButtonColors by picking one background and one
 * content color from three flags. Both methods resolve the flags in the same order and wrap the
 * pick in Compose state, so callers read a State<Color>.
 */
package nl.ns.nessie.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class DefaultButtonColors(
    private val backgroundColor: Color,
    private val destructiveBackgroundColor: Color,
    private val contentColor: Color,
    private val destructiveContentColor: Color,
    private val disabledBackgroundColor: Color,
    private val destructiveDisabledBackgroundColor: Color,
    private val disabledContentColor: Color,
    private val destructiveDisabledContentColor: Color,
    private val invertedContentColor: Color,
    private val invertedBackgroundColor: Color,
    private val invertedDisabledContentColor: Color,
    private val invertedDisabledBackgroundColor: Color,
) : NesButtonColors {

    @Composable
    override fun backgroundColor(enabled: Boolean, destructive: Boolean, inverted: Boolean): State<Color> {
        val targetValue = when {
            // Destructive is checked first and wins over inverted: with destructive and inverted
            // both true and enabled false, this yields destructiveDisabledBackgroundColor.
            // Destructive buttons never use the inverted colors.
            destructive -> if (enabled) destructiveBackgroundColor else destructiveDisabledBackgroundColor
            // Reached only when destructive is false; non-inverted buttons take the normal pair,
            // and the else branch takes the inverted pair.
            !inverted -> if (enabled) backgroundColor else disabledBackgroundColor
            else -> if (enabled) invertedBackgroundColor else invertedDisabledBackgroundColor
        }
        // rememberUpdatedState keeps one State across recompositions and sets its value to the new
        // pick, so a flag change updates the color.
        return rememberUpdatedState(targetValue)
    }

    @Composable
    override fun contentColor(enabled: Boolean, destructive: Boolean, inverted: Boolean): State<Color> {
        // Same precedence as backgroundColor: destructive first, then inverted.
        val targetValue = when {
            destructive -> if (enabled) destructiveContentColor else destructiveDisabledContentColor
            !inverted -> if (enabled) contentColor else disabledContentColor
            else -> if (enabled) invertedContentColor else invertedDisabledContentColor
        }
        return rememberUpdatedState(targetValue)
    }
}

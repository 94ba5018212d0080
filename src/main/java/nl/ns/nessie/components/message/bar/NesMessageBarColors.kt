package nl.ns.nessie.components.message.bar

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The colors of a message bar.
 *
 * @see NesMessageBarDefaults
 */
@Stable
interface NesMessageBarColors {
    /** Color of the indicator and the icon. */
    fun accentColor(): Color

    /** Color of the bar background. */
    fun backgroundColor(): Color

    /** Color of the text. */
    fun textColor(): Color

    /** Color of links in the text. */
    fun linkColor(): Color

    /** Color that tints the icon. */
    fun tintColor(): Color

    /** Color of the dismiss button. */
    fun dismissColor(): Color
}

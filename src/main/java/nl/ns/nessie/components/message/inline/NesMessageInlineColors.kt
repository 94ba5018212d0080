package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The colors of an inline message.
 *
 * @see NesMessageInlineDefaults.messageInlineColors
 */
@Stable
interface NesMessageInlineColors {
    /** Color of the icon. */
    fun accentColor(): Color

    /** Color of the message background. */
    fun backgroundColor(): Color

    /** Color of the indicator at the start of the message. */
    fun borderColor(): Color

    /** Color of the label. */
    fun contrastColor(): Color

    /** Color of the supporting text. */
    fun textColor(): Color
}

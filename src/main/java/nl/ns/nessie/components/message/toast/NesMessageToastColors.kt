package nl.ns.nessie.components.message.toast

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The colors of a message toast.
 */
@Stable
interface NesMessageToastColors {
    /** Color of the toast background. */
    fun backgroundColor(): Color
}

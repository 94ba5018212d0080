package nl.ns.nessie.components.tag

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The colors of a line tag.
 *
 * @see NesTagLineDefaults.colors
 */
@Stable
interface NesTagLineColors {
    /** Color of the tag background. */
    fun backgroundColor(): Color

    /** Color of the tag text. */
    fun textColor(): Color
}

package nl.ns.nessie.components.tag

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Recommended default implementation of a tag line color parameters
 */
@Immutable
internal class DefaultTagLineColors(
    private val backgroundColor: Color,
    private val textColor: Color,
) : NesTagLineColors {

    /**
     * Returns a plain Color, not State, because the colors here do not depend on a tag state.
     */
    override fun backgroundColor(): Color = backgroundColor

    override fun textColor(): Color = textColor
}

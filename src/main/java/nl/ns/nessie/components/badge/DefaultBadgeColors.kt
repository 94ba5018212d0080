/*
 * Holds one fixed background and text color for a badge and returns each unchanged from its
 * composable getter.
 */
package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class DefaultBadgeColors(
    private val background: Color,
    private val text: Color,
) : NesBadgeColors {

    @Composable
    override fun backgroundColor(): Color = background

    @Composable
    override fun textColor(): Color = text
}

/*
 * Holds one fixed color and returns it unchanged from every color() call.
 */
package nl.ns.nessie.components.divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DefaultDividerColors(
    private val color: Color
) : DividerColors {
    @Composable
    override fun color(): Color {
        return this.color
    }
}

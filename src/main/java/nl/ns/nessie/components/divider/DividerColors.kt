/*
 * Supplies the paint color for a divider, resolved during composition so implementations can read
 * theme tokens.
 */
package nl.ns.nessie.components.divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface DividerColors {
    @Composable
    fun color(): Color
}

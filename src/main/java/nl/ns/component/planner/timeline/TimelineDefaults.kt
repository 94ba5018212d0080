/*
 * Supplies the timeline's line and progress colors from the NesTokens theme, which is why their
 * getters are composable, plus a fixed progress stroke value.
 */
package nl.ns.component.planner.timeline

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

object TimelineDefaults {
    val lineColor: Color
        @Composable
        get() = NesTokens.colors.systemInfoDefault

    val progressColor: Color
        @Composable
        get() = NesTokens.colors.brandPrimaryDefault

    /**
     * Progress of a half-travelled spacer line.
     */
    val progressStrokeWidth: Float = 0.5f
}

package nl.ns.nessie.components.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colors are read in composition, so implementations can depend on theme tokens.
 */
interface NesJourneyPillColors {

    /**
     * The background color
     */
    @Composable
    fun backgroundColor(): Color

    /**
     * The color of the pill content
     */
    @Composable
    fun contentColor(): Color
}

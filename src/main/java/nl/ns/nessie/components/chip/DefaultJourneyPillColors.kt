package nl.ns.nessie.components.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The default implementation of [NesJourneyPillColors].
 *
 * @param backgroundColor The container color of the journey pill.
 * @param contentColor The content color (text and icon) of the journey pill.
 */
internal class DefaultJourneyPillColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
) : NesJourneyPillColors {

    /**
     * Fixed colours, so the result never depends on composition state.
     */
    @Composable
    override fun backgroundColor(): Color = backgroundColor

    @Composable
    override fun contentColor(): Color = contentColor
}

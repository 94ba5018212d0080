package nl.ns.nessie.components.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * Sizes are plain Ints in dp units; callers convert them to Dp.
 */
object NesJourneyPillDefaults {

    /**
     * The minimum height of a journeyPill
     */
    const val MIN_HEIGHT = 32

    /**
     * Vertical padding of the journeyPill label
     */
    const val LABEL_PADDING_VERTICAL = 3

    /**
     * End padding of the journeyPill label
     */
    const val LABEL_PADDING_END = 4

    /**
     * The line height of journeyPill label
     */
    const val LABEL_LINEHEIGHT = 18

    /**
     * The width of the journeyPill icons
     */
    const val ICON_WIDTH = 18

    /**
     * The height of the journeyPill icons
     */
    const val ICON_HEIGHT = 24

    /**
     * The horizontal padding of the journeyPill icons
     */
    const val ICON_HORIZONTAL_PADDING = 2

    /**
     * The spacing between different journeyPill elements
     */
    const val CONTENT_SPACING = 4

    /**
     * The padding of the journeyPill
     */
    const val PADDING = 4

    /**
     * The offset of the badge on the journeyPill
     */
    const val BADGE_OFFSET = -4

    /**
     * Creates a [NesJourneyPillColors] with custom colors.
     *
     * @param backgroundColor [Color] that will be used as the background color of the journeyPill.
     * @param contentColor [Color] that will be used for the content of the journeyPill.
     */
    @Composable
    fun journeyPillColors(
        backgroundColor: Color = NesTokens.applied.modalityColorNsBackground,
        contentColor: Color = NesTokens.applied.modalityColorNsText,
    ): NesJourneyPillColors = DefaultJourneyPillColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    )
}

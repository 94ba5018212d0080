package nl.ns.component.planner.trip.list.item.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import nl.ns.framework.nessiex.properties.getColorByToken
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.nessie.theme.NesTokens

/**
 * Both fields are private and default to no message and no cancel state, so a plain
 * TripListItemStyle() gives default colors.
 */
data class TripListItemStyle(
    private val primaryMessage: PrimaryMessage? = null,
    private val shouldUseCancelledColor: Boolean = false,
) {
    /**
     * Returned text color for the primary message.
     */
    @Composable
    fun primaryMessageTextColor(): Color = if (shouldUseCancelledColor) {
        // A cancelled trip overrides any message style, so the message color is ignored whenever
        // shouldUseCancelledColor is true.
        DefaultCancelledColor
    } else {
        // An unspecified token color falls back to the default text color
        getColorByToken(primaryMessage?.style).takeOrElse { DefaultTextColor }
    }

    /**
     * Returned text color for all disabled trips.
     */
    @Composable
    fun disabledTextColor(): Color = DefaultCancelledColor

    /**
     * Returned text color for info text.
     */
    @Composable
    fun textColor(): Color = if (shouldUseCancelledColor) {
        DefaultCancelledColor
    } else {
        DefaultTextColor
    }

    /**
     * Returned text color for error text.
     */
    @Composable
    fun errorTextColor(): Color = if (shouldUseCancelledColor) {
        DefaultCancelledColor
    } else {
        DefaultErrorColor
    }

    private companion object {
        val DefaultCancelledColor: Color
            @Composable
            get() = NesTokens.colors.contentTextSubtle

        val DefaultErrorColor: Color
            @Composable
            get() = NesTokens.colors.systemCriticalSubdued

        val DefaultTextColor: Color
            @Composable
            get() = NesTokens.colors.contentTextDefault
    }
}

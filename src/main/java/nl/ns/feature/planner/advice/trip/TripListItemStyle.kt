/*
 * Supplies the text colors for a trip list row from the NesTheme palette, each read inside a
 * composition. When shouldUseCancelledColor is set, every accessor returns the ghost color.
 * disabledTextColor returns the ghost color whatever the flag says. Otherwise the accessors give
 * the default, alert or message-specific color.
 */
package nl.ns.feature.planner.advice.trip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.framework.nessiex.properties.getColorByToken
import nl.ns.nessie.theme.NesTheme

data class TripListItemStyle(
    val primaryMessage: PrimaryMessage? = null,
    val shouldUseCancelledColor: Boolean = false,
) {
    @Composable
    fun disabledTextColor() = DefaultCancelledColor

    @Composable
    fun errorTextColor() =
        if (shouldUseCancelledColor) DefaultCancelledColor else DefaultErrorColor

    @Composable
    fun primaryMessageTextColor(): Color {
        // The primary message's style token is looked up through getColorByToken; when that lookup
        // yields Color.Unspecified, the plain default text color is used instead.
        return when {
            shouldUseCancelledColor -> DefaultCancelledColor
            else -> getColorByToken(primaryMessage?.style).takeIf { it != Color.Unspecified }
                ?: DefaultTextColor
        }
    }

    @Composable
    fun textColor() = if (shouldUseCancelledColor) DefaultCancelledColor else DefaultTextColor


    /**
     * These getters are composable because NesTheme.colors can only be read during composition,
     * and each gets an explicit JVM getter name.
     */
    private companion object {
        val DefaultCancelledColor: Color
            @Composable
            @JvmName("getDefaultCancelledColor")
            get() = NesTheme.colors.textGhost

        val DefaultErrorColor: Color
            @Composable
            @JvmName("getDefaultErrorColor")
            get() = NesTheme.colors.textAlertContrast

        val DefaultTextColor: Color
            @Composable
            @JvmName("getDefaultTextColor")
            get() = NesTheme.colors.textDefault
    }
}

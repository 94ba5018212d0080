/*
 * Supplies the slider's thumb, thumb-dot, thumb-border, track and min/max label colours as Compose
 * State, choosing the enabled or disabled variant from the flags the caller passes. Each getter
 * wraps its pick in rememberUpdatedState, so one State object is kept across recompositions while
 * its value follows the latest pick. Custom equals and hashCode let two instances built from
 * matching colours count as equal.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Holds one fixed palette; nothing here changes after construction, so every variation comes from
 * the enabled and active arguments.
 */
internal class DefaultNesSliderColors(
    private val thumbColor: Color,
    private val thumbDotDisabledColor: Color,
    private val thumbDotEnabledColor: Color,
    private val thumbBorderDisabledColor: Color,
    private val thumbBorderEnabledColor: Color,
    private val trackDisabledColor: Color,
    private val trackDisabledActiveColor: Color,
    private val trackInactiveColor: Color,
    private val trackActiveColor: Color,
    private val minMaxLabelColor: Color,
) : NesSliderColors {

    @Composable
    override fun thumbDotColor(enabled: Boolean): State<Color> {
        // rememberUpdatedState keeps the same State across recompositions and only replaces its
        // value, so readers see the new colour when enabled flips.
        return rememberUpdatedState(
            if (enabled) thumbDotEnabledColor else thumbDotDisabledColor,
        )
    }

    @Composable
    override fun thumbColor(): State<Color> {
        return rememberUpdatedState(thumbColor)
    }

    @Composable
    override fun thumbBorderColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) thumbBorderEnabledColor else thumbBorderDisabledColor,
        )
    }

    @Composable
    override fun trackColor(enabled: Boolean, active: Boolean): State<Color> {
        // Enabled is tested before active; for example, enabled = false and active = true skips
        // the first two branches and returns trackDisabledActiveColor.
        val color = if (enabled && active) {
            trackActiveColor
        } else if (enabled) {
            trackInactiveColor
        } else if (active) {
            trackDisabledActiveColor
        } else {
            trackDisabledColor
        }

        return rememberUpdatedState(color)
    }

    @Composable
    override fun minMaxColor(): State<Color> {
        return rememberUpdatedState(minMaxLabelColor)
    }

    /**
     * Equality uses the exact runtime class plus the colour fields compared below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing java classes rather than using "is" means a subclass instance never equals a
        // DefaultNesSliderColors.
        if (other == null || DefaultNesSliderColors::class.java != other::class.java) {
            return false
        }

        // Smart cast is safe here because the class check above has already passed.
        other as DefaultNesSliderColors

        if (thumbColor != other.thumbColor) return false
        if (thumbBorderDisabledColor != other.thumbBorderDisabledColor) return false
        if (thumbBorderEnabledColor != other.thumbBorderEnabledColor) return false
        if (trackDisabledColor != other.trackDisabledColor) return false
        if (trackDisabledActiveColor != other.trackDisabledActiveColor) return false
        if (trackInactiveColor != other.trackInactiveColor) return false
        if (minMaxLabelColor != other.minMaxLabelColor) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, in the usual 31-multiplier chain, so equal instances
     * produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = thumbColor.hashCode()
        result = 31 * result + thumbBorderDisabledColor.hashCode()
        result = 31 * result + thumbBorderEnabledColor.hashCode()
        result = 31 * result + trackDisabledColor.hashCode()
        result = 31 * result + trackDisabledActiveColor.hashCode()
        result = 31 * result + trackInactiveColor.hashCode()
        result = 31 * result + minMaxLabelColor.hashCode()
        return result
    }
}

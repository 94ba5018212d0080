/*
 * Holds an indicator color and an optional alpha for localIndicatorConfiguration; equals and
 * hashCode compare both fields, so instances holding the same values are interchangeable.
 */
package nl.ns.nessie.indication

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public class IndicatorConfiguration(
    public val color: Color = Color.Unspecified,
    public val alpha: Float? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicatorConfiguration) return false

        if (color != other.color) return false
        if (alpha != other.alpha) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        // A null alpha hashes as 0, so two configurations that are both null in alpha and share a
        // color get equal hashes.
        result = 31 * result + (alpha?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "IndicatorConfiguration(color=$color, alpha=$alpha)"
}

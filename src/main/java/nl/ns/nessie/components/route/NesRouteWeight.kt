/*
 * Wraps an integer font weight behind two fixed instances, Normal and Bold, since the constructor
 * is private. weight maps an instance back to a FontWeight. Equality and hashing use only the
 * stored integer, so any two instances with the same value compare equal.
 */
package nl.ns.nessie.components.route

import androidx.compose.ui.text.font.FontWeight

/**
 * Font weight of a route item.
 *
 * @property weight Font weight.
 */
class NesRouteWeight private constructor(private val value: Int) {
    /**
     * Font weight as [FontWeight].
     */
    val weight
        get(): FontWeight =
            when (this) {
                Normal -> FontWeight.Normal
                Bold -> FontWeight.Bold
                else -> FontWeight.Normal
            }

    override fun equals(other: Any?): Boolean {
        if (other !is NesRouteWeight) return false
        return value == other.value
    }

    /**
     * The hash is the raw weight, consistent with equals.
     */
    override fun hashCode(): Int = value

    override fun toString(): String {
        return when (this) {
            Normal -> "Normal"
            Bold -> "Bold"
            else -> "Invalid"
        }
    }
    companion object {
        /**
         * Normal weight.
         */
        val Normal = NesRouteWeight(FontWeight.Normal.weight)

        /**
         * Bold weight.
         */
        val Bold = NesRouteWeight(FontWeight.Bold.weight)
    }
}

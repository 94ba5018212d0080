/*
 * Turns the two companion size values into a fixed Compose size modifier and a display name;
 * NesRush applies modifier() only when drawing the icon.
 */
package nl.ns.nessie.components.rush

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class NesRushSize(private val value: Int) {

    companion object {
        val Cropped = NesRushSize(1)
        val Size32x32 = NesRushSize(2)
    }

    fun modifier(): Modifier {
        // Without an equals override, `when` matches by identity, so only the companion instances
        // match; any other instance, even with the same value, gets no size.
        return when (this) {
            Cropped -> Modifier.size(21.dp)
            Size32x32 -> Modifier.size(32.dp)
            else -> Modifier
        }
    }

    override fun toString(): String {
        return when (this) {
            Cropped -> "Cropped"
            Size32x32 -> "32x32"
            else -> "Invalid"
        }
    }
}

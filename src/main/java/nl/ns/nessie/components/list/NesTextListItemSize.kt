/*
 * Defines four list-item size steps as a value class over an Int. Each property maps a step to its
 * bullet size, paddings, ordinal width or text style through a when on the companion instances.
 * Any wrapped value other than these four falls back to the listed defaults.
 */
package nl.ns.nessie.components.list

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.typography.NesTypography

@JvmInline
value class NesTextListItemSize private constructor(private val value: Int) {
    val size: Dp
        get() = when (this) {
            // Base and Lg share 16.dp, so only Xs and Sm shrink the marker.
            Xs -> 10.dp
            Sm -> 12.dp
            Base -> 16.dp
            Lg -> 16.dp
            else -> 16.dp
        }

    val unorderedTopPadding: Dp
        get() = when (this) {
            // Padding rises 1.dp per step, from Xs 3 to Lg 6, and the fallback matches Xs rather
            // than Base.
            Xs -> 3.dp
            Sm -> 4.dp
            Base -> 5.dp
            Lg -> 6.dp
            else -> 3.dp
        }

    val orderedOrdinalWidth: Dp
        get() = when (this) {
            Xs -> 19.dp
            Sm -> 21.dp
            Base -> 22.dp
            Lg -> 24.dp
            else -> 22.dp
        }

    val checkedTopPadding: Dp
        get() = when (this) {
            // Every step, including the fallback, yields zero.
            Xs -> 0.dp
            Sm -> 0.dp
            Base -> 0.dp
            Lg -> 0.dp
            else -> 0.dp
        }

    val style: TextStyle
        get() = when (this) {
            Xs -> NesTypography.textXs
            Sm -> NesTypography.textSm
            Base -> NesTypography.textBase
            Lg -> NesTypography.textLg
            else -> NesTypography.textBase
        }

    override fun toString(): String {
        return when (this) {
            Xs -> "Xs"
            Sm -> "Sm"
            Base -> "Base"
            Lg -> "Lg"
            else -> "Invalid"
        }
    }

    companion object {
        val Xs: NesTextListItemSize = NesTextListItemSize(1)
        val Sm: NesTextListItemSize = NesTextListItemSize(2)
        val Base: NesTextListItemSize = NesTextListItemSize(3)
        val Lg: NesTextListItemSize = NesTextListItemSize(4)
    }
}

/*
 * Describes the two inline travel card sizes as a value class over an Int, with Default and
 * Compact as the named instances. Each getter maps these two to fixed dimensions or counts. Any
 * other wrapped value yields zero, DpSize.Zero or the name "Invalid".
 */
package nl.ns.nessie.components.card

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * The constructor is public, so values other than 1 and 2 can be built, and these reach the else
 * branches.
 */
@JvmInline
public value class NesTravelCardInlineSize(private val value: Int) {
    public companion object {
        public val Default: NesTravelCardInlineSize = NesTravelCardInlineSize(1)
        public val Compact: NesTravelCardInlineSize = NesTravelCardInlineSize(2)
    }

    /**
     * Instances compare by their wrapped value, so any instance built from 1 matches Default here.
     */
    @Suppress("CognitiveComplexMethod", "MagicNumber")
    public val size: DpSize
        get() = when (this) {
            Default -> DpSize(width = 64.dp, height = 40.dp)
            Compact -> DpSize(width = 48.dp, height = 32.dp)
            else -> DpSize.Zero
        }

    public val cardNumberBottomPadding: Dp
        get() = when (this) {
            Default -> 1.dp
            Compact -> 0.dp
            else -> 0.dp
        }

    public val cardNumberHeight: Dp
        get() = when (this) {
            Default -> 16.dp
            Compact -> 15.dp
            else -> 0.dp
        }

    public val cardNumberHorizontalSpacing: Dp
        get() = when (this) {
            Default -> 4.dp
            Compact -> 2.dp
            else -> 0.dp
        }

    public val dotCount: Int
        get() = when (this) {
            Default -> 4
            Compact -> 2
            else -> 0
        }

    public val logoPadding: Dp
        get() = when (this) {
            Default -> 5.dp
            Compact -> 4.dp
            else -> 0.dp
        }

    public val backgroundLogoHeight: Dp
        get() = when (this) {
            Default -> 30.dp
            Compact -> 24.dp
            else -> 0.dp
        }

    override fun toString(): String = when (this) {
        Default -> "Default"
        Compact -> "Compact"
        else -> "Invalid"
    }
}

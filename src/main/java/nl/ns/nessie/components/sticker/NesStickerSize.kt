/*
 * Wraps an Int as a sticker size, with companion constants 1 for default and 2 for compact.
 * Height, horizontal padding, shape and text style are then derived from that value using theme
 * tokens. Each getter tests only for default and gives every other value the compact result.
 * Strings map to a size through toNesStickerSize, which recognizes only compact and otherwise
 * falls back to default.
 */
package nl.ns.nessie.components.sticker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Locale
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesFontStyle
import nl.ns.nessie.typography.NesTextStyle

/**
 * Common sizes used for [NesSticker] components.
 */
@JvmInline
public value class NesStickerSize(
    private val value: Int,
) {
    public companion object {

        /**
         * [NesSticker] Default size
         */
        public val default: NesStickerSize = NesStickerSize(1)

        /**
         * [NesSticker] Compact size
         */
        public val compact: NesStickerSize = NesStickerSize(2)

        /**
         * The capitalized aliases return the same instances. JvmName gives their getters different
         * JVM names, so they do not clash with the getCompact and getDefault getters generated for
         * the lowercase properties.
         */
        @get:JvmName("getCompactAlias")
        val Compact: NesStickerSize get() = compact

        @get:JvmName("getDefaultAlias")
        val Default: NesStickerSize get() = default

        /**
         * Register [String] extension for [NesStickerSize]
         * convert a string to [NesStickerSize], default size is returned
         * if the string cannot be converted.
         */

        public fun String.toNesStickerSize(): NesStickerSize {
            // Lowercasing with the default locale makes "Compact" and "COMPACT" match. Empty or
            // unknown text yields default.
            return when (this.lowercase(Locale.getDefault())) {
                "compact" -> compact
                else -> default
            }
        }
    }

    /**
     * Height of the Sticker.
     */
    public val height: Dp
        @Composable
        get() = when (this) {
            default -> NesLayout.spacing8
            else -> NesLayout.spacing5 + 2.dp
        }

    /**
     * PaddingValues the Sticker.
     */
    public val paddingValues: PaddingValues
        @Composable
        get() = when (this) {
            default -> PaddingValues(horizontal = 12.dp)
            else -> PaddingValues(horizontal = 8.dp)
        }

    /**
     * Shape of the Sticker.
     */
    public val shape: Shape
        /**
         * A percent size of 100 is clamped to half the shorter side, which gives fully rounded
         * ends at either height.
         */
        @Composable
        get() = RoundedCornerShape(100)

    /**
     * Text style of the Sticker.
     */
    public val textStyle: NesTextStyle
        @Composable
        get() {
            return when (this) {
                // After the base label style is picked for the size, both sizes get the same tight
                // line height.
                default -> NesTokens.typography.labelSM
                else -> NesTokens.typography.labelXS
            }.copy(
                lineHeight = NesFontStyle.labelLeadingTight,
            )
        }

    /**
     * Only the two constants have names here, so any other wrapped Int prints Invalid even though
     * the getters above style it as compact.
     */
    override fun toString(): String = when (this) {
        default -> "Default"
        compact -> "Compact"
        else -> "Invalid"
    }
}

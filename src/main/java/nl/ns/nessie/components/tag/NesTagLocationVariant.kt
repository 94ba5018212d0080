/*
 * Wraps an Int in an inline value class with a private constructor, so outside code can use only
 * the two companion instances. getColors is composable because it reads NesTokens, and it builds a
 * color set per variant through NesTagLocationDefaults.colors. toString gives a readable variant
 * name.
 */
package nl.ns.nessie.components.tag

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTokens

/**
 * Tag Location Variant Class
 */
@kotlin.jvm.JvmInline
value class NesTagLocationVariant private constructor(private val value: Int) {

    /** @suppress */
    companion object {
        /**
         * Equality compares the wrapped Int, so the when branches below match neutral by 0 and
         * blue by 1.
         */
        val neutral = NesTagLocationVariant(0)
        val blue = NesTagLocationVariant(1)
    }

    @Composable
    fun getColors(): NesTagLocationColors =
        when (this) {
            // Neutral gives Default and Changed different fills from the content tokens, while
            // Cancelled takes the applied cancelled-modality tokens.
            neutral ->
                NesTagLocationDefaults.colors(
                    defaultBackground = NesTokens.colors.contentBackgroundAlphaSubtle,
                    changedBackground = NesTokens.colors.contentBackgroundBase,
                    cancelledBackground = NesTokens.applied.modalityColorCancelledBackground,
                    defaultText = NesTokens.colors.contentTextStrong,
                    changedText = NesTokens.colors.contentTextSubtle,
                    cancelledText = NesTokens.applied.modalityColorCancelledText,
                )
            // Only this variant passes border colors; neutral keeps the defaults from `colors()` for
            // them.
            blue -> NesTagLocationDefaults.colors(
                defaultBackground = NesTokens.colors.contentBackgroundDefault,
                changedBackground = NesTokens.colors.contentBackgroundDefault,
                cancelledBackground = NesTokens.colors.contentBackgroundDefault,
                defaultText = NesTokens.colors.brandSecondaryDefault,
                changedText = NesTokens.colors.contentTextSubtle,
                cancelledText = NesTokens.applied.modalityColorCancelledText,
                defaultBorder = NesTokens.colors.brandSecondaryDefault,
                changedBorder = NesTokens.colors.contentTextSubtle,
                cancelledBorder = NesTokens.applied.modalityColorCancelledText,
            )
            else -> NesTagLocationDefaults.colors()
        }

    /**
     * Matching is by the wrapped Int, as in getColors, so any value other than 0 or 1 prints
     * Invalid.
     */
    override fun toString(): String =
        when (this) {
            neutral -> "Neutral"
            blue -> "Blue"
            else -> "Invalid"
        }
}

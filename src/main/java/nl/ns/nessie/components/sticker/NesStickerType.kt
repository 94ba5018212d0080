/*
 * Wraps an Int code as a sticker type, and the private constructor means values come only from the
 * eight companion constants. getColors maps each type to a StickerColors built by
 * NesStickerDefaults.stickerColors from NesTokens.colors, and it must be called during composition
 * because it is @Composable. toNesStickerType turns a name into a type without regard to case and
 * falls back to default for unknown names. toString gives the capitalized name, so its output
 * parses back to the same type, and four constants also have capitalized alias getters.
 */
package nl.ns.nessie.components.sticker

import androidx.compose.runtime.Composable
import java.util.Locale
import nl.ns.nessie.theme.NesTokens

@JvmInline
value class NesStickerType private constructor(val value: Int) {

    @Composable
    fun getColors(): StickerColors {
        // The when compares by the wrapped Int, so each branch picks a constant by its code; for
        // example, a value holding 5 matches offer.
        return when (this) {
            // Brand fills with the primary brand color and reuses it for the border, while its
            // unfilled content takes the secondary brand color.
            brand -> NesStickerDefaults.stickerColors(
                filledBackgroundColor = NesTokens.colors.brandPrimaryDefault,
                contentColor = NesTokens.colors.brandSecondaryDefault,
                filledContentColor = NesTokens.colors.brandPrimaryOnDefault,
                borderColor = NesTokens.colors.brandPrimaryDefault,
            )
            default -> NesStickerDefaults.stickerColors(
                filledBackgroundColor = NesTokens.colors.brandSecondaryDefault,
                contentColor = NesTokens.colors.brandSecondaryDefault,
                filledContentColor = NesTokens.colors.brandSecondaryOnDefault,
                borderColor = NesTokens.colors.contentBorderAlphaDefault,
            )
            // Subtle puts inverse text on the inverse subtle background when filled and uses
            // subtle text otherwise, with the same border as default.
            subtle -> NesStickerDefaults.stickerColors(
                filledBackgroundColor = NesTokens.colors.contentBackgroundInverseSubtle,
                contentColor = NesTokens.colors.contentTextSubtle,
                filledContentColor = NesTokens.colors.contentTextInverse,
                borderColor = NesTokens.colors.contentBorderAlphaDefault,
            )
            // The five system types also pass backgroundColor, while brand, default and subtle leave
            // it at the stickerColors default.
            highlight -> NesStickerDefaults.stickerColors(
                filledBackgroundColor = NesTokens.colors.systemHighlightDefault,
                backgroundColor = NesTokens.colors.systemHighlightPale,
                contentColor = NesTokens.colors.systemHighlightSubdued,
                filledContentColor = NesTokens.colors.systemHighlightOnDefault,
                borderColor = NesTokens.colors.systemHighlightGentle,
            )
            offer -> NesStickerDefaults.stickerColors(
                filledBackgroundColor = NesTokens.colors.systemSuccessDefault,
                backgroundColor = NesTokens.colors.systemSuccessPale,
                contentColor = NesTokens.colors.systemSuccessSubdued,
                filledContentColor = NesTokens.colors.systemSuccessOnDefault,
                borderColor = NesTokens.colors.systemSuccessGentle,
            )
            info -> NesStickerDefaults.stickerColors(
                filledBackgroundColor = NesTokens.colors.systemInfoDefault,
                backgroundColor = NesTokens.colors.systemInfoPale,
                contentColor = NesTokens.colors.systemInfoSubdued,
                filledContentColor = NesTokens.colors.systemInfoOnDefault,
                borderColor = NesTokens.colors.systemInfoGentle,
            )
            attention -> NesStickerDefaults.stickerColors(
                filledBackgroundColor = NesTokens.colors.systemAttentionDefault,
                backgroundColor = NesTokens.colors.systemAttentionPale,
                contentColor = NesTokens.colors.systemAttentionSubdued,
                filledContentColor = NesTokens.colors.systemAttentionOnDefault,
                borderColor = NesTokens.colors.systemAttentionGentle,
            )
            alert -> NesStickerDefaults.stickerColors(
                filledBackgroundColor = NesTokens.colors.systemCriticalDefault,
                backgroundColor = NesTokens.colors.systemCriticalPale,
                contentColor = NesTokens.colors.systemCriticalSubdued,
                filledContentColor = NesTokens.colors.systemCriticalOnDefault,
                borderColor = NesTokens.colors.systemCriticalGentle,
            )
            else -> NesStickerDefaults.stickerColors()
        }
    }

    /**
     * The codes 1 to 8 are fixed here, and getColors, toString and toNesStickerType each branch on
     * these same eight constants, so a new type needs a branch in all three.
     */
    companion object {
        val brand = NesStickerType(1)
        val subtle = NesStickerType(2)
        val default = NesStickerType(3)
        val highlight = NesStickerType(4)
        val offer = NesStickerType(5)
        val info = NesStickerType(6)
        val attention = NesStickerType(7)
        val alert = NesStickerType(8)

        /**
         * Default and default would both compile to the JVM getter getDefault, so JvmName renames
         * this getter and lets both properties coexist; the three aliases below follow the same
         * pattern.
         */
        @get:JvmName("getDefaultAlias")
        val Default: NesStickerType get() = default

        @get:JvmName("getHighlightAlias")
        val Highlight: NesStickerType get() = highlight

        @get:JvmName("getOfferAlias")
        val Offer: NesStickerType get() = offer

        @get:JvmName("getSubtleAlias")
        val Subtle: NesStickerType get() = subtle

        /**
         * Lowercases with the device default locale before matching, so "OFFER" and "Offer" both
         * give offer, and any unmatched name such as "Invalid" gives default instead of failing.
         */
        fun String.toNesStickerType(): NesStickerType =
            when (this.lowercase(Locale.getDefault())) {
                "brand" -> brand
                "subtle" -> subtle
                "default" -> default
                "highlight" -> highlight
                "offer" -> offer
                "info" -> info
                "attention" -> attention
                "alert" -> alert
                else -> default
            }
    }

    /**
     * Each name lowercases back through toNesStickerType to the same constant, and "Invalid" is
     * returned only for a code outside 1 to 8.
     */
    override fun toString(): String {
        return when (this) {
            brand -> "Brand"
            subtle -> "Subtle"
            default -> "Default"
            highlight -> "Highlight"
            offer -> "Offer"
            info -> "Info"
            attention -> "Attention"
            alert -> "Alert"
            else -> "Invalid"
        }
    }
}

package nl.ns.nessie.components.sticker

import androidx.compose.runtime.Composable
import java.util.Locale
import nl.ns.nessie.theme.NesTokens

/**
 * Wraps an Int so only the eight instances in the companion can exist, since the constructor is
 * private. Equality compares the wrapped value, which is what the when branches rely on.
 */
@JvmInline
value class NesStickerType private constructor(val value: Int) {

    /**
     * Must be called from composition, because NesTokens.colors is read from the current theme.
     */
    @Composable
    fun getColors(): StickerColors {
        // Each type maps to one fixed set of theme tokens. The else branch is reachable only
        // through a value outside 1..8, which the private constructor rules out, and it falls back
        // to the stickerColors defaults.
        return when (this) {
            brand -> NesStickerDefaults.stickerColors(
                backgroundColor = NesTokens.colors.brandPrimaryDefault,
                backgroundBorderColor = NesTokens.colors.brandSecondaryDefault,
                contentBorderColor = NesTokens.colors.brandPrimaryOnDefault,
                secondaryContentColor = NesTokens.colors.brandPrimaryDefault,
            )
            default -> NesStickerDefaults.stickerColors(
                backgroundColor = NesTokens.colors.brandSecondaryDefault,
                backgroundBorderColor = NesTokens.colors.brandSecondaryDefault,
                contentBorderColor = NesTokens.colors.brandSecondaryOnDefault,
                secondaryContentColor = NesTokens.colors.contentBorderAlphaDefault,
            )
            subtle -> NesStickerDefaults.stickerColors(
                backgroundColor = NesTokens.colors.contentBackgroundInverseSubtle,
                backgroundBorderColor = NesTokens.colors.contentTextSubtle,
                contentBorderColor = NesTokens.colors.contentTextInverse,
                secondaryContentColor = NesTokens.colors.contentBorderAlphaDefault,
            )
            // The five system types also pass contentColor, while brand, default and subtle leave
            // it at the stickerColors default.
            highlight -> NesStickerDefaults.stickerColors(
                backgroundColor = NesTokens.colors.systemHighlightDefault,
                contentColor = NesTokens.colors.systemHighlightPale,
                backgroundBorderColor = NesTokens.colors.systemHighlightSubdued,
                contentBorderColor = NesTokens.colors.systemHighlightOnDefault,
                secondaryContentColor = NesTokens.colors.systemHighlightGentle,
            )
            offer -> NesStickerDefaults.stickerColors(
                backgroundColor = NesTokens.colors.systemSuccessDefault,
                contentColor = NesTokens.colors.systemSuccessPale,
                backgroundBorderColor = NesTokens.colors.systemSuccessSubdued,
                contentBorderColor = NesTokens.colors.systemSuccessOnDefault,
                secondaryContentColor = NesTokens.colors.systemSuccessGentle,
            )
            info -> NesStickerDefaults.stickerColors(
                backgroundColor = NesTokens.colors.systemInfoDefault,
                contentColor = NesTokens.colors.systemInfoPale,
                backgroundBorderColor = NesTokens.colors.systemInfoSubdued,
                contentBorderColor = NesTokens.colors.systemInfoOnDefault,
                secondaryContentColor = NesTokens.colors.systemInfoGentle,
            )
            attention -> NesStickerDefaults.stickerColors(
                backgroundColor = NesTokens.colors.systemAttentionDefault,
                contentColor = NesTokens.colors.systemAttentionPale,
                backgroundBorderColor = NesTokens.colors.systemAttentionSubdued,
                contentBorderColor = NesTokens.colors.systemAttentionOnDefault,
                secondaryContentColor = NesTokens.colors.systemAttentionGentle,
            )
            alert -> NesStickerDefaults.stickerColors(
                backgroundColor = NesTokens.colors.systemCriticalDefault,
                contentColor = NesTokens.colors.systemCriticalPale,
                backgroundBorderColor = NesTokens.colors.systemCriticalSubdued,
                contentBorderColor = NesTokens.colors.systemCriticalOnDefault,
                secondaryContentColor = NesTokens.colors.systemCriticalGentle,
            )
            else -> NesStickerDefaults.stickerColors()
        }
    }

    companion object {
        /**
         * Values 1..8 only need to be distinct. Adding a type means adding a branch to getColors,
         * toNesStickerType and toString, otherwise it silently takes the else fallbacks.
         */
        val brand = NesStickerType(1)
        val subtle = NesStickerType(2)
        val default = NesStickerType(3)
        val highlight = NesStickerType(4)
        val offer = NesStickerType(5)
        val info = NesStickerType(6)
        val attention = NesStickerType(7)
        val alert = NesStickerType(8)

        /**
         * Matching ignores case and uses the device locale, so "ALERT" maps to alert. Any unknown
         * or empty string falls back to default instead of failing.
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
     * Gives the display name for each type. This is not the inverse of toNesStickerType for
     * unknown input, because an unknown string parses to default, which prints "Default".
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

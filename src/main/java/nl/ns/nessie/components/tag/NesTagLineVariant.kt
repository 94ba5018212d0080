/*
 * Defines the fixed set of tag line color variants as an Int-backed inline value class and maps
 * each one to a background and text color from the theme tokens. NesTagLine calls getColors twice
 * per composition, once for the background and once for the text, and each call builds a fresh
 * color set through NesTagLineDefaults.colors. Because the constructor is private, only the eleven
 * companion values can be created, and toString reports their names.
 */
package nl.ns.nessie.components.tag

import androidx.compose.runtime.Composable

import nl.ns.nessie.fundamentals.tokens.NesColor
import nl.ns.nessie.theme.NesTokens

/**
 * MagicNumber is suppressed for the raw Ints 0 to 10 that identify the variants; those Ints only
 * need to be distinct, because every comparison goes through equality of the wrapped value.
 */
@Suppress("MagicNumber")
@kotlin.jvm.JvmInline
value class NesTagLineVariant private constructor(private val value: Int) {

    companion object {
        val Neutral = NesTagLineVariant(0)
        val LightBlue = NesTagLineVariant(1)
        val Blue = NesTagLineVariant(2)
        val Red = NesTagLineVariant(3)
        val Yellow = NesTagLineVariant(4)
        val Green = NesTagLineVariant(5)
        val Orange = NesTagLineVariant(6)
        val Purple = NesTagLineVariant(7)
        val Pink = NesTagLineVariant(8)
        val Teal = NesTagLineVariant(9)
        val Cancelled = NesTagLineVariant(10)
    }

    @Composable
    fun getColors(): NesTagLineColors {
        // Matching compares the wrapped Int, so Red (3) picks the systemCritical pair; Pink, Teal
        // and Cancelled take applied modality tokens instead of the general color tokens.
        return when (this) {
            // Neutral passes the same two tokens that NesTagLineDefaults.colors uses as defaults,
            // so it looks identical to the fallback branch.
            Neutral -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.colors.contentBackgroundAlphaSubtle,
                textColor = NesTokens.colors.contentTextStrong,
            )
            LightBlue -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.colors.brandTertiaryDefault,
                textColor = NesTokens.colors.systemInfoOnDefault,
            )
            Blue -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.colors.brandSecondaryAlt,
                textColor = NesColor.neutralWhite,
            )
            Red -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.colors.systemCriticalDefault,
                textColor = NesTokens.colors.systemCriticalOnDefault,
            )
            Yellow -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.colors.brandPrimaryDefault,
                textColor = NesTokens.colors.brandPrimaryOnDefault,
            )
            Green -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.colors.systemSuccessDefault,
                textColor = NesTokens.colors.systemSuccessOnDefault,
            )
            Orange -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.colors.systemAttentionAccent,
                textColor = NesTokens.colors.systemAttentionOnDefault,
            )
            Purple -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.colors.systemHighlightDefault,
                textColor = NesTokens.colors.systemHighlightOnDefault,
            )
            Pink -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.applied.modalityColorBtmPink,
                textColor = NesTokens.applied.modalityColorText,
            )
            Teal -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.applied.modalityColorBtmTeal,
                textColor = NesTokens.applied.modalityColorText,
            )
            Cancelled -> NesTagLineDefaults.colors(
                backgroundColor = NesTokens.applied.modalityColorCancelledBackground,
                textColor = NesTokens.applied.modalityColorCancelledText,
            )
            else -> NesTagLineDefaults.colors()
        }
    }

    /**
     * Returns the companion name of the variant, such as "Teal" for the wrapped value 9, and
     * "Invalid" for any wrapped Int outside 0 to 10.
     */
    override fun toString(): String {
        return when (this) {
            Neutral -> "Neutral"
            LightBlue -> "LightBlue"
            Blue -> "Blue"
            Red -> "Red"
            Yellow -> "Yellow"
            Green -> "Green"
            Orange -> "Orange"
            Purple -> "Purple"
            Pink -> "Pink"
            Teal -> "Teal"
            Cancelled -> "Cancelled"
            else -> { "Invalid"
            }
        }
    }
}

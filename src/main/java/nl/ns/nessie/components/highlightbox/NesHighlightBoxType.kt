package nl.ns.nessie.components.highlightbox

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTokens

/**
 * Defines the type of [NesHighlightBox].
 */
@Suppress("CheckTagEmptyBody")
@JvmInline
public value class NesHighlightBoxType private constructor(private val value: Int) {
    /**
     * The numeric values 0, 1, 3 and 4 are compared only by equality and carry no order. A new
     * type needs a new, unused number plus branches in colors() and toString().
     */
    public companion object {
        /**
         * Should be used for neutral messages to the user.
         */
        public val Default: NesHighlightBoxType = NesHighlightBoxType(1)
        /**
         * Uses the brand palette, unlike the system palettes used by the other types.
         */
        public val Brand: NesHighlightBoxType = NesHighlightBoxType(0)
        public val Info: NesHighlightBoxType = NesHighlightBoxType(3)
        public val Offer: NesHighlightBoxType = NesHighlightBoxType(4)

        @get:JvmName("getinfoAlias")
        val info: NesHighlightBoxType get() = Info
    }

    /**
     * Retrieves the colors associated with the current [NesHighlightBoxType].
     *
     * @return An instance of [NesHighlightBoxColors] containing the background and highlight colors.
     */
    @Composable
    public fun colors(): NesHighlightBoxColors = when {
        // Equality compares the wrapped Int, so these checks run in a fixed order. Any value that
        // matches no branch, including Default, gets the system highlight palette.
        this == Brand -> HighlightBoxDefaults.colors(
            backgroundColor = NesTokens.colors.brandPrimaryPale,
            highlightColor = NesTokens.colors.brandPrimaryStrong,
        )
        this == Info -> HighlightBoxDefaults.colors(
            backgroundColor = NesTokens.colors.systemInfoPale,
            highlightColor = NesTokens.colors.systemInfoSubdued,
        )
        this == Offer -> HighlightBoxDefaults.colors(
            backgroundColor = NesTokens.colors.systemSuccessPale,
            highlightColor = NesTokens.colors.systemSuccessSubdued,
        )
        else -> HighlightBoxDefaults.colors(
            backgroundColor = NesTokens.colors.systemHighlightPale,
            highlightColor = NesTokens.colors.systemHighlightSubdued,
        )
    }

    /**
     * Returns a string representation of the [NesHighlightBoxType] value.
     *
     * @return A string describing the type of the [NesHighlightBoxType], which can be one of "Brand", "Info",
     * "Default", "Offer", or "Invalid".
     */
    public override fun toString(): String = when (this) {
        // A value outside the four constants prints as "Invalid" and does not throw.
        Brand -> "Brand"
        Info -> "Info"
        Default -> "Default"
        Offer -> "Offer"
        else -> "Invalid"
    }
}

/**
 * Converts a string type to a corresponding [NesHighlightBoxType].
 *
 * @param type A string representing the type of the highlight box (e.g., "default", "brand", "info", "offer").
 * @param invalidResult The [NesHighlightBoxType] to return if the input string does not match any valid type.
 * @return The [NesHighlightBoxType] that matches the input string, or [invalidResult] if no match is found.
 */
public fun NesHighlightBoxType(
    type: String,
    invalidResult: NesHighlightBoxType = NesHighlightBoxType.Default,
): NesHighlightBoxType = when (type) {
    "default" -> NesHighlightBoxType.Default
    "brand" -> NesHighlightBoxType.Brand
    "info" -> NesHighlightBoxType.Info
    "offer" -> NesHighlightBoxType.Offer
    else -> invalidResult
}

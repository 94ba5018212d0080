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
         * Only these two instances exist, since the constructor is private.
         */
        val neutral = NesTagLocationVariant(0)
        val blue = NesTagLocationVariant(1)
    }

    /**
     * Equality on a value class compares the wrapped Int, so `when` matches these instances by
     * value.
     */
    @Composable
    fun getColors(): NesTagLocationColors =
        when (this) {
            // Neutral gives each state its own background, while blue uses one background for all
            // three states and separates them by text and icon color.
            neutral ->
                NesTagLocationDefaults.colors(
                    defaultBackgroundColor = NesTokens.colors.contentBackgroundAlphaSubtle,
                    changedBackgroundColor = NesTokens.colors.contentBackgroundBase,
                    cancelledBackgroundColor = NesTokens.applied.modalityColorCancelledBackground,
                    defaultTextColor = NesTokens.colors.contentTextStrong,
                    changedTextColor = NesTokens.colors.contentTextSubtle,
                    cancelledTextColor = NesTokens.applied.modalityColorCancelledText,
                )
            // Only this variant passes icon colors; neutral keeps the defaults from `colors()` for
            // them.
            blue -> NesTagLocationDefaults.colors(
                defaultBackgroundColor = NesTokens.colors.contentBackgroundDefault,
                changedBackgroundColor = NesTokens.colors.contentBackgroundDefault,
                cancelledBackgroundColor = NesTokens.colors.contentBackgroundDefault,
                defaultTextColor = NesTokens.colors.brandSecondaryDefault,
                changedTextColor = NesTokens.colors.contentTextSubtle,
                cancelledTextColor = NesTokens.applied.modalityColorCancelledText,
                defaultIconColor = NesTokens.colors.brandSecondaryDefault,
                changedIconColor = NesTokens.colors.contentTextSubtle,
                cancelledIconColor = NesTokens.applied.modalityColorCancelledText,
            )
            else -> NesTagLocationDefaults.colors()
        }

    /**
     * Used for display and debugging; any value other than 0 or 1 prints as "Invalid".
     */
    override fun toString(): String =
        when (this) {
            neutral -> "Neutral"
            blue -> "Blue"
            else -> "Invalid"
        }
}

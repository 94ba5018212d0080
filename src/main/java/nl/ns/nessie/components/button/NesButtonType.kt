/*
 * Defines the set of button styles as an Int-backed value class and maps each style to a full
 * NesButtonColors palette built from theme tokens. Callers pick one of the companion constants,
 * then call getColors from composition to get background and content colors for the normal,
 * destructive and disabled states, plus inverted states for some styles. Each style is matched by
 * its wrapped integer. An integer outside the six companion values falls through to the default
 * palette and prints as Invalid. The capitalized companion getters are aliases for the lowercase
 * constants, renamed on the JVM.
 */
package nl.ns.nessie.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTokens

/**
 * As a JVM inline value class, the wrapped Int usually stands in for the object at runtime, and
 * equality compares the wrapped integers, which is what the when branches below rely on. The
 * constructor is public, so any Int can be wrapped.
 */
@JvmInline
value class NesButtonType(private val value: Int) {

    // Disabled variants are the base token colors with their alpha scaled by the disabled opacity.
    @Composable
    fun getColors(): NesButtonColors = when (this) {
        // Brand uses the same primary brand tokens for the normal and destructive states, so its
        // destructive colors equal its regular ones. No inverted colors are passed, which leaves
        // those to the buttonColors defaults.
        brand -> NesButtonDefaults.buttonColors(
            backgroundColor = NesTokens.colors.brandPrimaryDefault,
            destructiveBackgroundColor = NesTokens.colors.brandPrimaryDefault,
            contentColor = NesTokens.colors.brandPrimaryOnDefault,
            destructiveContentColor = NesTokens.colors.brandPrimaryOnDefault,
            disabledBackgroundColor =
            NesTokens.colors.brandPrimaryDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandPrimaryDefault.alpha),
            destructiveDisabledBackgroundColor =
            NesTokens.colors.brandPrimaryDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandPrimaryDefault.alpha),
            disabledContentColor =
            NesTokens.colors.brandPrimaryOnDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandPrimaryOnDefault.alpha),
            destructiveDisabledContentColor =
            NesTokens.colors.brandPrimaryOnDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandPrimaryOnDefault.alpha),
        )
        // Primary switches only the destructive background to the critical token and keeps the
        // tertiary on-color for text. As a worked case of the disabled rule, a token with alpha
        // 1.0 and a disabled opacity of 0.4 yields alpha 0.4, while a token already at alpha 0.5
        // drops to 0.2. The inverted set swaps roles: the background becomes the content
        // background and the text takes the tertiary brand color.
        primary -> NesButtonDefaults.buttonColors(
            backgroundColor = NesTokens.colors.brandTertiaryDefault,
            destructiveBackgroundColor = NesTokens.colors.systemCriticalDefault,
            contentColor = NesTokens.colors.brandTertiaryOnDefault,
            destructiveContentColor = NesTokens.colors.brandTertiaryOnDefault,
            disabledBackgroundColor =
            NesTokens.colors.brandTertiaryDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandTertiaryDefault.alpha),
            destructiveDisabledBackgroundColor =
            NesTokens.colors.systemCriticalDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.systemCriticalDefault.alpha),
            disabledContentColor =
            NesTokens.colors.brandTertiaryOnDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandTertiaryOnDefault.alpha),
            destructiveDisabledContentColor =
            NesTokens.colors.brandTertiaryOnDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandTertiaryOnDefault.alpha),
            invertedContentColor = NesTokens.colors.brandTertiaryDefault,
            invertedBackgroundColor = NesTokens.colors.contentBackgroundDefault,
            invertedDisabledContentColor = NesTokens.colors.brandTertiaryDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandTertiaryDefault.alpha),
            invertedDisabledBackgroundColor = NesTokens.colors.contentBackgroundDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.contentBackgroundDefault.alpha),
        )
        // Secondary shares one background token between the normal and destructive states; only
        // the text changes to the critical color. Because the multiplication uses the token's own
        // alpha, a translucent background gets fainter still when disabled rather than being reset
        // to the opacity value.
        secondary -> NesButtonDefaults.buttonColors(
            backgroundColor = NesTokens.colors.contentBackgroundAlphaSubtle,
            destructiveBackgroundColor = NesTokens.colors.contentBackgroundAlphaSubtle,
            contentColor = NesTokens.colors.brandSecondaryDefault,
            destructiveContentColor = NesTokens.colors.systemCriticalDefault,
            disabledBackgroundColor =
            NesTokens.colors.contentBackgroundAlphaSubtle.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.contentBackgroundAlphaSubtle.alpha),
            destructiveDisabledBackgroundColor =
            NesTokens.colors.contentBackgroundAlphaSubtle.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.contentBackgroundAlphaSubtle.alpha),
            disabledContentColor =
            NesTokens.colors.brandSecondaryDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandSecondaryDefault.alpha),
            destructiveDisabledContentColor =
            NesTokens.colors.systemCriticalDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.systemCriticalDefault.alpha),
            invertedContentColor = NesTokens.colors.contentTextInverse,
            invertedBackgroundColor = NesTokens.colors.contentBackgroundAlphaInverseSubtle,
            invertedDisabledContentColor = NesTokens.colors.contentTextInverse.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.contentTextInverse.alpha),
            invertedDisabledBackgroundColor = NesTokens.colors.contentBackgroundAlphaInverseSubtle.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.contentBackgroundAlphaInverseSubtle.alpha),
        )
        // Tertiary has transparent backgrounds in every state, so only the content color shows the
        // disabled state. Its inverted set gives content colors only, and the inverted backgrounds
        // come from the buttonColors defaults.
        tertiary -> NesButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            destructiveBackgroundColor = Color.Transparent,
            contentColor = NesTokens.colors.brandTertiaryDefault,
            destructiveContentColor = NesTokens.colors.systemCriticalDefault,
            disabledBackgroundColor = Color.Transparent,
            destructiveDisabledBackgroundColor = Color.Transparent,
            disabledContentColor =
            NesTokens.colors.brandTertiaryDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandTertiaryDefault.alpha),
            destructiveDisabledContentColor =
            NesTokens.colors.systemCriticalDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.systemCriticalDefault.alpha),
            invertedContentColor = NesTokens.colors.contentTextInverse,
            invertedDisabledContentColor =
            NesTokens.colors.contentTextInverse.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.contentTextInverse.alpha),
        )
        // Action styles are text-only, like tertiary, but pass no inverted colors at all.
        actionDefault -> NesButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            destructiveBackgroundColor = Color.Transparent,
            contentColor = NesTokens.colors.brandSecondaryDefault,
            destructiveContentColor = NesTokens.colors.systemCriticalDefault,
            disabledBackgroundColor = Color.Transparent,
            destructiveDisabledBackgroundColor = Color.Transparent,
            disabledContentColor =
            NesTokens.colors.brandTertiaryDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandTertiaryDefault.alpha),
            destructiveDisabledContentColor =
            NesTokens.colors.systemCriticalDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.systemCriticalDefault.alpha),
        )
        // Uses the same token set as tertiary, minus the inverted entries.
        actionModal -> NesButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            destructiveBackgroundColor = Color.Transparent,
            contentColor = NesTokens.colors.brandTertiaryDefault,
            destructiveContentColor = NesTokens.colors.systemCriticalDefault,
            disabledBackgroundColor = Color.Transparent,
            destructiveDisabledBackgroundColor = Color.Transparent,
            disabledContentColor =
            NesTokens.colors.brandTertiaryDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.brandTertiaryDefault.alpha),
            destructiveDisabledContentColor =
            NesTokens.colors.systemCriticalDefault.copy(alpha = NesTokens.applied.interactionOpacityDisabledComponent * NesTokens.colors.systemCriticalDefault.alpha),
        )
        else -> {
            // Reached for any wrapped integer other than 1 to 6, which the public constructor
            // allows. It uses whatever default arguments buttonColors declares.
            NesButtonDefaults.buttonColors()
        }
    }

    /**
     * Returns a readable style name instead of the default value-class form. Integers outside 1 to
     * 6 print as Invalid, mirroring the fallback in getColors.
     */
    override fun toString(): String {
        return when (this) {
            brand -> "Brand"
            primary -> "Primary"
            secondary -> "Secondary"
            tertiary -> "Tertiary"
            actionDefault -> "ActionDefault"
            actionModal -> "ActionModal"
            else -> "Invalid"
        }
    }

    /**
     * The numbers 1 to 6 are the only values the when branches recognise. A new style needs a
     * constant here plus a branch in both getColors and toString, or it falls to the else cases.
     */
    companion object {
        val brand = NesButtonType(1)
        val primary = NesButtonType(2)
        val secondary = NesButtonType(3)
        val tertiary = NesButtonType(4)
        /**
         * These two are internal, so only code in this module can pick the action styles, and they
         * get no capitalized aliases.
         */
        internal val actionDefault = NesButtonType(5)
        internal val actionModal = NesButtonType(6)

        /**
         * Without the JvmName override, the getters for Brand and brand would both compile to
         * getBrand and clash on the JVM. The three aliases below are renamed for the same reason.
         */
        @get:JvmName("getBrandType")
        val Brand: NesButtonType get() = brand

        @get:JvmName("getPrimaryType")
        val Primary: NesButtonType get() = primary

        @get:JvmName("getSecondaryType")
        val Secondary: NesButtonType get() = secondary

        @get:JvmName("getTertiaryType")
        val Tertiary: NesButtonType get() = tertiary
    }
}

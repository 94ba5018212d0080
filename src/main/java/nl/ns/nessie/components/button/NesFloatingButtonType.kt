/*
 * Defines a fixed set of floating button styles as an inline wrapper over an Int and resolves each
 * style to a full NesButtonColors set from theme tokens. The private constructor leaves only the
 * companion's Brand and Primary values; toString and getColors match on them and fall back for any
 * other value.
 */
package nl.ns.nessie.components.button

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTokens

@JvmInline
value class NesFloatingButtonType private constructor(private val value: Int) {

    /**
     * Matching compares the wrapped Int by value, so any instance holding 1 prints "Brand"; the
     * else branch is required because a when over a value class is not exhaustive.
     */
    override fun toString(): String {
        return when (this) {
            Brand -> "Brand"
            Primary -> "Primary"
            else -> "Invalid"
        }
    }

    @Composable
    fun getColors(): NesButtonColors {
        return when (this) {
            // Destructive colors repeat the normal ones, so a destructive Brand button looks the
            // same as a normal one; each disabled color keeps its token's alpha times
            // interactionOpacityDisabledComponent, e.g. a token alpha of 0.8 with a factor of 0.5
            // gives 0.4.
            Brand -> NesButtonDefaults.buttonColors(
                backgroundColor = NesTokens.colors.brandPrimaryDefault,
                destructiveBackgroundColor = NesTokens.colors.brandPrimaryDefault,
                contentColor = NesTokens.colors.brandPrimaryOnDefault,
                destructiveContentColor = NesTokens.colors.brandPrimaryOnDefault,
                disabledBackgroundColor = NesTokens.colors.brandPrimaryDefault.copy(alpha = NesTokens.colors.brandPrimaryDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
                destructiveDisabledBackgroundColor = NesTokens.colors.brandPrimaryDefault.copy(alpha = NesTokens.colors.brandPrimaryDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
                disabledContentColor = NesTokens.colors.brandPrimaryOnDefault.copy(alpha = NesTokens.colors.brandPrimaryOnDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
                destructiveDisabledContentColor = NesTokens.colors.brandPrimaryOnDefault.copy(alpha = NesTokens.colors.brandPrimaryOnDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent)
            )

            // Unlike Brand, destructive backgrounds switch to the critical system color, and the
            // inverted content and background colors are set explicitly.
            Primary -> NesButtonDefaults.buttonColors(
                backgroundColor = NesTokens.colors.brandTertiaryDefault,
                destructiveBackgroundColor = NesTokens.colors.systemCriticalDefault,
                contentColor = NesTokens.colors.brandTertiaryOnDefault,
                destructiveContentColor = NesTokens.colors.brandTertiaryOnDefault,
                disabledBackgroundColor = NesTokens.colors.brandTertiaryDefault.copy(alpha = NesTokens.colors.brandTertiaryDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
                destructiveDisabledBackgroundColor = NesTokens.colors.systemCriticalDefault.copy(alpha = NesTokens.colors.systemCriticalDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
                disabledContentColor = NesTokens.colors.brandTertiaryOnDefault.copy(alpha = NesTokens.colors.brandTertiaryOnDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
                destructiveDisabledContentColor = NesTokens.colors.brandTertiaryOnDefault.copy(alpha = NesTokens.colors.brandTertiaryOnDefault.alpha * NesTokens.applied.interactionOpacityDisabledComponent),
                invertedContentColor = NesTokens.colors.brandTertiaryDefault,
                invertedBackgroundColor = NesTokens.colors.contentBackgroundDefault
            )

            else -> NesButtonDefaults.buttonColors()
        }
    }

    companion object {
        val Brand = NesFloatingButtonType(1)

        val Primary = NesFloatingButtonType(2)
    }
}

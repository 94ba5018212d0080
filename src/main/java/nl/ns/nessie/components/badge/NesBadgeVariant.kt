/*
 * Defines six badge variants as an Int-backed inline value class that is constructed only through
 * its companion values, and maps each variant to colors and a text style. getColors feeds token
 * pairs into NesBadgeDefaults.badgeColors, while getTypography picks a label style and then forces
 * a tight line height on it. toString returns the variant's name. Both lookups are composable
 * because they read NesTokens, so they must run during composition.
 */
package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesFontStyle
import nl.ns.nessie.typography.NesTextStyle

/**
 * The variants that can be applied to [NesBadge].
 * 
 * You should use a [NesBadge] in situations where you want to notify a user about
 * something new to explore, without breaking their flow.
 */

@JvmInline
public value class NesBadgeVariant private constructor(private val value: Int) {
    /**
     * The backing numbers serve only for equality in the when branches, and their order carries no
     * meaning; for example, brand holds 5 though it is listed first. Each number is distinct, so
     * each variant matches exactly one branch.
     */
    public companion object {
        public val brand: NesBadgeVariant = NesBadgeVariant(5)
        public val default: NesBadgeVariant = NesBadgeVariant(1)
        public val important: NesBadgeVariant = NesBadgeVariant(2)
        public val subtle: NesBadgeVariant = NesBadgeVariant(3)
        public val subtleInverted: NesBadgeVariant = NesBadgeVariant(4)
        public val success: NesBadgeVariant = NesBadgeVariant(6)

        /**
         * These capitalized aliases return the same instances as default and important. Without
         * the JvmName override, each alias getter would compile to getDefault or getImportant on
         * the JVM and clash with the getter of the lowercase property.
         */
        @get:JvmName("getDefaultAlias")
        val Default: NesBadgeVariant get() = default

        @get:JvmName("getImportantAlias")
        val Important: NesBadgeVariant get() = important
    }

    /**
     * Subtle and subtleInverted share contentTextDefault and differ only in background:
     * alpha-strong versus default content background. The default branch repeats the parameter
     * defaults of NesBadgeDefaults.badgeColors, so the else fallback looks the same as default.
     */
    @Composable
    public fun getColors(): NesBadgeColors =
        when (this) {
            brand -> {
                NesBadgeDefaults.badgeColors(
                    background = NesTokens.colors.brandPrimaryDefault,
                    text = NesTokens.colors.brandPrimaryOnDefault,
                )
            }

            default -> {
                NesBadgeDefaults.badgeColors(
                    background = NesTokens.colors.brandSecondaryDefault,
                    text = NesTokens.colors.brandSecondaryOnDefault,
                )
            }

            important -> {
                NesBadgeDefaults.badgeColors(
                    background = NesTokens.colors.systemCriticalDefault,
                    text = NesTokens.colors.systemCriticalOnDefault,
                )
            }

            subtle -> {
                NesBadgeDefaults.badgeColors(
                    background = NesTokens.colors.contentBackgroundAlphaStrong,
                    text = NesTokens.colors.contentTextDefault,
                )
            }

            subtleInverted -> {
                NesBadgeDefaults.badgeColors(
                    background = NesTokens.colors.contentBackgroundDefault,
                    text = NesTokens.colors.contentTextDefault,
                )
            }

            success -> {
                NesBadgeDefaults.badgeColors(
                    background = NesTokens.colors.systemSuccessDefault,
                    text = NesTokens.colors.systemSuccessOnDefault,
                )
            }

            else -> NesBadgeDefaults.badgeColors()
        }

    /**
     * Only subtle and subtleInverted use the regular labelXS style; all others use labelXSStrong.
     * The copy after the when applies to every branch and replaces the line height with
     * labelLeadingTight.
     */
    @Composable
    public fun getTypography(): NesTextStyle =
        when (this) {
            brand -> {
                NesTokens.typography.labelXSStrong
            }

            default -> {
                NesTokens.typography.labelXSStrong
            }

            important -> {
                NesTokens.typography.labelXSStrong
            }

            subtle -> {
                NesTokens.typography.labelXS
            }

            subtleInverted -> {
                NesTokens.typography.labelXS
            }

            success -> {
                NesTokens.typography.labelXSStrong
            }

            else -> {
                NesTokens.typography.labelXSStrong
            }
        }.copy(lineHeight = NesFontStyle.labelLeadingTight)

    override fun toString(): String =
        when (this) {
            brand -> "Brand"
            default -> "Default"
            important -> "Important"
            subtle -> "Subtle"
            subtleInverted -> "SubtleInverted"
            success -> "Success"
            else -> "Invalid"
        }
}

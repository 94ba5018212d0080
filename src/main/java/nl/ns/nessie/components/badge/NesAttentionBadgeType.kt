/*
 * Defines three attention-badge kinds, info, warning and critical, as an Int-backed inline value
 * class that is constructed only through its companion values because the constructor is private.
 * Each instance maps itself to badge colors, a drawable icon, content padding and a display name
 * through `when` branches that compare against those companion values. Every mapping has an else
 * fallback, such as the info icon or the name "Invalid". The color and padding lookups are
 * composable, so they must be called during composition.
 */
package nl.ns.nessie.components.badge

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens

/**
 * The types that can be applied to [NesAttentionBadge].
 */

@JvmInline
public value class NesAttentionBadgeType private constructor(private val value: Int) {
    public companion object {
        /**
         * Indicates that informational message is presented to the user.
         */
        public val info: NesAttentionBadgeType = NesAttentionBadgeType(1)

        /**
         * Indicates that customers attention is required to the user.
         */
        public val warning: NesAttentionBadgeType = NesAttentionBadgeType(2)

        /**
         * Indicates that problem with likely negative effect is presented to the user.
         */
        public val critical: NesAttentionBadgeType = NesAttentionBadgeType(3)
    }

    /**
     * Each kind pairs a system token background with its matching on-color for content; for
     * example, warning uses systemAttentionAccent with systemAttentionOnDefault. Any other value
     * takes the no-argument defaults of NesAttentionBadgeDefaults.badgeColors.
     */
    @Composable
    public fun getColors(): NesAttentionBadgeColors =
        when (this) {
            info -> {
                NesAttentionBadgeDefaults.badgeColors(
                    backgroundColor = NesTokens.colors.systemInfoDefault,
                    contentColor = NesTokens.colors.systemInfoOnDefault
                )
            }

            warning -> {
                NesAttentionBadgeDefaults.badgeColors(
                    backgroundColor = NesTokens.colors.systemAttentionAccent,
                    contentColor = NesTokens.colors.systemAttentionOnDefault
                )
            }

            critical -> {
                NesAttentionBadgeDefaults.badgeColors(
                    backgroundColor = NesTokens.colors.systemCriticalDefault,
                    contentColor = NesTokens.colors.systemCriticalOnDefault
                )
            }

            else -> NesAttentionBadgeDefaults.badgeColors()
        }

    /**
     * Warning and critical share the same alert drawable, so only their colors tell them apart;
     * info and the fallback use the info drawable.
     */
    @get:DrawableRes
    public val icon: Int
        get() = when (this) {
            info -> R.drawable.ic_nes_cropped_info_thick_filled_xs
            warning -> R.drawable.ic_nes_cropped_alert_thick_filled_xs
            critical -> R.drawable.ic_nes_cropped_alert_thick_filled_xs
            else -> R.drawable.ic_nes_cropped_info_thick_filled_xs
        }

    /**
     * Warning and critical get 2 dp of bottom padding and nothing else; info and any other value
     * get zero padding on all sides.
     */
    @Composable
    public fun getPaddingValues(): PaddingValues =
        when (this) {
            warning, critical -> {
                PaddingValues(bottom = 2.dp)
            }

            else -> {
                PaddingValues()
            }
        }

    override fun toString(): String =
        when (this) {
            info -> "Info"
            warning -> "Warning"
            critical -> "Critical"
            else -> "Invalid"
        }
}

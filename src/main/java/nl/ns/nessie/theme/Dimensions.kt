/*
 * Holds the spacing sizes and the minimum touch target of the Nessie theme. The spacing defaults
 * come from NesLayout and the touch target defaults to 48dp. NesTheme provides a fresh default
 * instance through localDimens.
 */
package nl.ns.nessie.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.NesLayout

/**
 * Spacing steps of 4dp: the number in a name times 4dp gives its size, under both spellings.
 */
@Suppress("PropertyName")
@Immutable
class Dimensions(
    val spacing_1: Dp = NesLayout.spacing1,
    val spacing_2: Dp = NesLayout.spacing2,
    val spacing_3: Dp = NesLayout.spacing3,
    val spacing_4: Dp = NesLayout.spacing4,
    val spacing_5: Dp = NesLayout.spacing5,
    val spacing_6: Dp = NesLayout.spacing6,
    val spacing_8: Dp = NesLayout.spacing8,
    val spacing_12: Dp = NesLayout.spacing12,
    val spacing_14: Dp = NesLayout.spacing14,
    val spacing_20: Dp = NesLayout.spacing20,
    val minimum_touch_target: Dp = 48.dp,
) {
    /**
     * Each camel-case getter reads its underscore property on every call. A Dimensions built with
     * another spacing_4 therefore reports that value as spacing4 too. spacing_12 and spacing_20
     * have no camel-case getter.
     */
    val spacing1: Dp get() = spacing_1
    val spacing2: Dp get() = spacing_2
    val spacing3: Dp get() = spacing_3
    val spacing4: Dp get() = spacing_4
    val spacing5: Dp get() = spacing_5
    val spacing6: Dp get() = spacing_6
    val spacing8: Dp get() = spacing_8
    val spacing14: Dp get() = spacing_14
    val minimumTouchTarget: Dp get() = minimum_touch_target
}

/**
 * Readers outside any provider get a default Dimensions(). Because the local is static, providing
 * a new value recomposes the whole subtree, not only the readers.
 */
val localDimens = staticCompositionLocalOf { Dimensions() }

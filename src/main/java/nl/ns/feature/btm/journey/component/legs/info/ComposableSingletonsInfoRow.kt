/*
 * Supplies a fixed InfoRow sample for previews: wheelchair accessible, not visually accessible,
 * with nine unsorted footnotes mixing plain and letter-prefixed codes.
 */
package nl.ns.feature.btm.journey.component.legs.info

import androidx.compose.runtime.Composable

internal val infoRowPreviewContent: @Composable () -> Unit = {
    InfoRow(
        isWheelChairAccessible = true,
        isVisuallyAccessible = false,
        footnotes = listOf("2", "8", "3", "21", "N34", "A57", "5", "13", "1")
    )
}

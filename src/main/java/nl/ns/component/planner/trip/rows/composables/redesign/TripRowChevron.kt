/*
 * Draws the cropped right-chevron icon for a trip row. The caller's colour tints it when one is
 * given, and the theme's subtle text colour is used otherwise.
 */
package nl.ns.component.planner.trip.rows.composables.redesign

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun TripRowChevron(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    NesIcon(
        resId = R.drawable.ic_nes_cropped_chevron_right,
        modifier = modifier,
        type = NesIconType.Cropped,
        tint = color.takeIf { it != Color.Unspecified } ?: NesTokens.colors.contentTextSubtle,
    )
}

/**
 * Uses only defaults, so it shows the fallback tint.
 */
@Preview
@Composable
private fun TripRowChevronPreview() = NesTheme {
    TripRowChevron()
}

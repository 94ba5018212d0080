/*
 * Draws a right-pointing 16x16 chevron for a trip row, tinted with the theme's subtle text color;
 * callers place it through the passed modifier.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

@Composable
fun TripRowChevron(modifier: Modifier = Modifier) {
    NesIcon(
        resId = R.drawable.ic_nes_16x16_chevron_right,
        type = NesIconType.Size16x16,
        tint = NesTheme.colors.textSubtle,
        modifier = modifier,
    )
}

/*
 * Draws the right-chevron drawable used at the end of trip rows, at 16x16 by default, in the
 * subtle text colour unless the caller passes one.
 */
package nl.ns.component.planner.trip.rows.composables.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

@Composable
fun TripRowChevron(
    modifier: Modifier = Modifier,
    size: NesIconType? = NesIconType.Size16x16,
    color: Color = Color.Unspecified,
) {
    // Passing null for size also falls back to Size16x16. An unspecified colour is replaced by the
    // contentTextSubtle token.
    NesIcon(
        modifier = modifier,
        resId = R.drawable.ic_nes_16x16_chevron_right,
        type = size ?: NesIconType.Size16x16,
        tint = color.takeOrElse { NesTokens.colors.contentTextSubtle },
    )
}

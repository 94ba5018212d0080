/*
 * Fixed padding and selection-border values for trip list items, mostly taken from the design
 * system's scales; only the selected start border width is hard-coded.
 */
package nl.ns.component.planner.trip.list.item.content

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.fundamentals.NesLayout

object TripListItemUi {
    val topPadding: Dp = NesLayout.spacing5
    val bottomPadding: Dp = NesLayout.spacing4
    val horizontalPadding: Dp = NesLayout.spacing4
    val selectedStartBorderWidth: Dp = 6.dp
    val selectedBorderColor: Color = NesColor.lightBlue
}

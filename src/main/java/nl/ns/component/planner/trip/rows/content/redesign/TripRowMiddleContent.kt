/*
 * Lays out a trip row's middle section as a column that fills the row width left by its siblings,
 * with start padding set by the compact flag.
 */
package nl.ns.component.planner.trip.rows.content.redesign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.nessie.theme.NesTheme

/**
 * Middle Content is based on a weighted [Column]
 *
 * @param content content of a section
 * @param compact compact paddings
 * @param verticalArrangement vertical arrangement
 */
@Composable
fun RowScope.TripRowMiddleContent(
    content: @Composable ColumnScope.() -> Unit,
    compact: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center
) {
    // Compact rows get the smaller spacing_2 start inset, others spacing_4.
    val horizontalPadding = if (compact) NesTheme.dimens.spacing_2 else NesTheme.dimens.spacing_4
    // weight(1f) needs the RowScope receiver; fillMaxHeight gives verticalArrangement the full row
    // height to centre children in.
    Column(
        modifier = Modifier
            .padding(start = horizontalPadding)
            .weight(1f)
            .fillMaxHeight(),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        // Children are stacked and start-aligned.
        content()
    }
}

/*
 * Hosts the central slot of a trip row as a column that takes all width left over by its siblings
 * and centres its content vertically.
 */
package nl.ns.component.planner.trip.rows.content.legacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * It is declared on RowScope because weight is only available inside a Row.
 */
@Composable
fun RowScope.TripRowMiddleContent(
    content: @Composable ColumnScope.() -> Unit,
    values: PaddingValues = PaddingValues(0.dp),
) {
    // The fixed insets are applied before the caller's values and add to them. For example, 8dp on
    // all sides gives 20dp at the start and 18dp at the end.
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 10.dp)
            .padding(values)
            // align-items: stretch; flex-grow: 1; flex-shrink: 1;
            .weight(1f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

/*
 * Wraps the middle slot of a trip row in a column that takes the row's spare width and full
 * height, centring its children vertically and aligning them to the start.
 */
package nl.ns.component.planner.trip.content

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
 * Middle content of [TripRowContent].
 * @param content Content of the middle content
 **/
@Composable
fun RowScope.TripRowMiddleContent(
    content: @Composable ColumnScope.() -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // weight(1f) needs the RowScope receiver and gives this column all the width left after the
    // other slots are measured, which pushes the end slot to the row's edge; contentPadding adds
    // to the fixed 12.dp and 10.dp margins.
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 10.dp)
            .padding(contentPadding)
            .weight(1f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

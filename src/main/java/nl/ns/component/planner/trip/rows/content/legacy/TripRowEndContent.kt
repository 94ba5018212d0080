/*
 * Hosts the trailing slot of a trip row in a box that centres its content and fills the row's
 * height.
 */
package nl.ns.component.planner.trip.rows.content.legacy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TripRowEndContent(
    content: @Composable BoxScope.() -> Unit,
    values: PaddingValues = PaddingValues(0.dp),
) {
    // The two paddings add up, so the fixed 10dp end inset always applies. For example, values
    // with a 4dp end give 14dp of end space.
    Box(
        modifier = Modifier
            .padding(end = 10.dp)
            .padding(values)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

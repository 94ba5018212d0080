/*
 * Wraps the end slot of a trip row in a Box that spans the available height and centres its
 * content.
 */
package nl.ns.component.planner.trip.rows.content.redesign

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun TripRowEndContent(
    content: @Composable BoxScope.() -> Unit
) {
    // Inside TripRowContent the available height is the row's intrinsic maximum, so the content is
    // centred against the tallest slot.
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

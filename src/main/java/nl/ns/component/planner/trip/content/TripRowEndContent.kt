/*
 * Wraps the end slot of a trip row in a box that centres its content and stretches to the row's
 * height.
 */
package nl.ns.component.planner.trip.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * End content of [TripRowContent].
 * @param content Content of the end content
  **/
@Composable
fun TripRowEndContent(
    content: @Composable BoxScope.() -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // The two paddings add up: contentPadding sits inside the fixed 10.dp end margin, so a
    // contentPadding of 8.dp gives 18.dp on the end side and 8.dp on the others.
    Box(
        modifier = Modifier
            .padding(end = 10.dp)
            .padding(contentPadding)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

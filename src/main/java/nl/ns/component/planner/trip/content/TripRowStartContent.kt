/*
 * Places caller content centered in a box of fixed width that fills the available height, with
 * optional inner padding.
 */
package nl.ns.component.planner.trip.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun TripRowStartContent(
    width: Dp,
    content: @Composable BoxScope.() -> Unit,
    values: PaddingValues = PaddingValues(0.dp)
) {
    // Width is set before padding, so padding shrinks the content area instead of widening the
    // box; for example, width 48.dp with 8.dp horizontal padding leaves 32.dp.
    val modifier = Modifier
        .width(width)
        .padding(values)
        .fillMaxHeight()

    Box(modifier = modifier, content = content, contentAlignment = Alignment.Center)
}

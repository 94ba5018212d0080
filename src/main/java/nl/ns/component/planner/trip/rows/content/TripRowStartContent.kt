package nl.ns.component.planner.trip.rows.content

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
import androidx.compose.ui.unit.isSpecified

/**
 * Used as the column width whenever the caller leaves width as Dp.Unspecified.
 */
val TripRowStartDefaultWidth: Dp = 68.dp

/**
 * TripRowStartContent is a composable function that displays the start content of a trip row.
 *
 * @param width Width of the content. Falls back to [TripRowStartDefaultWidth] when unspecified.
 * @param values Padding values for the content. Default is 0.dp.
 * @param content The composable content to display.
 */
@Composable
fun TripRowStartContent(
    content: @Composable BoxScope.() -> Unit,
    width: Dp = Dp.Unspecified,
    values: PaddingValues = PaddingValues(0.dp),
) {
    // Width is applied before padding, so the padding sits inside the fixed width and shrinks the
    // space left for content rather than widening the row.
    Box(
        modifier = Modifier
            .width(
                if (width.isSpecified) {
                    // Any specified width is used as given, including zero.
                    width
                } else {
                    TripRowStartDefaultWidth
                },
            ).padding(values)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // The content is centered in the box, so content narrower than the width leaves equal
        // space on both sides.
        content()
    }
}

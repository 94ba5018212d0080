/*
 * Wraps trip detail content in a full-width card with square corners and the theme's elevated
 * background. It also offers a modifier that gives preview layouts the trip details background and
 * vertical padding.
 */
package nl.ns.feature.planner.trip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTheme

@Composable
fun TripDetailsCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes after the card's own width and height, so it works within the
    // full width and intrinsic height already set.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            // Height wraps the minimum intrinsic height of the content.
            .height(IntrinsicSize.Min)
            .then(modifier),
        shape = RectangleShape,
        backgroundColor = NesTheme.colors.bgElevated,
        content = content
    )
}

fun Modifier.tripDetailsCardPreview() = this.composed {
        // The background comes before the padding, so the padded area is coloured too.
        background(tripDetailsBackgroundColor)
            .padding(vertical = 12.dp)
}

/*
 * Wraps any composable content in a full-width, rectangular Material card whose height follows its
 * content and whose background is the elevated content colour token; a separate Modifier extension
 * paints the trip-details background with vertical spacing.
 */
package nl.ns.feature.planner.trip.ui.legacy.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import nl.ns.feature.planner.trip.tripDetailsBackgroundColor
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun LegacyTripDetailsCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first in the chain, so fillMaxWidth and wrapContentHeight are
    // applied after anything it sets.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RectangleShape,
        backgroundColor = NesTokens.colors.contentBackgroundElevatedAlpha,
        content = content,
    )
}

fun Modifier.tripDetailsCardPreview(): Modifier = this.composed {
    // Background is applied before padding, so the colour also fills the vertical spacing;
    // composed gives this block a composition scope for reading theme values.
    background(color = tripDetailsBackgroundColor)
        .padding(vertical = NesTheme.dimens.spacing_3)
}

/*
 * Full-width, square-cornered card for the trip details' ticket and price content, with an
 * optional brand border, plus a modifier that frames it in previews.
 */
package nl.ns.component.tickets.price

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * The card that holds the ticket and price content of the trip details. A highlighted card gets a
 * border in the brand colour, so it stands out from the cards around it.
 */
@Composable
fun TripDetailsPriceCard(
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    content: @Composable () -> Unit,
) {
    // fillMaxWidth comes before the caller's modifier, so padding passed by the caller is applied
    // inside the full width.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        shape = RectangleShape,
        backgroundColor = NesTheme.colors.bgElevated,
        border = if (highlighted) BorderStroke(2.dp, NesTokens.colors.brandPrimaryDefault) else null,
        content = content,
    )
}

/**
 * Preview-only styling: the base background around the card with 12dp vertical padding.
 */
fun Modifier.tripDetailsPriceCardPreview(): Modifier = composed {
    // Uses composed because the colour token is read from the composition; the background is drawn
    // before the padding, so the padding band is coloured too.
    background(NesTokens.colors.contentBackgroundBase)
        .padding(vertical = 12.dp)
}

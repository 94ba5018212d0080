/*
 * Places the shared try-redesign content inside the legacy trip details card, passing the audio
 * flag and interaction handler straight through unchanged.
 */
package nl.ns.feature.planner.trip.ui.legacy.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.planner.trip.ui.redesign.card.TryRedesignCardContent
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsInteraction
import nl.ns.nessie.theme.NesTheme

@Composable
fun LegacyTryRedesignCard(
    audio: Boolean,
    interaction: TripDetailsInteraction,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the card rather than to the content, so the card's full-width,
    // content-height sizing applies to the card.
    LegacyTripDetailsCard(modifier = modifier) {
        TryRedesignCardContent(audio, interaction)
    }
}

@Preview
@Composable
fun LegacyTryRedesignCardPreview() {
    NesTheme {
    }
}

@Preview
@Composable
fun LegacyTryRedesignCardActive() {
    NesTheme {
    }
}

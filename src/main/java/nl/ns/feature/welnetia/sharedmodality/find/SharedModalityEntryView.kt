/*
 * Draws a tile with a heading and two buttons for entering the Dott e-bike flow. One button always
 * goes to onboarding; the other changes its label and style with the booking state. Both clicks
 * are passed straight to the caller's lambdas, and the view keeps no state of its own.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTokens

@Composable
fun SharedModalityEntryView(
    state: BookingState?,
    onMockBikeRideButtonClick: () -> Unit,
    onClickGoToOnboarding: () -> Unit,
) {
    NesTileContainer {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier,
        ) {
            NesHeading(
                "Dott e-bikes",
                style = NesTokens.typography.heading3.toTextStyle(),
            )
            NesButton(
                text = "Go to Dott onboarding",
                type = NesButtonType.primary,
                onClick = { onClickGoToOnboarding() },
            )
            NesButton(
                text =
                    when (state) {
                        BookingState.USAGE_ACTIVE -> "Go to your active booking"
                        BookingState.USAGE_ENDED -> "Find a bike near me"
                        null -> "Find a bike near me"
                    },
                type =
                    when (state) {
                        BookingState.USAGE_ACTIVE -> NesButtonType.brand
                        BookingState.USAGE_ENDED -> NesButtonType.primary
                        null -> NesButtonType.primary
                    },
                onClick = { onMockBikeRideButtonClick() },
            )
        }
    }
}

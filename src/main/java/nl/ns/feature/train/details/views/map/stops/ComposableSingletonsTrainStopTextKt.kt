/*
 * Draws two fixed samples of the stop text block. Each sits in a top-start aligned column filled
 * with the brand secondary colour from the theme tokens.
 */
package nl.ns.feature.train.details.views.map.stops

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.nessie.theme.NesTokens

@Composable
private fun utrechtTextContent() {
    Column(
        modifier = Modifier.background(NesTokens.colors.brandSecondaryDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TrainStopText(
            "Utrecht C.",
            "A",
            "10:45",
            "+3",
        )
    }
}

@Composable
private fun rotterdamTextContent() {
    Column(
        modifier = Modifier.background(NesTokens.colors.brandSecondaryDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Differs from the Utrecht sample only in station, the one-letter second argument and the
        // fourth argument, which is empty here.
        TrainStopText(
            "Rotterdam C.",
            "D",
            "10:45",
            "",
        )
    }
}

package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object FromToNewYorkContent {
    val instance = @Composable {
        // Long values with hyphens, apostrophes and suffixes preview how lengthy input is
        // displayed.
        NesFromTo(
            departureValue = "Lange Poten 123-A, 's-Gravenhage",
            arrivalValue = "Leidschestraat 456-II, Amsterdam",
            viaValue = "Grand Central Station, New York City",
        )
    }
}

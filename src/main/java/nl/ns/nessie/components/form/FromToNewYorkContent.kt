/*
 * Renders NesFromTo with from, to and via all filled in, using long addresses with numbers,
 * suffixes and commas.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object FromToNewYorkContent {
    val instance = @Composable {
        NesFromTo(
            from = "Lange Poten 123-A, 's-Gravenhage",
            to = "Leidschestraat 456-II, Amsterdam",
            via = "Grand Central Station, New York City",
        )
    }
}

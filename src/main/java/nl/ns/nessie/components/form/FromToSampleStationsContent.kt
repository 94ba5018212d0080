/*
 * Renders NesFromTo with from, to and via filled in; error is omitted, so it keeps its default.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object FromToSampleStationsContent {
    val instance = @Composable {
        NesFromTo(
            from = "Dorpsstraat, Ons Dorp",
            to = "Kalverstraat, Amsterdam",
            via = "Station West",
        )
    }
}

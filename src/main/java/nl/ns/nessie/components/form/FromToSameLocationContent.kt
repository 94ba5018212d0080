/*
 * Renders NesFromTo with identical from and to values, plus an error text passed in that describes
 * the conflict.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object FromToSameLocationContent {
    val instance = @Composable {
        NesFromTo(
            from = "Dorpsstraat, Ons Dorp",
            to = "Dorpsstraat, Ons Dorp",
            error = "Arrival and destination cannot be the same location",
        )
    }
}

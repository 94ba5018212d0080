/*
 * Wraps TripItemPricePreview in NesTheme, composing the same content inside that theme.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTheme

@Composable
fun TripItemPriceThemedPreview() {
    NesTheme {
        TripItemPricePreview()
    }
}

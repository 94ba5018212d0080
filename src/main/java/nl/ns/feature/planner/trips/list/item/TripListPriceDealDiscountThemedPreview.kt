/*
 * Composes TripListPriceDealDiscountPreview inside NesTheme, with the same trip and options.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTheme

@Composable
fun TripListPriceDealDiscountThemedPreview() {
    NesTheme {
        TripListPriceDealDiscountPreview()
    }
}

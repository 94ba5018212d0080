/*
 * Composes TripItemPriceWithOptionsPreview, the null-fare PRICE case, inside NesTheme.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTheme

@Composable
fun TripItemPriceWithOptionsThemedPreview() {
    NesTheme {
        TripItemPriceWithOptionsPreview()
    }
}

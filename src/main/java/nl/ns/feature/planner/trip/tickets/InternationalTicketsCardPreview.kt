/*
 * Renders the international tickets card with a fixed sample destination name, inset by 16 dp on
 * every side.
 */
package nl.ns.feature.planner.trip.tickets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun InternationalTicketsCardPreview() {
    InternationalTicketsCard(
        destinationName = "Paris Nord",
        modifier = Modifier.padding(16.dp),
    )
}

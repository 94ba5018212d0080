/*
 * Previews TripRowLegMessage with the first message of the shorter-stock test leg, shown on the
 * regular TEST_LEG.
 */
package nl.ns.feature.planner.trip.rows.legmessage

import androidx.compose.runtime.Composable
import kotlin.collections.first
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_SHORTER_STOCK
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
fun ShorterStockMessagePreview() {
    // first() throws NoSuchElementException if that leg has no messages.
    TripRowLegMessage(
        message = TEST_LEG_SHORTER_STOCK.messages.first(),
        tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG),
    )
}

/*
 * Previews TripRowLegMessage with the shorter-stock leg's first message, shown on a copy of
 * TEST_LEG whose product is TEST_PRODUCT_WALK.
 */
package nl.ns.feature.planner.trip.rows.legmessage

import androidx.compose.runtime.Composable
import kotlin.collections.first
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_SHORTER_STOCK
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
fun WalkLegMessagePreview() {
    // first() throws NoSuchElementException if TEST_LEG_SHORTER_STOCK has no messages.
    TripRowLegMessage(
        message = TEST_LEG_SHORTER_STOCK.messages.first(),
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_WALK,
            ),
        ),
    )
}

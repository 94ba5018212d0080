/*
 * Draws the toolbar content directly, without a view state, from a title built from two station
 * names, generated dummy pager items and index 0 selected.
 */
package nl.ns.feature.planner.trip.toolbar

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.mappers.createTripDetailsTitle

internal val TripDetailsAmsterdamPreview: @Composable () -> Unit = {
    renderToolbarContent(
        title = createTripDetailsTitle("Amsterdam Centraal", "Rotterdam Centraal"),
        pagerItems = generateDummyPagerItems(),
        selectedIndex = 0
    )
}

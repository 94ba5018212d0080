/*
 * Draws the toolbar content directly, without a view state, from a title built from two
 * comma-separated address-style names, generated dummy pager items and index 2 selected.
 */
package nl.ns.feature.planner.trip.toolbar

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.mappers.createTripDetailsTitle

internal val TripDetailsUtrechtPreview: @Composable () -> Unit = {
    renderToolbarContent(
        title = createTripDetailsTitle(
            "Voorbeeldlaan 1, Voorbeeldstad",
            "Diergaarde Blijdorp, Blijdorplaan, Rotterdam",
        ),
        pagerItems = generateDummyPagerItems(),
        selectedIndex = 2
    )
}

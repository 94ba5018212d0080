/*
 * Holds the inactive and active colors for one toolbar pager item.
 */
package nl.ns.feature.planner.trip.ui.redesign.toolbar

import androidx.compose.ui.graphics.Color

data class TripDetailsToolbarPagerItem(
    val inactiveColor: Color,
    val activeColor: Color,
)

/*
 * Pairs the colors for a toolbar pager item's inactive and active states.
 */
package nl.ns.feature.planner.trip.ui.toolbar

import androidx.compose.ui.graphics.Color

data class TripDetailsToolbarPagerItem(
    val inactiveColor: Color,
    val activeColor: Color
)

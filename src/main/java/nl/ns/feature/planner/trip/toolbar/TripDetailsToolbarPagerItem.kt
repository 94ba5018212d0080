/*
 * Holds the pair of colours for one toolbar pager item, one inactive and one active.
 */
package nl.ns.feature.planner.trip.toolbar

import androidx.compose.ui.graphics.Color

data class TripDetailsToolbarPagerItem(
    val inactiveColor: Color,
    val activeColor: Color,
)

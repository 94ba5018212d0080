/*
 * Supplies TripListItemStyle as a composition local; without a provider, readers get a default
 * style with no message and non-cancelled colors.
 */
package nl.ns.component.planner.trip.list.item.content

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalTripListItemStyle: ProvidableCompositionLocal<TripListItemStyle> =
    compositionLocalOf { createDefaultTripListItemStyle() }

private fun createDefaultTripListItemStyle(): TripListItemStyle = TripListItemStyle()

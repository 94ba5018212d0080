@file:JvmName("TripListItemStyleKt")

package nl.ns.feature.planner.advice.trip

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Composition local providing the [TripListItemStyle] used by trip list components.
 */
val LocalTripListItemStyle: ProvidableCompositionLocal<TripListItemStyle> =
    compositionLocalOf { defaultTripListItemStyle() }

/**
 * Default TripListItemStyle
 */
private fun defaultTripListItemStyle() = TripListItemStyle()

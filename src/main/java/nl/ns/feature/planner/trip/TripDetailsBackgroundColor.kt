/*
 * Reads the trip details background colour from the current theme.
 */
package nl.ns.feature.planner.trip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.theme.NesTheme

/**
 * Background behind the trip details cards, which themselves use the elevated colour.
 */
val tripDetailsBackgroundColor: Color
    @Composable get() = NesTheme.colors.bgElevatedAlt

/**
 * On the JVM the property's getter already has the name getTripDetailsBackgroundColor, so this
 * function needs another JVM name to avoid a clash.
 */
@Composable
@JvmName("tripDetailsBackgroundColorOf")
fun getTripDetailsBackgroundColor(): Color = tripDetailsBackgroundColor

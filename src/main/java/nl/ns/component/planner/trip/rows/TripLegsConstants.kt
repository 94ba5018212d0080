/*
 * Holds shared sizing and text styling for trip rows: a fixed minimum height, regular and compact
 * vertical padding taken from design-system spacing tokens, and the default text style.
 */
package nl.ns.component.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.typography.NesTypography

internal val tripRowMinHeight: Dp = 32.dp

internal val tripRowPaddingVertical: Dp = NesLayout.spacing4

internal val tripRowPaddingVerticalCompact: Dp = NesLayout.spacing2

/**
 * Because this is read through a composable getter, it can only be used during composition; it
 * copies the small text style with an 18sp line height.
 */
internal val defaultTripRowTextStyle: TextStyle @Composable get() = NesTypography.textSm.copy(lineHeight = 18.sp)

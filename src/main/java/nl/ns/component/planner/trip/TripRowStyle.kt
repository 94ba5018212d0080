/*
 * Supplies trip-row colors from the Nes design tokens and theme, plus a helper that turns a
 * missing time into the epoch.
 */
package nl.ns.component.planner.trip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.LegStyleScope
import nl.ns.nessie.fundamentals.getByToken
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import java.time.Instant
import java.time.ZonedDateTime

// Colors

@Composable
internal fun defaultBackgroundColor() = NesTokens.colors.contentBackgroundBase

@Composable
internal fun defaultCardColor() =
    // Alpha value is relying on defaultBackground
    NesTokens.colors.contentBackgroundElevatedAlpha.compositeOver(defaultBackgroundColor())


@Composable
internal fun overrideColor(
    leg: Leg?,
): Color =
    when (leg?.style?.scope) {
        // The leg's style color applies only for ENTIRE_LEG scope; a null leg, other scope or null
        // color gives Color.Unspecified.
        LegStyleScope.ENTIRE_LEG -> leg.style?.color?.let { NesTheme.colors.getByToken(it) } ?: Color.Unspecified
        else -> Color.Unspecified
    }


/**
 * A null time becomes Instant.EPOCH, so callers always get a non-null Instant.
 */
internal fun ZonedDateTime?.toInstantOrEpoch(): Instant = this?.toInstant() ?: Instant.EPOCH

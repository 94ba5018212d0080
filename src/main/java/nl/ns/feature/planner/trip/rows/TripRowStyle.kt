/*
 * Shared trip-row styling: a small text style with a 16sp line height, and an optional leg colour
 * that overrides the default when set.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.LegStyleScope
import nl.ns.nessie.fundamentals.getByToken
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

val DefaultTripRowTextStyle: TextStyle
    @Composable
    get() = NesTypography.textSm.copy(lineHeight = 16.sp)

@Composable
fun Leg?.overrideColor(): Color? {
    // Returns null for a null leg, a style not scoped to the entire leg, or no colour token.
    return this
        ?.takeIf {
            style?.scope == LegStyleScope.ENTIRE_LEG
        }
        ?.let {
            style?.color?.let(NesTheme.colors::getByToken)
        }
}

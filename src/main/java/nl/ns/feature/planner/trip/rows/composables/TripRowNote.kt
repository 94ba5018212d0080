/*
 * Shows an optional note for a trip leg in the default row text style. It is colored by
 * overrideColor for the leg or, when that returns Unspecified, by the subtle text color.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.trip.overrideColor
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

@Preview(showBackground = true)
@Composable
fun RegularNote() = NesTheme {
}

@Preview(showBackground = true)
@Composable
fun CancelledNote() = NesTheme {
}

@Composable
fun TripRowNote(leg: Leg, note: String?, modifier: Modifier = Modifier) {
    // A null note renders nothing, while an empty string still emits a NesText.
    if (note == null) {
        return
    }

    NesText(
        text = note,
        style = defaultTripRowTextStyle,
        color = overrideColor(leg = leg).let { if (it == Color.Unspecified) NesTheme.colors.textSubtle else it },
        modifier = modifier,
    )
}

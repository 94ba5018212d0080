/*
 * Shows an optional note line under a trip leg in the shared trip-row text style. The colour comes
 * from overrideColor for the leg, and the subtle text token is used when that gives
 * Color.Unspecified. The two previews render it inside NesTheme for a regular test leg and a
 * cancelled one.
 */
package nl.ns.component.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.trip.overrideColor
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TripRowNote(leg: Leg, note: String?, modifier: Modifier = Modifier) {
    // A null note returns before anything is emitted, but an empty string still reaches NesText.
    note ?: return

    NesText(
        text = note,
        modifier = modifier,
        color = overrideColor(leg).takeOrElse { NesTokens.colors.contentTextSubtle },
        style = defaultTripRowTextStyle,
    )
}

@Composable
@Preview(showBackground = true)
fun RegularNote() {
    NesTheme {
        TripRowNote(leg = TEST_LEG, note = "This is a regular note.")
    }
}

@Composable
@Preview(showBackground = true)
fun CancelledNote() {
    NesTheme {
        TripRowNote(leg = TEST_LEG_CANCELLED, note = "This is a cancelled note.")
    }
}

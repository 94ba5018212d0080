package nl.ns.component.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.trip.overrideColor
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TripRowNote(leg: Leg, text: String?, modifier: Modifier = Modifier) {
    // A null note renders nothing at all, so callers can pass an absent note without wrapping the
    // call in a check.
    text ?: return

    NesText(
        text = text,
        modifier = modifier,
        color = overrideColor(leg).takeOrElse { NesTokens.colors.contentTextSubtle },
        style = defaultTripRowTextStyle,
    )
}

@Composable
@Preview(showBackground = true)
fun RegularNote() {
    NesTheme {
        TripRowNote(leg = Leg(), text = "This is a regular note.")
    }
}

@Composable
@Preview(showBackground = true)
fun CancelledNote() {
    NesTheme {
        // Previews the note on a cancelled leg, so any colour override for that leg shows.
        TripRowNote(leg = Leg(isCancelled = true), text = "This is a cancelled note.")
    }
}

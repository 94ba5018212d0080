/*
 * Previews of the Messages composable with three DepartureTime samples built through
 * DepartureTime.create. All three share a destination, a route stations text and a planned track
 * that differs from the actual one. The second adds only isCancelled and the third only one INFO
 * message, so each preview shows the effect of a single field against the first. Every sample is
 * drawn inside NesTheme on the default content background.
 */
package nl.ns.component.departures.train.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import io.mockk.mockk
import java.time.LocalDateTime
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.departures.domain.model.getViaText
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.train.Message
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Preview
@Composable
fun MessagesViaPreview() {
    NesTheme {
        // The planned time is taken at render time, so it differs between preview refreshes, while
        // the track pair 60 and 46 differs on purpose to show a changed track.
        Messages(
            time = DepartureTime.create(
                plannedDateTime = LocalDateTime.now(),
                destination = "Woerden",
                routeStations = mockk(),
                routeStationsText = "Den Haag Centraal",
                plannedDepartureTrack = "60",
                actualDepartureTrack = "46",
            ),
            modifier = Modifier.previewBox(),
        )
    }
}

@Preview
@Composable
fun MessagesViaCancelledPreview() {
    NesTheme {
        // Same sample as the first preview with isCancelled set, so the two can be compared side
        // by side.
        Messages(
            time = DepartureTime.create(
                plannedDateTime = LocalDateTime.now(),
                destination = "Woerden",
                routeStations = mockk(),
                routeStationsText = "Den Haag Centraal",
                plannedDepartureTrack = "60",
                actualDepartureTrack = "46",
                isCancelled = true,
            ),
            modifier = Modifier.previewBox(),
        )
    }
}

@Preview
@Composable
fun MessagesTextPreview() {
    NesTheme {
        // Same sample again with one message in INFO style added.
        Messages(
            time = DepartureTime.create(
                plannedDateTime = LocalDateTime.now(),
                destination = "Woerden",
                routeStations = mockk(),
                routeStationsText = "Den Haag Centraal",
                plannedDepartureTrack = "60",
                actualDepartureTrack = "46",
                messages = listOf(Message("test", Message.Style.INFO)),
            ),
            modifier = Modifier.previewBox(),
        )
    }
}

// Gives previews the default content background with a small inner padding.
private fun Modifier.previewBox(): Modifier = composed {
    // composed reads the tokens during composition, so the colour and spacing come from the
    // enclosing NesTheme.
    background(NesTokens.colors.contentBackgroundDefault)
        .padding(NesTheme.dimens.spacing1)
}

/*
 * Draws a train stop's label as a column, with the station name above a row of timing details.
 * TrainStopText is the entry point and calls StationName and then TimeInformation. All text uses
 * the same small label style and inverse content color. Two day/night previews render it in
 * NesTheme with sample stations, times and delays.
 */
package nl.ns.feature.train.details.views.map.stops

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
@PreviewDayNight
fun TrainStopArrivalWithDelayPreview() {
    NesTheme {
        TrainStopText(
            name = "Amsterdam Centraal",
            departureArrivalAbbreviation = "An",
            time = "12:30",
            delay = "+1",
        )
    }
}

@Composable
@PreviewDayNight
fun TrainStopDeparturePreview() {
    NesTheme {
        TrainStopText(
            name = "Schiphol Airport",
            departureArrivalAbbreviation = "A",
            time = "12:30",
            delay = "+1",
        )
    }
}

@Composable
internal fun TrainStopText(
    name: String,
    departureArrivalAbbreviation: String,
    time: String?,
    delay: String,
    modifier: Modifier = Modifier,
) {
    // wrapContentSize with Center lets the column shrink to its text and centers it inside any
    // larger space the caller gives.
    Column(
        modifier = modifier.wrapContentSize(Alignment.Center),
    ) {
        StationName(name = name)
        TimeInformation(
            departureArrivalAbbreviation = departureArrivalAbbreviation,
            time = time,
            delay = delay,
        )
    }
}

@Composable
private fun StationName(name: String) {
    NesText(
        text = name,
        style = NesTokens.typography.labelSM,
        color = NesTokens.colors.contentTextInverse,
    )
}

@Composable
private fun TimeInformation(
    departureArrivalAbbreviation: String,
    time: String?,
    delay: String,
) {
    // The spacedBy gap only separates the abbreviation from the time group, because the inner row
    // adds no spacing of its own.
    Row(
        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        verticalAlignment = Alignment.Top,
    ) {
        NesText(
            text = departureArrivalAbbreviation,
            style = NesTokens.typography.labelSM,
            color = NesTokens.colors.contentTextInverse,
        )

        // Time and delay sit flush in this inner row, so "12:30" and "+1" show as "12:30+1".
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            NesText(
                text = time.orEmpty(),
                style = NesTokens.typography.labelSM,
                color = NesTokens.colors.contentTextInverse,
            )

            // The delay is shown exactly as passed, so the caller supplies any sign, as in "+1".
            NesText(
                text = delay,
                style = NesTokens.typography.labelSM,
                color = NesTokens.colors.contentTextInverse,
            )
        }
    }
}

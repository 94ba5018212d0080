/*
 * Shows one trip's departure time, an arrow and its arrival time in a row, and derives the data
 * for each of those times from a Trip. `resolveTrainTimeData` picks the planned time and delay for
 * one end of the trip and chooses colors from the cancellation state and the sign of the delay.
 * `TrainTimes` shows two such results side by side and tints the arrow with the departure data's
 * time color. Both functions are composables and read theme tokens, so they only run inside
 * composition.
 */
package nl.ns.component.planner.times

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import java.time.LocalDateTime
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

@Composable
fun TrainTimes(
    departureTimeUiData: TrainTimeUiData,
    arrivalTimeUiData: TrainTimeUiData,
    modifier: Modifier = Modifier
) {
    // Children are laid out left to right in a fixed order (departure, arrow, arrival) and
    // centered vertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TrainTime(
            data = departureTimeUiData
        )
        Icon(
            painter = painterResource(R.drawable.ic_nes_16x16_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(
                horizontal = Dp(TimesDimensions.INSTANCE.iconHorizontalPadding)
            ),
            // Falls back to the default text color when no time color is set
            tint = if (departureTimeUiData.timeColor == Color.Unspecified) NesTokens.colors.contentTextDefault else departureTimeUiData.timeColor
        )
        TrainTime(
            data = arrivalTimeUiData
        )
    }
}

@Composable
fun Trip.resolveTrainTimeData(terminus: Terminus): TrainTimeUiData {
    // A trip flagged for the cancelled color gets the subtle text color, so its time looks muted
    // rather than default.
    val baseColor = if (shouldUseCancelledColor) {
        NesTokens.colors.contentTextSubtle
    } else {
        NesTokens.colors.contentTextDefault
    }
    var delay: Long
    val time: LocalDateTime?
    when (terminus) {
        // The origin end uses departure figures; the planned time stays null when the trip has no
        // planned departure.
        Terminus.ORIGIN -> {
            delay = departureDelayInMinutes
            time = departurePlannedDateTime?.toLocalDateTime()
        }

        // NONE is handled like DESTINATION, so it shows the arrival delay and the planned arrival
        // time.
        Terminus.DESTINATION, Terminus.NONE -> {
            delay = arrivalDelayInMinutes
            time = arrivalPlannedDateTime?.toLocalDateTime()
        }
    }

    // Cancellation overrides the delay sign. Otherwise a negative delay (for example -2, an early
    // train) gets the attention color, and zero or any positive delay (for example 0 or 5) gets
    // the critical color.
    val delayColor = if (shouldUseCancelledColor) {
        NesTokens.colors.contentTextSubtle
    } else if (delay < 0) {
        NesTokens.colors.systemAttentionDefault
    } else {
        NesTokens.colors.systemCriticalDefault
    }

    return TrainTimeUiData(
        time = time,
        delayMinutes = delay,
        terminus = terminus,
        timeColor = baseColor,
        delayColor = delayColor
    )
}

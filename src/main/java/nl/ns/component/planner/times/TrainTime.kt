/*
 * Renders one train time as a row: the HH:mm time, then an optional signed delay in minutes. Both
 * texts carry spoken content descriptions built from localized string resources. Whether the time
 * counts as departure or arrival comes from TrainTimeUiData.terminus. That value picks the content
 * description and the test tag. The plain helpers timeText and trainTimeDelayText are public, so
 * other code can format text the same way.
 */
package nl.ns.component.planner.times

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Test tags that let UI tests find the departure or arrival time text.
 */
const val TEST_TAG_TRAIN_TIME_DEPARTURE = "train-time-departure"
const val TEST_TAG_TRAIN_TIME_ARRIVAL = "train-time-arrival"

@Composable
fun TrainTime(data: TrainTimeUiData, modifier: Modifier = Modifier) {
    val timeString = timeText(data.time)
    // Only ORIGIN is read as a departure here, while the test tag below treats every terminus
    // except DESTINATION as departure.
    val timeDescription = trainTimeContentDescription(timeString, data.terminus == Terminus.ORIGIN)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        NesText(
            text = timeString,
            style = NesTokens.typography.labelDefaultStrong,
            modifier = Modifier
                .semantics { contentDescription = timeDescription }
                .testTag(
                    if (data.terminus == Terminus.DESTINATION) {
                        TEST_TAG_TRAIN_TIME_ARRIVAL
                    } else {
                        TEST_TAG_TRAIN_TIME_DEPARTURE
                    },
                ),
            color = if (data.timeColor == Color.Unspecified) {
                NesTokens.colors.contentTextDefault
            } else {
                data.timeColor
            },
        )

        // A zero delay shows nothing after the time, so no empty padded text is added.
        if (data.delayMinutes != 0L) {
            val delayString = trainTimeDelayText(data.delayMinutes)
            val delayDescription = delayContentDescription(data.delayMinutes)

            NesText(
                text = delayString,
                style = NesTokens.typography.labelDefault,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .semantics { contentDescription = delayDescription },
                color = if (data.delayMinutes > 0) {
                    NesTokens.colors.systemCriticalDefault
                } else {
                    NesTokens.colors.systemAttentionDefault
                },
            )
        }
    }
}

/**
 * A null time gives the placeholder "--:--" instead of throwing; for example 10:38 formats as
 * "10:38".
 */
fun timeText(dateTime: LocalDateTime?): String =
    DateTimeFormatter.ofPattern("HH:mm").let { formatter ->
        if (dateTime != null) {
            formatter.format(dateTime)
        } else {
            "--:--"
        }
    }

/**
 * The "%+d" format always writes a sign, so 20 gives "+20" and -1 gives "-1". Zero gives an empty
 * string.
 */
fun trainTimeDelayText(delay: Long): String =
    if (delay != 0L) {
        "%+d".format(delay)
    } else {
        ""
    }

/**
 * Spoken label for the time, such as the departure-at string filled with "09:44".
 */
@Composable
@ReadOnlyComposable
private fun trainTimeContentDescription(
    timeString: String,
    isDeparture: Boolean,
) = if (isDeparture) {
    stringResource(R.string.travel_planner_trips_list_departure_at, timeString)
} else {
    stringResource(R.string.travel_planner_trips_list_arrival_at, timeString)
}

/**
 * The signed minute count, for example -10, is passed both as the plural quantity (narrowed to
 * Int) and as the format argument. That text is then placed into the delay sentence.
 */
@Composable
@ReadOnlyComposable
private fun delayContentDescription(minutes: Long) =
    stringResource(
        R.string.travel_planner_trips_list_delay,
        LocalResources.current.getQuantityString(
            nl.ns.framework.localization.content.legacy.R.plurals.minutes,
            minutes.toInt(),
            minutes,
        ),
    )

/*
 * Renders a clock time as HH:mm with an optional signed whole-minute delay under it, plus a spoken
 * description for accessibility. AbsoluteTime builds the description with createTimeDescription
 * and puts it on its Column's semantics. It then lays out TimeText and, only when the delay is at
 * least one whole minute either way, DelayText. Colors and text styles come from the
 * AbsoluteTimeStyle passed in. The previews wrap examples in a themed scaffold and get their
 * durations by subtracting two times with the private minus operator.
 */
package nl.ns.component.time

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * A fixed base instant that every preview offsets from, so the previews render the same times on
 * each run.
 */
private val previewTime: ZonedDateTime = ZonedDateTime.of(2020, 1, 14, 10, 38, 0, 0, ZoneId.of("Europe/Amsterdam"))

/**
 * The time from [other] to this one, negative when this one is earlier.
 */
private operator fun ZonedDateTime.minus(other: ZonedDateTime): Duration = Duration.between(other, this)

/**
 * Shows the time and, when there is one, the delay or acceleration in whole minutes.
 */
@Composable
fun AbsoluteTime(
    time: ZonedDateTime?,
    modifier: Modifier = Modifier,
    duration: Duration = Duration.ZERO,
    isArrival: Boolean,
    canceled: Boolean = false,
    style: AbsoluteTimeStyle = AbsoluteTimeDefaults.primaryStyle(),
    highlighted: Boolean = false
) {
    val context = LocalContext.current
    // Recomputed on every recomposition; it is null when time is null.
    val timeDescription = createTimeDescription(context, time, duration, isArrival, canceled)

    Column(
        modifier = modifier.semantics {
            // With no time, an empty description is set instead of leaving it unset.
            contentDescription = timeDescription ?: ""
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TimeText(
                time = time,
                color = style.timeColor(canceled),
                style = style.timeStyle(highlighted)
            )
        }

        // Delays shorter than a whole minute are not shown
        if (duration.toMinutes() != 0L) {
            // toMinutes truncates toward zero, so 90 seconds shows as "+1", while -59 seconds
            // gives 0 and hides the delay line entirely.
            DelayText(
                duration = duration,
                color = style.delayColor(duration, canceled),
                style = style.delayStyle(highlighted)
            )
        }
    }
}

@Composable
@PreviewDayNight
fun AbsoluteTimePreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime.plusMinutes(3),
            duration = Duration.ZERO,
            isArrival = false
        )
    }
}

@Composable
@PreviewDayNight
fun EarlyTimePreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime.plusMinutes(3),
            duration = previewTime.minusMinutes(2) - previewTime.plusMinutes(3),
            isArrival = false
        )
    }
}

@Composable
@PreviewDayNight
fun CanceledTimePreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime.plusMinutes(3),
            duration = Duration.ZERO,
            canceled = true,
            isArrival = false
        )
    }
}

@Composable
@Preview
fun LittleDelayPreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime.plusMinutes(3),
            duration = previewTime.plusMinutes(5) - previewTime.plusMinutes(3),
            isArrival = false
        )
    }
}

@Composable
@Preview
fun DelayedTimePreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime.plusMinutes(3),
            duration = previewTime.plusMinutes(45) - previewTime.plusMinutes(3),
            isArrival = false
        )
    }
}

@Composable
@Preview
fun LittleEarlyPreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime,
            duration = previewTime.minusMinutes(2) - previewTime,
            isArrival = false
        )
    }
}

@Composable
@Preview
fun SecondaryAbsoluteTimePreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime.plusMinutes(6),
            duration = previewTime.plusMinutes(13) - previewTime.plusMinutes(6),
            isArrival = false,
            style = AbsoluteTimeDefaults.secondaryStyle()
        )
    }
}

@Composable
@PreviewDayNight
fun TertiaryAbsoluteTimePreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime.plusMinutes(25),
            duration = previewTime.plusMinutes(31) - previewTime.plusMinutes(25),
            isArrival = false,
            style = AbsoluteTimeDefaults.tertiaryStyle()
        )
    }
}

@Composable
@PreviewDayNight
fun AbsoluteTimeSmallTextPreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime.plusMinutes(3),
            duration = Duration.ZERO,
            isArrival = false,
            style = AbsoluteTimeDefaults.primaryStyle(TimeTextStyleSmall)
        )
    }
}

@Composable
@Preview
fun DelayedTimeSmallTextPreview() {
    AbsoluteTimePreviewScaffold {
        AbsoluteTime(
            time = previewTime.plusMinutes(3),
            duration = previewTime.plusMinutes(45) - previewTime.plusMinutes(3),
            isArrival = false,
            style = AbsoluteTimeDefaults.primaryStyle(TimeTextStyleSmall)
        )
    }
}

/**
 * Returns null only for a null time. Otherwise it formats the time as HH:mm in the time's own zone
 * and chooses the arrival or departure label from isArrival. When the delay is non-zero and the
 * trip is not canceled, it appends a delay phrase. A canceled trip therefore never mentions its
 * delay.
 */
fun createTimeDescription(context: Context, time: ZonedDateTime?, delay: Duration, isArrival: Boolean, canceled: Boolean): String? {
    if (time == null) return null

    // A new formatter is built on every call, unlike TimeText, which remembers one.
    val dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val timeString = time.format(dateTimeFormatter)
    val journey = if (isArrival) {
        context.getString(R.string.departure_content_description_arrival)
    } else {
        context.getString(R.string.departure_content_description_departure)
    }

    // The branches are checked in order; any case not matched by the first falls to the plain
    // label-plus-time text.
    return when {
        !delay.isZero && !canceled -> {
            val minutes = delay.toMinutes()
            // The plural form is chosen from the minute count as an Int, and the Long count is the
            // format argument. A negative delay such as -5 is passed through with its sign.
            val minuteQuantityString = context.resources.getQuantityString(nl.ns.framework.localization.content.legacy.R.plurals.minutes, minutes.toInt(), minutes)
            // Both branches build the same label-and-time prefix with the same format resource;
            // only the delay suffix differs.
            journey + " " + context.getString(R.string.departure_content_description_arrival_at_format, timeString) + ", " +
                context.getString(nl.ns.framework.localization.content.R.string.travel_planner_trips_list_delay, minuteQuantityString)
        }

        else -> journey + " " + context.getString(R.string.departure_content_description_arrival_at_format, timeString)
    }
}

@Composable
private fun TimeText(
    time: ZonedDateTime?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = NesTypography.textBoldBase
) {
    // remember keeps one formatter instance across recompositions of this composable.
    val dateTimeFormatter = remember {
        DateTimeFormatter.ofPattern("HH:mm")
    }

    NesText(
        text = time?.format(dateTimeFormatter) ?: "--:--",
        color = color,
        style = style,
        modifier = modifier
    )
}

@Composable
private fun DelayText(
    duration: Duration,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = NesTypography.textBoldBase
) {
    val isNegativeDuration = duration.isNegative
    val minutes = duration.toMinutes()
    // Negative minutes carry their own minus sign from toString, while zero and positive values
    // get an explicit "+". For example, 42 gives "+42" and -5 gives "-5".
    val text = if (isNegativeDuration) minutes.toString() else "+$minutes"
    // The fallback applies only when Color.Unspecified is passed. Early durations then use the
    // attention accent, and zero or late durations use the critical color.
    val delayColor = if (color != Color.Unspecified) {
        color
    } else {
        when {
            duration.isNegative -> NesTokens.colors.systemAttentionAccent
            else -> NesTokens.colors.systemCriticalDefault
        }
    }

    NesText(
        text = text,
        color = delayColor,
        style = style,
        modifier = modifier
    )
}

/**
 * Preview-only wrapper that applies the theme, the default content background and 4 dp of padding,
 * so each sample is shown in themed colors.
 */
@Composable
private fun AbsoluteTimePreviewScaffold(
    content: @Composable BoxScope.() -> Unit
) {
    NesTheme {
        Box(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(4.dp)
        ) {
            content()
        }
    }
}

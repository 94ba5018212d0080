/*
 * Renders a trip row's time as the planned clock time, followed by a signed minute count when
 * there is a delay. TripRowTime takes the planned time and delay from a TripOriginDestination and
 * a color from the leg, then hands them to the multi-line variant. The single-line variant takes
 * the same raw values directly. Both variants only choose the container, a Column or a Row, and
 * delegate drawing to one shared private content function, which also attaches a spoken delay
 * description built from plural and string resources.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import java.time.ZonedDateTime

import nl.ns.component.common.legacy.ui.R as LegacyUiR
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.rows.getTimeString
import nl.ns.feature.planner.trip.rows.overrideColor
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TripRowTime(
    leg: Leg,
    originDestination: TripOriginDestination,
    modifier: Modifier = Modifier,
    bold: Boolean = false,
) {
    // Only the planned time becomes the main text; any deviation is shown separately through the
    // delay count rather than by printing an actual time.
    val time = originDestination.plannedDateTime
    val delay = originDestination.delayInMinutes

    // A non-null color from the leg overrides every text color below, including the delay's alert
    // and brand colors.
    val color = leg.overrideColor()

    // This always uses the stacked layout, so callers that want time and delay on one line must
    // call TripRowTimeSingleLine with raw values instead.
    TripRowTimeMultiLine(
        time = time,
        delayInMinutes = delay,
        color = color,
        modifier = modifier,
        bold = bold,
    )
}

@Composable
fun TripRowTimeMultiLine(
    time: ZonedDateTime?,
    delayInMinutes: Long,
    color: Color?,
    modifier: Modifier = Modifier,
    bold: Boolean = false,
) {
    // The Column stacks the delay count below the time.
    Column(modifier = modifier) {
        TripRowTimeContent(time, delayInMinutes, color, bold, TripRowTimeType.MultiLine)
    }
}

@Composable
fun TripRowTimeSingleLine(
    time: ZonedDateTime?,
    delayInMinutes: Long,
    color: Color?,
    modifier: Modifier = Modifier,
    bold: Boolean = false,
) {
    // The Row places the delay right after the time, which is why the content picks a smaller
    // delay style for this type.
    Row(modifier = modifier) {
        TripRowTimeContent(time, delayInMinutes, color, bold, TripRowTimeType.SingleLine)
    }
}

@Composable
private fun TripRowTimeContent(
    time: ZonedDateTime?,
    delayInMinutes: Long,
    color: Color?,
    bold: Boolean = false,
    type: TripRowTimeType = TripRowTimeType.MultiLine,
) {
    // A null time yields an empty text rather than skipping the element, so a delay still renders
    // in its normal slot.
    val timeAsString = time.getTimeString().orEmpty()
    val timeStyle = if (bold) NesTypography.textBoldSm else NesTypography.textSm
    NesText(
        text = timeAsString,
        color = color ?: NesTheme.colors.textDefault,
        style = timeStyle,
    )

    // A zero delay renders nothing extra; any other value, early or late, shows a count.
    if (delayInMinutes != 0L) {
        val delayContentDescription = delayContentString(delayInMinutes = delayInMinutes)
        // Late (positive) uses the alert color and early (negative) the brand color; a non-null
        // override color beats both.
        val delayColor = if (delayInMinutes > 0) NesTheme.colors.textAlert else NesTheme.colors.textBrandPrimary
        // The semantics modifier replaces the bare "+10" with a spoken phrase, so screen readers
        // announce minutes instead of a symbol and a number.
        NesText(
            text = buildString {
                // Only positive values need a sign, since a negative Long already prints with its
                // minus: 10 becomes "+10", while -3 stays "-3".
                if (delayInMinutes > 0) append("+")
                append(delayInMinutes)
            },
            modifier = Modifier.semantics { contentDescription = delayContentDescription },
            color = color ?: delayColor,
            style = when (type) {
                // On a single line the delay is drawn a size smaller than the time; on multiple
                // lines it matches the time's size and weight.
                TripRowTimeType.SingleLine -> if (bold) NesTypography.textBold2xs else NesTypography.text2xs
                TripRowTimeType.MultiLine -> if (bold) NesTypography.textBoldSm else NesTypography.textSm
            },
        )
    }
}

/**
 * These previews build times from ZonedDateTime.now(), so the clock text differs on each render.
 */
@Preview(showBackground = true)
@Composable
fun DepartureTime() {
    NesTheme {
        TripRowTime(
            leg = TEST_LEG.copy(
                origin = TripOriginDestination(plannedDateTime = ZonedDateTime.now().minusMinutes(30)),
                destination = TripOriginDestination(plannedDateTime = ZonedDateTime.now()),
            ),
            originDestination = TripOriginDestination(plannedDateTime = ZonedDateTime.now()),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeDelayed() {
    NesTheme {
        // The actual time is ten minutes after the planned one, giving a late sample.
        TripRowTime(
            leg = TEST_LEG.copy(
                origin = TripOriginDestination(plannedDateTime = ZonedDateTime.now().minusMinutes(30)),
                destination = TripOriginDestination(plannedDateTime = ZonedDateTime.now()),
            ),
            originDestination = ZonedDateTime.now().let { TripOriginDestination(plannedDateTime = it, actualDateTime = it.plusMinutes(10)) },
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeEarly() {
    NesTheme {
        // The actual time is ten minutes before the planned one, giving an early sample.
        TripRowTime(
            leg = TEST_LEG.copy(
                origin = TripOriginDestination(plannedDateTime = ZonedDateTime.now().minusMinutes(30)),
                destination = TripOriginDestination(plannedDateTime = ZonedDateTime.now()),
            ),
            originDestination = ZonedDateTime.now().let { TripOriginDestination(plannedDateTime = it, actualDateTime = it.minusMinutes(10)) },
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeBold() {
    NesTheme {
        TripRowTime(
            leg = TEST_LEG.copy(
                origin = TripOriginDestination(plannedDateTime = ZonedDateTime.now().minusMinutes(30)),
                destination = TripOriginDestination(plannedDateTime = ZonedDateTime.now()),
            ),
            originDestination = ZonedDateTime.now().let { TripOriginDestination(plannedDateTime = it, actualDateTime = it.plusMinutes(10)) },
            bold = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeDelayedSingleLine() {
    NesTheme {
        // This passes the delay directly, bypassing TripOriginDestination, so "+10" appears beside
        // the time in the smaller single-line style.
        TripRowTimeSingleLine(
            time = ZonedDateTime.now(),
            delayInMinutes = 10,
            color = null,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeCancelled() {
    NesTheme {
        // Marking the leg cancelled can only affect the text through leg.overrideColor, since the
        // time and delay come from originDestination.
        TripRowTime(
            leg = TEST_LEG.copy(
                origin = TripOriginDestination(plannedDateTime = ZonedDateTime.now().minusMinutes(30)),
                destination = TripOriginDestination(plannedDateTime = ZonedDateTime.now()),
                cancelled = true,
            ),
            originDestination = TripOriginDestination(plannedDateTime = ZonedDateTime.now()),
        )
    }
}

@Composable
private fun delayContentString(delayInMinutes: Long): String {
    // The count picks the plural form, and the same value fills the format argument, so 1 and 10
    // select different plural entries; the Long is narrowed to Int only for that choice.
    val quantityString = LocalContext.current.resources.getQuantityString(
        LegacyUiR.plurals.minutes,
        delayInMinutes.toInt(),
        delayInMinutes,
    )
    // The pluralised minutes phrase is inserted into the delay sentence resource, and the result
    // becomes the delay's content description.
    return stringResource(id = R.string.travel_planner_trips_list_delay, quantityString)
}

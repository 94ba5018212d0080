/*
 * Shows the time part of a trip row: a planned time as HH:mm, followed by a signed delay in
 * minutes when the delay is not zero. The two public TripRowTime overloads turn a Leg with its
 * TripOriginDestination, or a JourneyLeg, into plain values and pass them to TripRowTimeMultiLine.
 * TripRowTimeMultiLine and TripRowTimeSingleLine wrap the shared TripRowTimeContent in a Column or
 * a Row and tell it which layout type it is in. The content picks colours from the cancelled flag,
 * an optional override colour and the sign of the delay, and gives the delay a spoken description
 * built from string resources.
 */
package nl.ns.component.planner.trip.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.planner.trip.overrideColor
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
@Preview(showBackground = true)
fun DepartureTime() {
    NesTheme {
    }
}

@Composable
@Preview(showBackground = true)
fun DepartureTimeBold() {
    NesTheme {
    }
}

@Composable
@Preview(showBackground = true)
fun DepartureTimeCancelled() {
    NesTheme {
    }
}

@Composable
@Preview(showBackground = true)
fun DepartureTimeDelayed() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeDelayedSingleLine() {
    NesTheme {
    }
}

@Composable
@Preview(showBackground = true)
fun DepartureTimeEarly() {
    NesTheme {
    }
}

@Composable
fun TripRowTime(
    leg: Leg,
    originDestination: TripOriginDestination,
    modifier: Modifier = Modifier,
    bold: Boolean = false,
) {
    // Time and delay come from the origin or destination, while the cancelled flag and the
    // override colour come from the leg itself.
    val plannedTime = originDestination.plannedDateTime
    val delayInMinutes = originDestination.delayInMinutes
    val overrideColor = overrideColor(leg)
    val cancelled = leg.cancelled

    TripRowTimeMultiLine(
        time = plannedTime,
        delayInMinutes = delayInMinutes,
        overrideColor = overrideColor,
        modifier = modifier,
        bold = bold,
        cancelled = cancelled,
    )
}

@Composable
private fun TripRowTimeContent(
    time: ZonedDateTime?,
    delayInMinutes: Long,
    overrideColor: Color?,
    bold: Boolean = false,
    type: TripRowTimeType = TripRowTimeType.MultiLine,
    cancelled: Boolean,
) {
    // A null time still emits a NesText, with empty text; otherwise the time prints as 24-hour
    // HH:mm, so 9:05 PM becomes "21:05".
    val content = time
        ?.format(DateTimeFormatter.ofPattern("HH:mm"))
        ?: ""

    // Colour order: a cancelled leg is always ghost, then the override colour, then the default
    // text colour.
    NesText(
        text = content,
        color = if (cancelled) NesTheme.colors.textGhost else overrideColor ?: NesTheme.colors.textDefault,
        textStyle = if (bold) NesTypography.textBoldSm else NesTypography.textSm,
    )

    // A delay of exactly zero adds no second text; negative (early) values are still shown.
    if (delayInMinutes != 0L) {
        val delaySignal = delayInMinutes > 0
        // Only positive values get a "+", because a negative Long already prints its own "-": 5
        // gives "+5", and -2 gives "-2".
        val delayString = if (delaySignal) "+" else ""
        val delayContentString = delayContentString(delayInMinutes = delayInMinutes)

        NesText(
            modifier = Modifier.semantics(mergeDescendants = false) {
                this.contentDescription = delayContentString
            },
            text = "$delayString$delayInMinutes",
            color = if (cancelled) {
                NesTheme.colors.textGhost
            } else {
                overrideColor
                    ?: if (delayInMinutes > 0) {
                        NesTheme.colors.textAlert
                    } else {
                        NesTheme.colors.textBrandPrimary
                    }
            },
            textStyle = when (type) {
                TripRowTimeType.SingleLine -> if (bold) {
                    NesTypography.textBold2xs
                } else {
                    NesTypography.text2xs
                }
                TripRowTimeType.MultiLine -> if (bold) {
                    NesTypography.textBoldSm
                } else {
                    NesTypography.textSm
                }
            },
        )
    }
}

/**
 * Stacks the time and the delay vertically.
 */
@Composable
fun TripRowTimeMultiLine(
    time: ZonedDateTime?,
    delayInMinutes: Long,
    overrideColor: Color?,
    modifier: Modifier = Modifier,
    bold: Boolean = false,
    cancelled: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TripRowTimeContent(
            time = time,
            delayInMinutes = delayInMinutes,
            overrideColor = overrideColor,
            bold = bold,
            type = TripRowTimeType.MultiLine,
            cancelled = cancelled,
        )
    }
}

/**
 * Places the time and the delay side by side.
 */
@Composable
fun TripRowTimeSingleLine(
    time: ZonedDateTime?,
    delayInMinutes: Long,
    overrideColor: Color?,
    modifier: Modifier = Modifier,
    bold: Boolean = false,
    cancelled: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TripRowTimeContent(
            time = time,
            delayInMinutes = delayInMinutes,
            overrideColor = overrideColor,
            bold = bold,
            type = TripRowTimeType.SingleLine,
            cancelled = cancelled,
        )
    }
}

@Composable
private fun delayContentString(
    delayInMinutes: Long,
): String {
    // The plural form is chosen by the delay converted to Int, and the Long value itself fills the
    // format argument; a negative delay is passed as it is.
    val delayConsumableString: String =
        LocalContext.current.resources.getQuantityString(
            R.plurals.minutes,
            delayInMinutes.toInt(),
            delayInMinutes
        )
    // The plural minutes phrase is placed into the localised delay sentence, which becomes the
    // content description.
    return stringResource(id = LocalizationR.string.travel_planner_trips_list_delay, delayConsumableString)
}

@Composable
fun TripRowTime(
    leg: JourneyLeg,
    modifier: Modifier = Modifier,
    bold: Boolean = false,
) {
    // When the departure is missing, the time is null (empty text) and the delay falls back to 0
    // (no delay text); this overload never passes an override colour or a cancelled flag.
    TripRowTimeMultiLine(
        time = leg.departure?.plannedDateTime,
        delayInMinutes = leg.departure?.delayInMinutes ?: 0L,
        overrideColor = null,
        modifier = modifier,
        bold = bold,
    )
}

/*
 * Renders one row for an upcoming departure: the route short name, the headsign, a time column,
 * and then a chevron or a spacer. The time column shows either an absolute clock time or a
 * relative time with a delay indicator, plus the minutes until any later departures. The row's
 * accessibility text comes from createDepartureTimeDescription, using the clock supplied through
 * LocalClock. The secondary minute labels read that same clock.
 */
package nl.ns.component.btm.departures

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.time.AbsoluteTime
import nl.ns.component.time.AbsoluteTimeDefaults
import nl.ns.component.time.RelativeTime
import nl.ns.component.time.createRelativeTimeDescription
import nl.ns.component.time.punctuality.PunctualityIndicator
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmRouteType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Also used as the trailing spacer width when no chevron is shown, so the row has equal padding at
 * both ends.
 */
private val startPadding = NesLayout.spacing3
private val verticalPadding = NesLayout.spacing3

/**
 * Displays information about an upcoming departure of a BTM transit.
 */
@Composable
fun BtmDepartureTimeItem(
    departureTime: BtmDepartureTime,
    modifier: Modifier = Modifier,
    showAbsoluteTime: Boolean = false,
    showChevron: Boolean = false,
    highlighted: Boolean = false,
) {
    val time = departureTime
    val clock = LocalClock.current
    // Passes the composition's clock instead of relying on the system-clock default, so the
    // described time follows any clock provided through LocalClock.
    val departureTimeContentDescription = createDepartureTimeDescription(LocalContext.current, time, clock)
    val itemModifier = modifier
        .heightIn(min = 56.dp)
        .padding(vertical = verticalPadding)
        .padding(start = startPadding)
        .semantics {
            // The row carries one description string combining route, headsign and relative time,
            // built before composition of the children.
            contentDescription = departureTimeContentDescription
        }
    Row(
        modifier = itemModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val issueLabelStyle = NesTypography.textBoldLg
        // A null routeShortName shows as empty text. The 40 dp minimum width keeps headsigns lined
        // up across rows with short or missing route names.
        NesText(
            text = time.routeShortName.orEmpty(),
            modifier = Modifier
                .widthIn(min = 40.dp)
                .padding(end = NesTheme.dimens.spacing1),
            color = NesTokens.colors.contentTextDefault,
            style = issueLabelStyle,
        )

        // weight(1f) gives the headsign whatever width remains after the fixed-size siblings. It
        // is cut to one ellipsized line, so long names shrink instead of displacing the time or
        // chevron.
        NesText(
            text = time.headsign,
            modifier = Modifier
                .weight(1f)
                .padding(end = NesTheme.dimens.spacing1),
            color = NesTokens.colors.contentTextDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = NesTypography.textBase,
        )

        // Absolute mode shows only actualOrPlannedDeparture. Relative mode also adds the delay
        // indicator and the secondary departures.
        if (showAbsoluteTime) {
            AbsoluteTime(
                time = time.actualOrPlannedDeparture,
                isArrival = false,
                style = AbsoluteTimeDefaults.primaryStyle(),
                highlighted = highlighted,
            )
        } else {
            RelativeDepartureTime(time, highlighted)
        }
        if (showChevron) {
            NesIcon(
                resId = R.drawable.ic_nes_32x32_chevron_right,
                type = NesIconType.Size32x32,
                tint = NesTokens.colors.contentTextSubtle,
            )
        } else {
            Spacer(Modifier.width(startPadding))
        }
    }
}

@Composable
@PreviewDayNight
fun BtmDepartureTimeItemPreview() = NesTheme {
    BtmDepartureTimeItem(departureTime = previewDepartureTime())
}

@Composable
@Preview
fun BtmDepartureTimeItemWithChevronPreview() = NesTheme {
    BtmDepartureTimeItem(departureTime = previewDepartureTime(), showChevron = true)
}

@Composable
@Preview
fun BtmDepartureTimeItemAbsolutePreview() = NesTheme {
    BtmDepartureTimeItem(departureTime = previewDepartureTime(), showAbsoluteTime = true)
}

/**
 * Both planned times are taken at render time, so the relative preview shows a departure about
 * zero minutes away. The empty secondary list hides the second line.
 */
private fun previewDepartureTime() = BtmDepartureTime(
    routeShortName = "R-Net",
    headsign = "Rotterdam Centraal",
    realtimeTripId = "",
    type = BtmRouteType.UNKNOWN,
    plannedDeparture = ZonedDateTime.now(),
    plannedArrival = ZonedDateTime.now(),
    secondaryDepartureTimes = emptyList(),
)

/**
 * Produces route, headsign and the long-form relative description separated by spaces, for example
 * "R-Net Rotterdam Centraal " followed by that description. A null route name leaves a leading
 * space.
 */
fun createDepartureTimeDescription(context: Context, departureTime: BtmDepartureTime, clock: Clock = Clock.systemDefaultZone()): String =
    createRelativeTimeDescription(
        context = context,
        arrivalTime = departureTime.actualOrPlannedDeparture,
        short = false,
        clock = clock
    ).let { timeDescription ->
        "${departureTime.routeShortName.orEmpty()} ${departureTime.headsign} $timeDescription"
    }

@Composable
private fun RelativeDepartureTime(time: BtmDepartureTime, highlighted: Boolean) {
    // Column has a mixed horizontal and vertical layout
    Column(
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing1),
        horizontalAlignment = Alignment.End
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16 dp indicator reflects departureDelay, while the time beside it already uses
            // the actual time when known.
            PunctualityIndicator(delay = time.departureDelay, canceled = false, modifier = Modifier.size(16.dp))
            RelativeTime(
                dateTime = time.actualOrPlannedDeparture,
                isCancelled = false,
                modifier = Modifier.padding(start = NesTheme.dimens.spacing2),
                style = if (highlighted) NesTypography.textBoldSm else NesTypography.textSm
            )
        }
        // The second line is drawn only when the label is non-empty, that is when at least one
        // secondary departure exists.
        val secondaryTimeLabel = getSecondaryTimeLabels(time)
        if (secondaryTimeLabel.isNotEmpty()) {
            NesText(
                text = secondaryTimeLabel,
                color = NesTokens.colors.contentTextSubtle,
                style = NesTypography.textSm,
            )
        }
    }
}

@Composable
private fun getSecondaryTimeLabels(time: BtmDepartureTime): String {
    // A null list gives null labels and an empty list gives an empty string; both end in "" below.
    // joinToString uses its default ", " separator, so departures 7 and 15 minutes away give "7,
    // 15".
    val now = ZonedDateTime.now(LocalClock.current)
    val labels = time.secondaryDepartureTimes?.joinToString { now.minutesBetween(it.actualOrPlannedDeparture) }
    return if (labels.orEmpty().isNotEmpty()) {
        // The joined minute list is inserted as the single format argument of the string resource.
        stringResource(LegacyR.string.vertrektijd_relatief_min, labels.orEmpty())
    } else {
        ""
    }
}

/**
 * toMinutes truncates toward zero: 4 min 59 s ahead gives "4", and a departure 90 s in the past
 * gives "-1".
 */
private fun ZonedDateTime.minutesBetween(departure: ZonedDateTime) = Duration.between(this, departure).toMinutes().toString()

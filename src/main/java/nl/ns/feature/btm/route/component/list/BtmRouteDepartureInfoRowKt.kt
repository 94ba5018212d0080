/*
 * Draws one tappable departure row: the line number and long name, then either a minute countdown
 * with a punctuality indicator or the clock time, then a chevron. BtmRouteDepartureInfoRow owns
 * the ticking state. It samples the time from LocalClock, refreshes it each minute while the
 * countdown is shown, and derives the whole-minute gap to departure, which RelativeTimeLabel only
 * formats and labels for accessibility.
 */
package nl.ns.feature.btm.route.component.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import kotlinx.coroutines.delay
import nl.ns.component.common.compose.LocalClock
import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.time.punctuality.PunctualityIndicator
import nl.ns.feature.btm.route.interaction.BtmRouteInteraction
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun BtmRouteDepartureInfoRow(
    lineNumber: String,
    longName: String,
    showAbsoluteTime: Boolean,
    isDelayed: Boolean,
    duration: Duration,
    departureTime: ZonedDateTime,
    interaction: BtmRouteInteraction,
    onClick: () -> Unit,
) {
    val clock = LocalClock.current
    // Holds the sampled instant. Only the effect below writes it, and each write recomputes the
    // minute count.
    var now by remember { mutableStateOf(clock.instant()) }
    val minutes by remember(now, departureTime) {
        // Whole minutes to departure, truncated. For example, now 10:00:30 and departure 10:05:00
        // give 4, while a departure 90 seconds in the past gives -1.
        derivedStateOf { now.until(departureTime, ChronoUnit.MINUTES).toInt() }
    }
    // Refresh the current time every minute while the relative time is shown
    LaunchedEffect(clock, showAbsoluteTime) {
        // The effect restarts when clock or showAbsoluteTime changes, so the condition reflects
        // the current mode.
        while (!showAbsoluteTime) {
            // Sampled before the delay, so the value is fresh as soon as the effect starts or
            // restarts. Later samples follow in 60-second steps from that point, not on minute
            // boundaries.
            now = clock.instant()
            delay(1.minutes)
        }
    }

    // Clickable and the minimum height come before the padding added below, so the touch area
    // spans the padded row.
    val modifierClickable = Modifier
        .clickable { onClick() }
        .heightIn(min = NesTheme.dimens.minimum_touch_target)

    Row(
        modifier = modifierClickable
            .padding(start = NesLayout.spacing3, end = NesLayout.spacing2),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing2)
    ) {
        // Weight 1 gives this name block all the width left after the time label and chevron.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = NesLayout.spacing2),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing3)
        ) {
            NesText(
                text = lineNumber,
                style = NesTypography.headingBoldLg
            )

            NesText(
                text = longName,
                style = NesTypography.textBase
            )
        }

        if (!showAbsoluteTime) {
            RelativeTimeLabel(
                duration = duration,
                isDelayed = isDelayed,
                minutes = minutes,
            )
        } else {
            // Formatted in departureTime's own zone, for example 14:05, and never refreshed by the
            // clock.
            departureTime
                .format(DateTimeFormatter.ofPattern("HH:mm"))
                .let {
                    NesText(
                        text = it,
                        style = NesTypography.textBase
                    )
                }
        }

        NesIcon(
            resId = R.drawable.ic_nes_32x32_chevron_right,
            type = NesIconType.Size32x32,
            tint = NesTokens.colors.contentTextSubtle
        )
    }
}

/**
 * The minute count arrives precomputed, so this label changes only when the parent's clock sample
 * changes.
 */
@Composable
private fun RelativeTimeLabel(
    duration: Duration,
    isDelayed: Boolean,
    minutes: Int
) {
    // PunctualityIndicator takes a java.time Duration, so the Kotlin value is converted. Canceled
    // is always false in this row.
    val javaDuration = duration.toJavaDuration()
    PunctualityIndicator(
        delay = javaDuration,
        canceled = false,
    )
    val context = LocalContext.current
    val formattedDuration = with(FormattedDuration) {
        minutes.toFormattedDepartureAt(context = context, type = FormattedDuration.Type.MinutesOnly)
    }
    // Screen readers get the formatter's content description in place of the visible text.
    NesText(
        text = formattedDuration.text,
        modifier = Modifier.semantics {
            this.contentDescription = formattedDuration.contentDescription
        },
        style = NesTypography.textBase
    )
}

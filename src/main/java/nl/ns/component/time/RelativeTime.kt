/*
 * Turns a point in time into "minutes left" text, drawn as styled text or given as a spoken
 * description. Both paths use minutesUntil and the same 60-minute limit. The composable reads its
 * clock from LocalClock, so the composition decides what "now" is. The description takes a Clock
 * that defaults to the system clock.
 */
package nl.ns.component.time

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.component.common.compose.LocalClock
import nl.ns.framework.localization.content.legacy.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * From this many minutes ahead a time is shown as clock time, unless relative rendering is asked
 * for.
 */
private const val RELATIVE_TIME_LIMIT_MINUTES = 60L

/**
 * Whole minutes from now until [dateTime]; a time that has passed counts as 0.
 */
private fun minutesUntil(dateTime: ZonedDateTime, clock: Clock): Long =
    Duration.between(ZonedDateTime.now(clock), dateTime).toMinutes().coerceAtLeast(0)

/**
 * Shows how many minutes are left until [dateTime], as "5 min". A time an hour or more ahead is
 * shown as clock time ("14:05") unless [renderRelativeTime] is set. A cancelled time is struck
 * through.
 */
@Composable
fun RelativeTime(
    dateTime: ZonedDateTime,
    isCancelled: Boolean,
    modifier: Modifier = Modifier,
    style: TextStyle = NesTypography.textBoldBase,
    renderRelativeTime: Boolean = false,
) {
    // The context is needed to fill the localized minutes string.
    val context = LocalContext.current
    // toMinutes truncates, so 59 minutes 59 seconds ahead gives 59, and any past time gives 0.
    val minutes = minutesUntil(dateTime, LocalClock.current)
    // For example, 59 minutes ahead gives the relative text and 60 gives clock time. Setting
    // renderRelativeTime shows even 90 minutes as relative.
    val text = if (renderRelativeTime || minutes < RELATIVE_TIME_LIMIT_MINUTES) {
        context.getString(R.string.vertrektijd_relatief_min, minutes.toString())
    } else {
        // Formats in dateTime's own zone, not the device's zone.
        dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
    }
    NesText(
        text = text,
        modifier = modifier,
        color = if (isCancelled) NesTokens.colors.contentTextSubtle else NesTokens.colors.contentTextDefault,
        style = if (isCancelled) style.copy(textDecoration = TextDecoration.LineThrough) else style,
    )
}

/**
 * Spoken form of [RelativeTime]: "5 minutes", or "5 min" when [short]; a time an hour or more
 * ahead is spoken as its clock time.
 */
fun createRelativeTimeDescription(
    context: Context,
    arrivalTime: ZonedDateTime,
    short: Boolean,
    clock: Clock = Clock.systemDefaultZone(),
): String {
    val minutes = minutesUntil(arrivalTime, clock)
    return when {
        // The limit is checked first, so short makes no difference for times an hour or more
        // ahead. There is no flag to force relative text here.
        minutes >= RELATIVE_TIME_LIMIT_MINUTES -> arrivalTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        short -> context.getString(R.string.vertrektijd_relatief_min, minutes.toString())
        else -> context.resources.getQuantityString(R.plurals.minutes, minutes.toInt(), minutes.toInt())
    }
}

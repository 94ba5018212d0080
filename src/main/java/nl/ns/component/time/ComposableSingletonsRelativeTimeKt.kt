/*
 * Composable helpers that call RelativeTime with a target time offset from ZonedDateTime.now of an
 * injected Clock, so each offset stays fixed against whatever instant that clock reports.
 */
package nl.ns.component.time

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import java.time.Clock
import java.time.ZonedDateTime

@Composable
private fun BoxScope.plusThreeMinutesContent(clock: Clock) {
    RelativeTime(ZonedDateTime.now(clock).plusMinutes(3), isCancelled = false)
}

@Composable
private fun BoxScope.minusOneMinuteContent(clock: Clock) {
    // Subtracting one minute puts the target in the past relative to the clock's current time.
    RelativeTime(ZonedDateTime.now(clock).minusMinutes(1), isCancelled = false)
}

@Composable
private fun BoxScope.plusFiftyFiveMinutesContent(clock: Clock) {
    RelativeTime(ZonedDateTime.now(clock).plusMinutes(55), isCancelled = false, renderRelativeTime = true)
}

/*
 * Formats the whole seconds between two instants as a clock-style string, with hours shown only
 * when they are non-zero.
 */
package nl.ns.component.common.util

import java.time.ZoneId
import java.time.ZonedDateTime

class ElapsedTimeFormatter {
    companion object {
        const val ELAPSED_TIME_ZERO_SECONDS = "0:00"
    }

    /**
     * Traces: 3725 gives "1:02:05", 65 gives "01:05" (single-digit minutes are zero-padded) and 5
     * gives "0:05". Zero or negative input returns "0:00".
     */
    private fun formatSeconds(secondsElapsed: Long): String {
        if (secondsElapsed > 0) {
            val hours = secondsElapsed / 3600
            val minutes = (secondsElapsed - (3600 * hours)) / 60
            val seconds = (secondsElapsed - (3600 * hours)) - (minutes * 60)

            val hoursText = (if (hours > 0) "$hours:" else "")
            val minutesText = (if (minutes in 1L..9L) "0$minutes:" else if (minutes >= 10) "$minutes:" else if (hours > 0) "00:" else "0:")
            val secondsText = (if (seconds in 1L..9L) "0$seconds" else if (seconds >= 10) "$seconds" else "00")

            return hoursText + minutesText + secondsText
        } else {
            return ELAPSED_TIME_ZERO_SECONDS
        }
    }

    fun formatElapsedTime(from: ZonedDateTime, till: ZonedDateTime): String {
        // Epoch seconds mark an absolute instant, so the result depends only on the two instants.
        // If till is before from, the value is negative and shows as "0:00".
        val elapsedInSeconds = till.withZoneSameInstant(ZoneId.systemDefault()).toEpochSecond() - from.withZoneSameInstant(ZoneId.systemDefault()).toEpochSecond()
        return formatSeconds(elapsedInSeconds)
    }
}

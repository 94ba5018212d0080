/*
 * Shared helpers that print a planned time in 24-hour "HH:mm" form and pick the small text styles
 * used for times and durations.
 */
package nl.ns.component.planner.trip.rows.start

import androidx.compose.ui.text.TextStyle
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.nessie.typography.NesTypography

object TripLegStartFormatter {
    /**
     * A null time gives null, so callers supply their own fallback text.
     */
    fun formatPlannedDateTime(time: ZonedDateTime?): String? {
        return time?.format(
            DateTimeFormatter.ofPattern("HH:mm")
        )
    }

    fun getTimeTextStyle(isBold: Boolean): TextStyle =
        if (isBold)
            NesTypography.textBoldSm
        else
            NesTypography.textSm

    fun getDurationTextStyle(): TextStyle =
        NesTypography.textSm
}

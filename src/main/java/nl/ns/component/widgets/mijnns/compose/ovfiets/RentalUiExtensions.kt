/*
 * Formats a rental's timestamps as display strings: the start date as a capitalized, localized
 * date with a two-digit year, and the start and end as 24-hour times.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import java.time.format.DateTimeFormatter
import java.util.Locale

import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.lib.ovfiets.domain.model.Rental

fun Rental.resolveStartDateString(): String {
    // Weekday and month names follow the device locale, e.g. "Monday 05 June '23" in English.
    return startDate.format(DateTimeFormatter.ofPattern("EEEE dd MMMM", Locale.getDefault()))
        .capitalizeFirstChar() + " '${startDate.format(DateTimeFormatter.ofPattern("yy"))}"
}

fun Rental.resolveStartTimeString(): String {
    return startDate.format(DateTimeFormatter.ofPattern("HH:mm"))
}

/**
 * Returns null when endDate is null.
 */
fun Rental.resolveEndTimeString(): String? {
    return endDate?.format(DateTimeFormatter.ofPattern("HH:mm"))
}

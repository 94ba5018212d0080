/*
 * Parses dd-MM-yyyy API date strings into LocalDate; any other shape throws.
 */
package nl.ns.lib.buytickets.data.api.mapper

import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal fun String.toLocalDate(): LocalDate =
    LocalDate.parse(this, DateTimeFormatter.ofPattern("dd-MM-yyyy"))

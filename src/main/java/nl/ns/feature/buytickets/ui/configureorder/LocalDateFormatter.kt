/*
 * Formats a LocalDate as a two-digit day, a two-digit month and a four-digit year, joined by
 * hyphens.
 */
package nl.ns.feature.buytickets.ui.configureorder

import java.time.LocalDate
import java.time.format.DateTimeFormatter

private val dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
internal fun LocalDate.format(): String = format(dateFormatter)

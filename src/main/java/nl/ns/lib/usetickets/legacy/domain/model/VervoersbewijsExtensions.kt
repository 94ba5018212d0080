/*
 * Decides whether a VervoersBewijs's travel date lies before today in the default timezone; a
 * missing date or today's date counts as not past.
 */
package nl.ns.lib.usetickets.legacy.domain.model

import hirondelle.date4j.DateTime

import nl.ns.component.common.util.Constants

fun VervoersBewijs.isInThePast(): Boolean {
    val travelDateTime = travelDate?.dateTime ?: return false

    val timeZone = Constants.DEFAULT_TIMEZONE
    val today = DateTime.now(timeZone)

    val isSameDay = travelDateTime.isSameDayAs(today)

    return !isSameDay && travelDateTime.isInThePast(timeZone)
}

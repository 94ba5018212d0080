/*
 * Reports whether a VervoersBewijs travel date lies in the past but not today, in the default time
 * zone. A missing date gives false.
 */
package nl.ns.android.mobiletickets.domain

import hirondelle.date4j.DateTime

import nl.ns.component.common.util.Constants

fun VervoersBewijs.isInThePast(): Boolean = this.travelDate?.dateTime?.let { dateTime ->
    val isToday = dateTime.isSameDayAs(DateTime.now(Constants.DEFAULT_TIMEZONE))
    val isInThePast = dateTime.isInThePast(Constants.DEFAULT_TIMEZONE)
    !isToday && isInThePast
} ?: false

/*
 * Marks CANCELLED and AFFECTED_BY_CANCELLATION_OR_DELAY as obsolete, building a new two-element
 * list on each read to test membership.
 */
@file:JvmName("TripStatusKt")

package nl.ns.lib.tripdetails.domain.model

val TripStatus.isObsolete get() = this in listOf(TripStatus.CANCELLED, TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY)

/*
 * Supplies a fixed TripRequestId constant under a set JVM class name.
 */
@file:JvmName("TripRequestIdKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_TRIP_REQUEST_ID = TripRequestId(value = 194063)

/*
 * Shared test booking number wrapping 12; JvmName sets the Java class holding it.
 */
@file:JvmName("BookingNumberKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_BOOKING_NUMBER = BookingNumber(12)

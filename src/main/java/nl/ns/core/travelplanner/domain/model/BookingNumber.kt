/*
 * An inline wrapper that keeps a booking number apart from other Int values.
 */
package nl.ns.core.travelplanner.domain.model

@JvmInline
value class BookingNumber(val value: Int)

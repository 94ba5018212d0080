package nl.ns.plugin.taxi.booking.domain.model

/**
 * Cancellability of the booking.
 */
sealed interface Cancellability

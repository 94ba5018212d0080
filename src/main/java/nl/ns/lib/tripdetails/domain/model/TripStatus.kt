/*
 * Enumerates a trip's state, from NORMAL through delay, alternative transport and cancellation,
 * plus UNSUPPORTED.
 */
package nl.ns.lib.tripdetails.domain.model

enum class TripStatus {
    AFFECTED_BY_CANCELLATION_OR_DELAY, ALTERNATIVE_TRANSPORT, CANCELLED, NORMAL, UNSUPPORTED
}

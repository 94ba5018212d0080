package nl.ns.core.travelplanner.domain.model

/**
 * Identifier of a trip request.
 */
@JvmInline
value class TripRequestId(val value: Int)

/*
 * Names every status a trip can have, from cancelled and other disrupted states down to a normal
 * trip.
 */
package nl.ns.core.travelplanner.domain.model

/**
 * Enum declaration order fixes ordinal values and the default compareTo, so reordering changes any
 * comparison or stored ordinal.
 */
enum class TripStatus {
    CANCELLED,
    CHANGE_NOT_POSSIBLE,
    ALTERNATIVE_TRANSPORT,
    DISRUPTION,
    MAINTENANCE,
    UNCERTAIN,
    REPLACEMENT,
    ADDITIONAL,
    SPECIAL,
    NORMAL,
}

/*
 * Names the kinds of trip the travel planner tells apart, one constant per kind.
 */
package nl.ns.core.travelplanner.domain.model

/**
 * Renaming an entry changes name() and valueOf(), and reordering changes ordinals; code relying on
 * either needs updating.
 */
enum class TripType {
    NS,
    NS_ACCESSIBLE,
    NEGENTWEE,
    GOOGLE,
    PAS
}

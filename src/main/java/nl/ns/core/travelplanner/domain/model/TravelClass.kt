/*
 * The travel class of a fare, as set on TripFare and TripProductFare.
 */
package nl.ns.core.travelplanner.domain.model

/**
 * Exactly two values, so a when over them needs no else branch.
 */
enum class TravelClass {
    FIRST_CLASS,
    SECOND_CLASS,
}

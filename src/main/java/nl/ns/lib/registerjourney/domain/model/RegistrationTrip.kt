/*
 * Pairs a Registration with its Trip, and, unlike Registration, is not Serializable.
 */
package nl.ns.lib.registerjourney.domain.model

import nl.ns.core.travelplanner.domain.model.Trip

data class RegistrationTrip(
    val registration: Registration,
    val trip: Trip
)
